package com.calmeno.zqcf.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.dialog.base.BaseDialog;

/**
 * 下线提示框：登录过期或账号在其他设备登录。只有一个按钮，点击后执行监听并关闭；不可取消。
 * 构造只经过 Builder。
 */
public class DeclineDialog extends BaseDialog {
    private static final String DEFAULT_CONTENT = "您的账号已在其他设备登录，如非本人操作，请重新登录并及时修改密码";

    private final String mContent;
    private final View.OnClickListener mOnClickListener;

    private DeclineDialog(Context context, String content, View.OnClickListener onClickListener) {
        super(context);
        mContent = TextUtils.isEmpty(content) ? DEFAULT_CONTENT : content;
        mOnClickListener = onClickListener;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_common_dialog_hint);
        TextView content = findViewById(R.id.dialog_tv_content);
        content.setText(mContent);
        findViewById(R.id.dialog_tv_confirm).setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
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
            DeclineDialog dialog = new DeclineDialog(context, content, onClickListener);
            dialog.show();
            return dialog;
        }
    }
}
