/*
 * Shows the consent text for the user agreement and privacy policy and hands the user's choice to
 * a UserAgreementListener. onCreate builds the text in a SpannableStringBuilder from plain text
 * plus, through appendLink, two clickable names. Each name opens WebActivity with its own
 * WEB_TYPE_KEY. show then sizes and places the window once it is showing.
 */
package com.calmeno.footballwealth.splash.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.splash.listener.UserAgreementListener;
import com.calmeno.footballwealth.splash.span.UnderLineTextClickableSpan;
import com.calmeno.ui.WebActivity;
import com.calmeno.zqcf.dialog.base.BaseDialog;

/**
 * 用户协议与隐私政策弹框. It cannot be cancelled: the user either agrees (consent) or leaves the app
 * (quitApp). The two links open the user agreement (web type 1) and the privacy policy (type 2).
 * The window covers the top viewShowHeight pixels of the splash screen.
 */
public class UserAgreementDialog extends BaseDialog {
    private static final String USER_AGREEMENT = "《用户协议》";
    private static final String PRIVACY_POLICY = "《隐私政策》";

    private int viewShowHeight;
    private UserAgreementListener listener;

    public UserAgreementDialog(Context context, int viewShowHeight, UserAgreementListener listener) {
        super(context);
        this.viewShowHeight = viewShowHeight;
        this.listener = listener;
        // The back key and taps outside cannot close it, so only the two buttons end it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_agreement);
        TextView tvContent = findViewById(R.id.dialog_user_agreement_tv_content);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("欢迎使用！我们非常重视您的个人信息和隐私保护。使用前请您仔细阅读");
        appendLink(builder, USER_AGREEMENT, 1);
        builder.append("和");
        appendLink(builder, PRIVACY_POLICY, 2);
        builder.append("，了解我们如何收集、使用和保护您的信息。点击“同意”即表示您已阅读并同意上述协议；如不同意，将无法使用本应用。");
        tvContent.setText(builder);
        // Without LinkMovementMethod the clickable spans would receive no taps. The transparent
        // highlight stops a coloured block from flashing over a tapped link.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);

        findViewById(R.id.dialog_user_agreement_tv_agree).setOnClickListener(v -> {
            // With a null listener both buttons do nothing, and neither handler dismisses the
            // dialog itself.
            if (listener != null) {
                listener.consent();
            }
        });
        findViewById(R.id.dialog_user_agreement_tv_disagree).setOnClickListener(v -> {
            if (listener != null) {
                listener.quitApp();
            }
        });
    }

    private void appendLink(SpannableStringBuilder builder, String text, int webType) {
        // start is taken before appending, so the span covers exactly the new text. For example,
        // with 30 characters already in the builder and a 6-character name, the span runs from 30
        // to 36. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended next, such as "和", out of the link.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new UnderLineTextClickableSpan(Color.parseColor("#E74C5B"), v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("WEB_TYPE_KEY", webType);
            WebActivity.startAct(getContext(), bundle);
        }), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window is full width, and a viewShowHeight of 0 or less falls back to wrapping
            // the content. Gravity.TOP then pins the window to the top edge of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    viewShowHeight > 0 ? viewShowHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
        }
    }
}
