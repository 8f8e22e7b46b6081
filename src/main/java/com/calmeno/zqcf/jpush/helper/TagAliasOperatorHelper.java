/*
 * Holds one process-wide helper that issues JPush alias set and delete calls and retries them
 * after timeout or busy results. onAliasOperatorResult stores a context through init and, for
 * codes 6002 and 6014, posts a delayed message. When that message fires, the handler rereads the
 * alias persisted by JpushSpUtils. It registers that alias if it is non-empty, or deletes the
 * alias if it is empty. Because the retry uses the stored alias rather than the one in the failed
 * result, a later change saved through JpushSpUtils wins.
 */
package com.calmeno.zqcf.jpush.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.calmeno.zqcf.jpush.helper.utils.JpushSpUtils;
import com.calmeno.zqcf.common.constant.CommonConstantValue;

public class TagAliasOperatorHelper {

    /**
     * Sequence number passed to every setAlias and deleteAlias call made here.
     */
    public static int sequence = 1;
    private static volatile TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }

    private Context mContext;

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the first non-null context as its application context, and later calls leave it
     * unchanged, though setContext can still overwrite it.
     */
    public void init(Context context) {
        if (mContext == null) {
            if (context != null) {
                mContext = context.getApplicationContext();
            }
        }
    }

    public void registerByAlias(Context context, String aliasString) {
        if (context != null && aliasString != null && aliasString.length() > 0) {
            init(context);
            JPushInterface.setAlias(context, sequence, aliasString);
        }
    }

    public void deleteAlias(Context context) {
        if (context != null) {
            init(context);
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that constructs the singleton.
     */
    private Handler delaySendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // An empty payload came from a delete, and it is retried only if the stored alias
                // is still empty, so a registration saved in the meantime is not undone.
                if (msg.obj == null || msg.obj.equals("")) {
                    String alias = JpushSpUtils.getAlias(TagAliasOperatorHelper.this.mContext, "");
                    if (alias == null || alias.length() == 0) {
                        deleteAlias(TagAliasOperatorHelper.this.mContext);
                    }
                } else {
                    String alias = JpushSpUtils.getAlias(TagAliasOperatorHelper.this.mContext, "");
                    if (alias != null && alias.length() > 0) {
                        registerByAlias(TagAliasOperatorHelper.this.mContext, alias);
                    }
                }
            }
        }
    };

    private boolean retryActionIfNeeded(int errorCode, String alias) {
        //返回码为6002 即超时，6014为服务器繁忙，需要延迟重试
        if (errorCode == 6002 || errorCode == 6014) {
            // A null alias in the result schedules nothing and returns false.
            if (alias != null) {
                Message message = new Message();
                message.what = 1;
                message.obj = alias;
                if (delaySendHandler != null) {
                    delaySendHandler.sendMessageDelayed(message, CommonConstantValue.CONSTANT_LONG_SIXTY);
                }
                return true;
            }
        }
        return false;
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        init(context);
        switch (jPushMessage.getErrorCode()) {
            case 0:
                break;
            default:
                retryActionIfNeeded(jPushMessage.getErrorCode(), jPushMessage.getAlias());
                break;
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        return;
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        return;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

}
