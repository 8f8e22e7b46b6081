/*
 * Handles a tap on a push notification and then closes itself. The payload JSON comes from the
 * intent's data URI or, if that is empty, from the JMessageExtra extra. Its n_extras object goes
 * to openNotificationExist or openNotificationNoExist depending on CommonParam's home-open flag.
 * The open is then reported with msg_id and rom_type. The activity finishes after handling, on
 * stop, and on a tap anywhere in its window.
 */
package com.calmeno.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.common.utils.CommonStartActivityUtils;
import com.calmeno.zqcf.jpush.helper.utils.JpushUtils;

import org.json.JSONObject;

/**
 * 点击极光自带通知栏通知后的界面跳转
 */
public class OpenClickActivity extends AppCompatActivity {

    private String data = null;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            decorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( !isFinishing() ){
                        finish();
                    }
                }
            });
        }
        handleOpenClick();
    }

    private void handleOpenClick() {
        try {
            Uri uri = getIntent().getData();
            if ( uri != null ){
                data = uri.toString();
            }
            if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
                data = getIntent().getExtras().getString("JMessageExtra");
            }
            // Malformed JSON throws into the catch below, and the screen still finishes afterward.
            if( data != null && data.length() > 0 ){
                JSONObject openObj = new JSONObject(data);
                // optString yields an empty string for a missing key and optInt yields 0. So a
                // missing n_extras skips routing, and a missing msg_id skips reporting.
                String msgId = openObj.optString("msg_id");
                int type = openObj.optInt("rom_type");
                String extStr = openObj.optString("n_extras");
                if( extStr != null && extStr.length() > 0 ){
                    JSONObject extObj = new JSONObject(extStr);
                    if ( CommonParam.getInstance().getHomeOpen() ){
                        CommonStartActivityUtils.openNotificationExist(this, extObj);
                    } else {
                        CommonStartActivityUtils.openNotificationNoExist(this, extObj);
                    }
                    if( msgId != null && msgId.length() > 0 ){
                        // The rom_type int is narrowed to a byte, which keeps only its low 8 bits.
                        JpushUtils.reportNotificationOpened( this, msgId, (byte)type );
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if( !isFinishing() ){
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if( !isFinishing() ){
            finish();
        }
    }
}
