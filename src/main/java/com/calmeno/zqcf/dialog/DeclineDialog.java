/*
 * Builds and shows a one-button notice on top of CommunalCommonHintDialog. The Builder collects
 * the text and a click listener, and show creates, fills and displays the dialog in a single call.
 */
package com.calmeno.zqcf.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calmeno.zqcf.common.R;

/**
 * 下线提示框：登录过期或账号在其他设备登录。只有一个按钮，点击后执行监听并关闭；不可取消。
 * 构造只经过 Builder。
 */
public class DeclineDialog extends CommunalCommonHintDialog {
    private static final String DEFAULT_CONTENT = "您的账号已在其他设备登录，如非本人操作，请重新登录并及时修改密码";

    private DeclineDialog(Context context) {
        super(context);
        // This also stops the back key and outside taps from closing the dialog, so the user has
        // to press the button.
        setCancelable(false);
    }

    public static class Builder {
        private final Context context;
        private String content;
        private View.OnClickListener onClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        //提示内容，为空时用默认的“其他设备登录”文字
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public DeclineDialog show() {
            // Each call to show creates a new dialog, so calling it twice puts two dialogs on
            // screen.
            DeclineDialog dialog = new DeclineDialog(context);
            // The callback is passed to setData. When it runs, the listener, if one was set,
            // receives the confirm button view looked up in the dialog.
            dialog.setData(TextUtils.isEmpty(content) ? DEFAULT_CONTENT : content, () -> {
                if (onClickListener != null) {
                    onClickListener.onClick(dialog.findViewById(R.id.dialog_tv_confirm));
                }
            });
            dialog.show();
            return dialog;
        }
    }
}
