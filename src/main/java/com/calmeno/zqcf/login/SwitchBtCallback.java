/*
 * Callback with a plain hook and a toast hook taking a Context.
 */
package com.calmeno.zqcf.login;

import android.content.Context;

public interface SwitchBtCallback {
    void switchBtCallback();

    void toast(Context context);
}
