/*
 * A two-button confirm dialog built only through Builder, which fills a private Params holder.
 * Builder.show() creates a new dialog from those Params on every call and shows it. isShow and
 * dismiss act on the most recently created dialog. onCreate applies cancellability and copies any
 * non-empty titles onto the layout. A click on either button cancels the dialog first and then
 * runs that button's listener.
 */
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

public class CommunalCancelConfirmDialog extends BaseDialog implements View.OnClickListener {

    private TextView mCancel;
    private TextView mSure;
    private TextView mTvTitle;
    private Params mParams;

    /**
     * Private, so Builder.show() is the only way to create the dialog.
     */
    private CommunalCancelConfirmDialog(Params params) {
        super(params.mContext);
        mParams = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_cancel_confirm);
        // One flag drives both the touch-outside behaviour and the back key; Params sets it to
        // false by default.
        boolean cancelable = mParams != null && mParams.cancelable;
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        initView();
        initDate();
    }

    private void initView(){
        mCancel = findViewById(R.id.communal_dialog_cancel_confirm_tv_cancel);
        mSure = findViewById(R.id.communal_dialog_cancel_confirm_tv_sure);
        mTvTitle = findViewById(R.id.communal_dialog_cancel_confirm_tv_title);
        mSure.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /**
     * Empty strings are the Params defaults, and they keep whatever text the layout defines.
     */
    private void initDate(){
        String leftTitle = mParams.leftTitle;
        if (!TextUtils.isEmpty(leftTitle)){
            mCancel.setText(leftTitle);
        }

        String rightTitle = mParams.rightTitle;
        if (!TextUtils.isEmpty(rightTitle)){
            mSure.setText(rightTitle);
        }

        String title = mParams.title;
        if (!TextUtils.isEmpty(title)){
            mTvTitle.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the listener runs, so a listener that opens another
        // dialog does not stack it on this one.
        cancel();
        if (v.getId() == R.id.communal_dialog_cancel_confirm_tv_cancel){
            // Listeners default to no-op lambdas. Passing null to a Builder setter replaces that
            // default, and the click then throws NullPointerException, so the setters need
            // non-null listeners.
            mParams.mLeftOnClickListener.onClick(v);
        }else if (v.getId() == R.id.communal_dialog_cancel_confirm_tv_sure){
            mParams.mRightOnClickListener.onClick(v);
        }
    }


    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Both dimensions fill the screen, so the layout itself decides where the card sits.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public static Builder with(Context context){return new Builder(context);}

    /**
     * Holds the Builder's values until show(); one instance is shared by every dialog the same
     * Builder creates.
     */
    private static class Params{
        private Context mContext;
        private String title = "";
        private String leftTitle = "";
        private String rightTitle = "";
        private View.OnClickListener mLeftOnClickListener = v -> {};
        private View.OnClickListener mRightOnClickListener = v -> {};
        public boolean cancelable = false;


        public Params(Context context) {
            mContext = context;
        }
    }

    public static class Builder{
        private Params mParams;
        /**
         * Only the latest dialog is kept. An earlier one still showing can no longer be reached
         * through isShow or dismiss.
         */
        private CommunalCancelConfirmDialog communalCancelConfirmDialog;

        public Builder(Context context) {
            mParams = new Params(context);
        }

        public Builder setTitle(String title){
            mParams.title = title;
            return this;
        }

        public Builder setLeftTitle(String leftTitle){
            mParams.leftTitle = leftTitle;
            return this;
        }

        public Builder setRightTitle(String rightTitle){
            mParams.rightTitle = rightTitle;
            return this;
        }

        public Builder setCancelable (boolean cancelable){
            mParams.cancelable = cancelable;
            return this;
        }

        public Builder setLeftOnClickListener(View.OnClickListener leftOnClickListener){
            mParams.mLeftOnClickListener = leftOnClickListener;
            return this;
        }

        public Builder setRightOnClickListener(View.OnClickListener rightOnClickListener){
            mParams.mRightOnClickListener = rightOnClickListener;
            return this;
        }

        /**
         * A second call builds and shows a second dialog rather than reshowing the first.
         */
        public void show() {
            communalCancelConfirmDialog = new CommunalCancelConfirmDialog(mParams);
            communalCancelConfirmDialog.show();
        }

        public boolean isShow(){
            if (communalCancelConfirmDialog != null){
                return communalCancelConfirmDialog.isShowing();
            }
            return false;
        }

        /**
         * Does nothing if show() was never called or the dialog is already gone.
         */
        public void dismiss(){
            if (communalCancelConfirmDialog != null && communalCancelConfirmDialog.isShowing()){
                communalCancelConfirmDialog.dismiss();
            }
        }

    }
}
