/*
 * Asks for one group of runtime permissions, reports the outcome to the activity that started it,
 * and then finishes. starAct passes a type number, and onCreate turns it into a permission array
 * through PermissionHelper. startPermission then either reports at once or asks through
 * EasyPermissions. The grant and deny callbacks may show PermissionsDialog, whose buttons come
 * back here through PermissionsDialogListener. Every exit goes through setResultActivity, which
 * checks the grants again with PermissionHelper.hasPermissions.
 */
package com.calmeno.zqcf.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 权限申请
 */
public class PermissionActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, PermissionsDialogListener {

    private int permissionType;
    public static final String PERMISSION_TYPE = "PERMISSION_TYPE";
    private String[] permissionArrays;

    /**
     * Started for a result with request code 9001; the caller reads the ON_PERMISSIONS extra that
     * setResultActivity sets.
     */
    public static void starAct(Activity act, int permissionType) {
        if (act != null) {
            Intent intent = new Intent(act, PermissionActivity.class);
            intent.putExtra(PERMISSION_TYPE, permissionType);
            act.startActivityForResult(intent, START_ACT_REQUEST_PHONE_CODE);
        }
    }

    /**
     * The back key is swallowed, so the screen only closes through setResultActivity.
     */
    @Override public void onBackPressed() {

    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Type 1 is used when the extra is missing.
            permissionType = getIntent().getIntExtra(PERMISSION_TYPE, 1);
        }
        permissionArrays = PermissionHelper.hasPermission(permissionType);
        startPermission();
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the raw result to EasyPermissions, which then calls onPermissionsGranted and
        // onPermissionsDenied on this object.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public static final int RC_CAMERA_AND_LOCATION = 9001;

    public void startPermission() {
        if (EasyPermissions.hasPermissions(this, permissionArrays)) {
            setResultActivity(PermissionHelper.hasPermissions(this, permissionType));
        } else {
            // directRequestPermissions shows the system prompt without a rationale step, using
            // request code 9001.
            new PermissionRequest.Builder(this, RC_CAMERA_AND_LOCATION, permissionArrays)
                    .build()
                    .getHelper()
                    .directRequestPermissions(RC_CAMERA_AND_LOCATION, permissionArrays);
        }
    }

    @Override public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //权限授予成功
        if (permissionArrays.length == perms.size()) {
            setResultActivity(PermissionHelper.hasPermissions(this, permissionType));
        } else {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                if (permissionType != 5)
                    new PermissionsDialog(this, permissionType, this).show();
            }
        }
    }

    @Override public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //权限被(永久)拒绝
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (permissionType != 5) {
                new PermissionsDialog(this, permissionType, this).show();
            } else {
                setResultActivity(PermissionHelper.hasPermissions(this, permissionType));
            }
        } else {
            /**
             * 权限被拒绝
             * */
            setResultActivity(PermissionHelper.hasPermissions(this, permissionType));
        }
    }

    @Override public void cancelPermissions() {
        setResultActivity(PermissionHelper.hasPermissions(this, permissionType));
    }

    @Override public void toSetPermissions() {
        try {
            // If opening settings throws, the current grant state is reported so that the activity
            // does not stay open after the dialog has closed.
            PermissionHelper.startPermissionsActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
            setResultActivity(PermissionHelper.hasPermissions(this, permissionType));
        }
    }

    public static final int START_ACT_REQUEST_PHONE_CODE = 9001;

    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request code 9002 returns, the grants are checked again and reported.
        if (requestCode == 9002) {
            setResultActivity(PermissionHelper.hasPermissions(this, permissionType));
        }
    }

    public void setResultActivity(boolean success) {
        Intent intent = new Intent();
        // 100 when PermissionHelper.hasPermissions says the permissions for this type are held,
        // 101 otherwise; the result code is always 9001.
        intent.putExtra("ON_PERMISSIONS", success ? 100 : 101);
        setResult(START_ACT_REQUEST_PHONE_CODE, intent);
        finish();
    }
}
