/*
 * Shows a notice that the account is frozen, using the given description or a fixed contact line
 * when that is null or empty. The back key does not close it, so the single button is the only way
 * out. That button ends the session and opens the home screen before dismissing. show() then
 * widens the window to full width over a transparent background.
 */
package com.calmeno.zqcf.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.dialog.base.BaseDialog;
import com.calmeno.zqcf.javabean.event.EventBusLoginStatus;
import com.calmeno.zqcf.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 *  账户冻结提示框
 */
public class AccountFreezeDialog extends BaseDialog {
    private String mDescription;
    /**
     * Reassigned on every click, and only read within that click.
     */
    private Intent intent;

    public AccountFreezeDialog(Context context, String description) {
        super(context);
        mDescription = description;
        // With cancelling off, the back key does not close the dialog, so the user has to press
        // the confirm button.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_account_freeze);
        TextView description = findViewById(R.id.dialog_account_freeze_tv_description);
        if (mDescription != null && mDescription.length() > 0) {
            description.setText(mDescription);
        } else {
            description.setText("请联系管理员，QQ:123456789");
        }
        // Order: clear login, post login status 2 (logged out), open the home screen, then dismiss.
        findViewById(R.id.dialog_account_freeze_tv_sure).setOnClickListener(v -> {
            UserUtils.exitLogin();
            EventBus.getDefault().post(new EventBusLoginStatus(2));
            if (getContext() != null){
                intent = new Intent();
                // The target is a class name string, so renaming that activity is not caught at
                // compile time, and startActivity then throws ActivityNotFoundException.
                intent.setClassName(getContext().getPackageName(),"com.calmeno.footballwealth.home.HomeActivity");
                intent.putExtra("HOME_ACTIVITY_SHOW_TYPE_KEY",1);
                getContext().startActivity(intent);
            }
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        //设置窗体宽高
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Applied after super.show(), once the window exists, so these layout values are not
            // replaced by the dialog's defaults.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
