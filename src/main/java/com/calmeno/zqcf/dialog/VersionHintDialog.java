/*
 * Shows a non-cancellable update prompt built from the values passed to the constructor. onCreate
 * inflates the layout, then initView binds the widgets, initData fills them and initListener wires
 * both buttons to onClick. This order matters because each later step uses the views found by
 * initView. When isForcedUpdate is 1 the later button is hidden, so the only way out is the update
 * button, which passes the version name and download URL to the VersionListener before dismissing.
 */
package com.calmeno.zqcf.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.dialog.base.BaseDialog;
import com.calmeno.zqcf.dialog.listener.VersionListener;

/**
 * 版本
 */
public class VersionHintDialog extends BaseDialog implements View.OnClickListener {
    //版本号
    private String versionName;
    //内容
    private String updateContent;
    //下载地址
    private String downloadUrl;
    //0:非强制 1:强制
    private int isForcedUpdate;
    private VersionListener versionListener;

    /***********************************************控件********************************************************/
    private TextView tvVersion,tvContent,tvNow;
    private ImageView ivLater;

    /**
     * 构造器
     * @param context
     * @param versionName
     * @param updateContent
     * @param downloadUrl
     * @param isForcedUpdate
     * @param versionListener
     */
    public VersionHintDialog(Context context, String versionName, String updateContent, String downloadUrl, int isForcedUpdate, VersionListener versionListener) {
        super(context);
        this.versionName = versionName;
        this.updateContent = updateContent;
        this.downloadUrl = downloadUrl;
        this.isForcedUpdate = isForcedUpdate;
        this.versionListener = versionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_version_hint);
        // Back key and outside taps cannot close the dialog, so it leaves only through onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvVersion = findViewById(R.id.dialog_version_hint_title_tv_version);
        tvContent = findViewById(R.id.dialog_version_hint_title_tv_content);
        ivLater = findViewById(R.id.dialog_version_hint_title_iv_later);
        tvNow = findViewById(R.id.dialog_version_hint_title_tv_now);
    }

    private void initData(){
        if (isForcedUpdate == 1) {
            ivLater.setVisibility(View.GONE);
        } else {
            ivLater.setVisibility(View.VISIBLE);
        }
        // A null or empty name leaves the layout's own title text; otherwise a name such as 2.1.0
        // is shown as v2.1.0.
        if (versionName != null && versionName.length() > 0) {
            tvVersion.setText("v" + versionName);
        }
        tvContent.setText(updateContent);
        // Lets long update notes scroll inside the text view instead of being cut off.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void initListener(){
        ivLater.setOnClickListener(this);
        tvNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_version_hint_title_iv_later) {
            dismiss();
        } else if (v.getId() == R.id.dialog_version_hint_title_tv_now) {
            // The listener may be null; the dialog dismisses either way, so this button always
            // closes it.
            if (versionListener != null) versionListener.versionUpdate(versionName, downloadUrl);
            dismiss();
        }
    }
}
