/*
 * Trampoline started from the ongoing notification. It either launches the app through its
 * launcher intent or simply closes, which shows whatever screen of the app was already open.
 */
package com.calmeno.zqcf.act;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeno.zqcf.common.CommonParam;

/**
 * 点击常驻通知后的中转页：首页已打开时直接关闭自己（回到 app 原来的页面），
 * 否则从启动页打开 app。
 */
public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!CommonParam.getInstance().getHomeOpen()) {
            // The launch intent can be null when the package has no launcher activity, and then
            // nothing is started.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        // The activity finishes in both branches, so it never shows a screen of its own.
        finish();
    }
}
