/*
 * Receives the two button choices from PermissionsDialog: give up, or open settings.
 */
package com.calmeno.zqcf.permission;

public interface PermissionsDialogListener {

    void cancelPermissions();
    void toSetPermissions();

}
