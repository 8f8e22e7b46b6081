/*
 * A single-button hint dialog. setData stores the message and an optional listener and returns the
 * dialog for chaining. onCreate puts the message into the layout and wires the confirm button to
 * call the listener and then dismiss. show() sets full width, content height and a transparent
 * background.
 */
package com.calmeno.zqcf.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.dialog.base.BaseDialog;
import com.calmeno.zqcf.dialog.listener.CommunalCommonHintListener;

public class CommunalCommonHintDialog extends BaseDialog {
    private String showContent;
    private CommunalCommonHintListener commonHintListener;

    public CommunalCommonHintDialog(Context context) {
        super(context);
    }

    /**
     * Call this before the first show(): onCreate reads these fields only once, so later calls do
     * not change the displayed text.
     */
    public CommunalCommonHintDialog setData(String showContent, CommunalCommonHintListener commonHintListener){
        this.showContent = showContent;
        this.commonHintListener = commonHintListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_common_dialog_hint);

        TextView tv_content = findViewById(R.id.dialog_tv_content);
        // A null message shows as empty text.
        tv_content.setText(showContent);

        findViewById(R.id.dialog_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; without it the button only dismisses.
                if (commonHintListener != null){
                    commonHintListener.commonHintClick();
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
