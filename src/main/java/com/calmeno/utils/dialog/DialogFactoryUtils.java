/*
 * Static helpers that build and show the app's dialogs and toast-style messages from any Context.
 * Server errors enter through createErrorDialog, which reads the Result code and routes it to a
 * toast, the login-expired dialog or the account-freeze dialog. Many builders return at once when
 * the Context is null, and those that hand back their dialog return null in that case, so callers
 * must check before using it. Every toast overload funnels into the four-argument
 * createMessageToast.
 */
package com.calmeno.utils.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calmeno.footballwealth.alldialog.CancelAccountDialog;
import com.calmeno.footballwealth.alldialog.CustomerServiceDialog;
import com.calmeno.footballwealth.alldialog.OrderDialog;
import com.calmeno.footballwealth.alldialog.PublicOneDialog;
import com.calmeno.footballwealth.alldialog.RegistrationRiskStatementDialog;
import com.calmeno.footballwealth.alldialog.SubscribeDialog;
import com.calmeno.footballwealth.alldialog.UpDataNameDialog;
import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.utils.ToastUtils;
import com.calmeno.zqcf.dialog.AccountFreezeDialog;
import com.calmeno.zqcf.dialog.CommunalCancelConfirmDialog;
import com.calmeno.zqcf.dialog.CommunalCommonHintDialog;
import com.calmeno.zqcf.dialog.DeclineDialog;
import com.calmeno.zqcf.dialog.ToastDialog;
import com.calmeno.zqcf.dialog.listener.CommunalCommonHintListener;
import com.calmeno.zqcf.http.result.Result;
import com.calmeno.zqcf.javabean.event.EventBusLoginStatus;
import com.calmeno.zqcf.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

public class DialogFactoryUtils {

    //预警的一些提示框
    public static void showSnackBarToast(String msg, View view) {
        // Takes a View rather than a Context, and passes it and the message straight to
        // ToastUtils.
        ToastUtils.showTextWindowCenterBySnackBar(view, msg);
    }

    //网络请求返回不好的一些信息
    public static void createErrorDialog(final Context context, Result result) {
        if (context == null) {
            return;
        }
        // A null result is treated as a failed request and gets a fixed error toast, so callers
        // can pass the raw response without checking it first.
        if (result == null) {
            createMessageToast(context, "请求异常");
            return;
        }
        // Routes by server code: 1 and any unlisted code show the server message as a toast, -100
        // goes to createLoginPast, -101 and -102 open the freeze dialog, and -103 to -105 return
        // with no UI at all. For example, code -104 shows nothing.
        switch (result.getCode()) {
            case 1:
                createMessageToast(context, result.getMsg());
                break;
            case -100:
                createLoginPast(context, result.getMsg());
                break;
            case -103:
            case -104:
            case -105:
                return;
            case -101:
            case -102:
                accountFreezeDialog(context, result.getMsg());
                return;
            default:
                createMessageToast(context, result.getMsg());
                break;
        }
    }

    //默认的确定对话框
    public static void createDialogHintConfirm(Context context, String msg) {
        // A null listener gives a plain confirm dialog with no callback.
        createDialogHintConfirm(context, msg, null);
    }

    //复合型确定对话框
    public static void createDialogHintConfirm(final Context context, String msg, CommunalCommonHintListener listener) {
        if (context == null) {
            return;
        }
        CommunalCommonHintDialog dialog = new CommunalCommonHintDialog(context);
        dialog.setData(msg, listener).show();

    }

    /*
    登录过期
     */
    public static void createLoginPast(final Context context, String msg) {

        if (context == null) {
            return;
        }
        // UserUtils.exitLogin runs before the dialog is built, so it has already taken effect even
        // if the user never taps the button.
        UserUtils.exitLogin();
        DeclineDialog.Builder mBuilder = new DeclineDialog.Builder(context);
        mBuilder.setContent(msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On tap, HomeActivity is opened with HOME_ACTIVITY_SHOW_TYPE_KEY set to 1, then
                // an EventBusLoginStatus of 2 is posted on the default EventBus for its
                // subscribers.
                if (context != null) {
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.putExtra("HOME_ACTIVITY_SHOW_TYPE_KEY", 1);
                    context.startActivity(intent);
                }
                EventBus.getDefault().post(new EventBusLoginStatus(2));
            }
        }).show();

    }

    /*
    错误信息弹框
     */
    public static void createMessageToast(Context context, String msg) {
        // Convenience overloads: each fills a missing show time with 0 and a missing callback with
        // null before delegating.
        createMessageToast(context, msg, 0, null);
    }

    public static void createMessageToast(Context context, String msg, float showTime) {
        createMessageToast(context, msg, showTime, null);
    }

    public static void createMessageToast(Context context, String msg, ToastDialog.ToastDialogCallBack callBack) {
        createMessageToast(context, msg, 0, callBack);
    }

    /**
     * The only overload that returns the ToastDialog given back by the builder's show(), so
     * callers can keep a handle to it.
     */
    public static ToastDialog createMessageToast(Context context, String msg, float showTime, ToastDialog.ToastDialogCallBack callBack) {
        return new ToastDialog.Builder(context).setContent(msg).setShowTime(showTime).setCallBack(callBack).show();
    }

    /*
    取消关注二次确定框
     */
    public static void createCancelFollowDialog(Context context, View.OnClickListener onClickListener) {
        // The given listener is attached to the right-hand button only.
        CommunalCancelConfirmDialog.with(context).setRightOnClickListener(onClickListener).show();
    }

    /*
    网络失败错误
     */
    public static void createNetWorkError(Context context) {
        createMessageToast(context, "网络不好，请检查您的网络设置");
    }

// -------------------------以下都是一些处理对话框，先封装起来放到这里----------------------------------

    /*
    清理缓存
     */
    public static void cleanCacheDialog(Context context) {
        createMessageToast(context, "清理成功");
    }



    /*
    登录失败
     */
    public static void createLoginError(Context context) {
        createMessageToast(context, "登录失败，请稍后重试!");
    }

    //账号因为一些问题，被冻结了
    public static void accountFreezeDialog(Context context, String msg) {
        // Reached from createErrorDialog for codes -101 and -102; the server message is passed
        // into the dialog unchanged.
        if (context == null) {
            return;
        }

        AccountFreezeDialog accountFreezeDialog = new AccountFreezeDialog(context, msg);

        accountFreezeDialog.show();
    }

    public static void registrationRiskStatementDialog(Context context, CancelAccountDialog.CancelAccountDialogCallBack callBack) {
        if (context == null) {
            return;
        }
        new RegistrationRiskStatementDialog(context, callBack).show();
    }

    /**
     * 联系客服
     */
    public static void customerServiceDialog(Context context) {
        if (context == null) {
            return;
        }
        new CustomerServiceDialog(context).show();
    }

    /**
     * 注销的那些弹框
     */

    public static void CancelAccountDialog(Context context, int type, CancelAccountDialog.CancelAccountDialogCallBack callBack) {
        if (context == null) {
            return;
        }
        // The type is forwarded to CancelAccountDialog untouched; what each value selects is
        // decided there.
        new CancelAccountDialog(context, type, callBack).show();
    }

    /**
     * 订阅弹框
     */
    public static SubscribeDialog subscribeDialog(Context context, SubscribeDialog.SubscribeListener subscribeListener) {
        // Returns null without a Context, otherwise the dialog already showing, so the caller can
        // dismiss or update it later.
        if (context == null) {
            return null;
        }
        SubscribeDialog subscribeDialog = new SubscribeDialog(context, subscribeListener);
        subscribeDialog.show();
        return subscribeDialog;
    }

    /**
     * 修改用户昵称
     */
    public static UpDataNameDialog UpDataNameDialog(Context context, String msg, UpDataNameDialog.UpDataNameDialogListener upDataNameDialogListener) {
        if (context == null) {
            return null;
        }
        UpDataNameDialog upDataNameDialog = new UpDataNameDialog(context, msg, upDataNameDialogListener);

        upDataNameDialog.show();
        return upDataNameDialog;
    }

    /**
     * 下单弹框
     */
    public static OrderDialog orderDialog(Context context, int balanceCoins, int priceCoins, com.calmeno.footballwealth.alldialog.OrderDialog.OrderCallback callback) {
        if (context == null) {
            return null;
        }
        // Balance and price are forwarded as given; no comparison between them is made here.
        OrderDialog orderDialog = new OrderDialog(context, balanceCoins, priceCoins, callback);

        orderDialog.show();
        return orderDialog;
    }

    /**
     * 公共的一些弹框
     */
    public static PublicOneDialog publicOneDialog(Context context, String title, String msg, String msg2, PublicOneDialog.PublicOneDialogCallBack callBack) {
        if (context == null) {
            return null;
        }
        PublicOneDialog publicOneDialog = new PublicOneDialog(context, title, msg, msg2, callBack);

        publicOneDialog.show();
        return publicOneDialog;
    }

}
