/*
 * A dialog with a title, an editable content field, and either a pair of buttons or a single OK
 * button. The views are looked up only in onCreate, which runs during the first show(). Every
 * setter checks its view for null and silently does nothing before that, so call show() first and
 * the setters afterwards. Each button of the pair calls its callback and then dismisses, while OK
 * only dismisses.
 */
package com.calmeno.zqcf.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.dialog.base.BaseDialog;

public class PublicStyleOneDialog extends BaseDialog{
    private TextView tvTitle,tvDetermine,tvPayment,tvOk;
    private EditText edContent;
    private LinearLayout llSubmit;
    /**
     * Null when built with the one-argument constructor or factory; the pair of buttons then only
     * dismisses.
     */
    private PublicStyleOneDialogCallback publicStyleOneDialogCallback;


    public static PublicStyleOneDialog newInstance(Context context){
        return new PublicStyleOneDialog(context);
    }
    public static PublicStyleOneDialog newInstance(Context context,PublicStyleOneDialogCallback publicStyleOneDialogCallback){
        return new PublicStyleOneDialog(context,publicStyleOneDialogCallback);
    }
    public PublicStyleOneDialog(Context context) {
        super(context);
    }

    public PublicStyleOneDialog(Context context, PublicStyleOneDialogCallback publicStyleOneDialogCallback) {
        super(context);
        this.publicStyleOneDialogCallback=publicStyleOneDialogCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_public_style_one);
        tvTitle = findViewById(R.id.dialog_public_style_one_tv_title);
        edContent = findViewById(R.id.dialog_public_style_one_tv_content);
        tvDetermine = findViewById(R.id.dialog_public_style_one_tv_determine);
        tvPayment = findViewById(R.id.dialog_public_style_one_tv_payment);
        tvOk = findViewById(R.id.dialog_public_style_one_tv_ok);
        llSubmit = findViewById(R.id.dialog_public_style_one_ll_submit);
        // This button reports noCallback, and the payment button below reports yesCallback.
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (publicStyleOneDialogCallback != null) {
                    publicStyleOneDialogCallback.noCallback();
                }
                dismiss();
            }
        });
        tvPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (publicStyleOneDialogCallback != null) {
                    publicStyleOneDialogCallback.yesCallback();
                }
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
    //1.仅展示，2正常提交，
    public PublicStyleOneDialog setType(int type){
        // Values other than 1 change nothing and leave the visibility defined by the layout.
        if(type==1){
            if(tvOk!=null){
                tvOk.setVisibility(View.VISIBLE);
            }
            if(llSubmit!=null){
                llSubmit.setVisibility(View.GONE);
            }
            if(edContent!=null){
                // Left-aligns the content, which only changes how the text sits inside the field.
                edContent.setGravity(Gravity.LEFT);
            }

        }
        return this;
    }
    public PublicStyleOneDialog setTitle(String title){
        if(tvTitle!=null){
            tvTitle.setText(title);
        }
        return this;
    }
    public PublicStyleOneDialog setContent(String content){
        if(edContent!=null){
            edContent.setText(content);
        }
        return this;
    }

    public PublicStyleOneDialog setDetermine(String determine){
        if(tvDetermine!=null){
            tvDetermine.setText(determine);
        }
        return this;
    }
    public PublicStyleOneDialog setPayment(String payment){
        if(tvPayment!=null){
            tvPayment.setText(payment);
        }
        return this;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null){
            // Touch-outside dismissal is switched off only when a window exists, and it is set on
            // every show.
            setCanceledOnTouchOutside(false);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Centres the window. Because it fills both dimensions, placing the card is left to
            // the layout.
            window.setGravity(Gravity.CENTER);
        }
    }


    public interface PublicStyleOneDialogCallback{
        void yesCallback();
        void noCallback();
    }
}
