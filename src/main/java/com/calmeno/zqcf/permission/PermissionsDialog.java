/*
 * Shows a dialog after a permission is permanently denied, with a message chosen by permission
 * type and two buttons that forward to a PermissionsDialogListener. Quit dismisses the dialog
 * first and then calls cancelPermissions. The settings button calls toSetPermissions before it
 * dismisses. With a null listener, both buttons only close the dialog.
 */
package com.calmeno.zqcf.permission;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calmeno.zqcf.common.R;

/**
 * 权限申请对话框
 */
public class PermissionsDialog extends AlertDialog {

    private PermissionsDialogListener permissionsDialogListener;
    private int permissionType;

    public PermissionsDialog(Context context, int permissionType, PermissionsDialogListener permissionsDialogListener) {
        super(context, R.style.permissions_dialog);
        this.permissionType = permissionType;
        this.permissionsDialogListener = permissionsDialogListener;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_permissions_dialog_permissions);
        // The back key and taps outside the dialog are blocked, so one of the two buttons is the
        // only way to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView tvContent = findViewById(R.id.permissions_denied_tv_content);
        TextView pQuit = findViewById(R.id.permissions_denied_tv_quit_app);
        TextView pSet = findViewById(R.id.permissions_denied_tv_set);
        // Type 1 shows the device-information text, type 4 the storage text for updates, and every
        // other type the storage and album text.
        if (permissionType == 1) {
            tvContent.setText("为了保证登录设备以及顺利接受比赛及用户的推送，需要获取您的设备信息权限，请允许");
        } else if (permissionType == 4) {
            tvContent.setText("为了保证版本更新成功，需要手机存储权限，请允许");
        } else {
            tvContent.setText("发送、保存图片或拍照上传需要获取您的手机存储及相册权限，请允许");
        }

        pQuit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
                if (permissionsDialogListener != null) {
                    permissionsDialogListener.cancelPermissions();
                }
            }
        });
        pSet.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (permissionsDialogListener != null) {
                    permissionsDialogListener.toSetPermissions();
                }
                dismiss();
            }
        });
    }
}
