/*
 * Handles notification actions one intent at a time on IntentService's worker thread. For each
 * non-null intent it reads the data, user, push-type and notification ids, any RemoteInput reply
 * bundle and the login state. It then cancels the notification whose id arrived in NOTIFY_ID.
 */
package com.calmeno.zqcf.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.common.utils.CommonNotificationUtils;
import com.calmeno.zqcf.utils.UserUtils;

public class PushJobIntentService extends IntentService {

    public static final String DATA_ID = "DATA_ID";
    public static final String DATA_USER_ID = "DATA_USER_ID";
    public static final String PUSH_TYPE = "PUSH_TYPE";
    public static final String INPUT_TEXT = "INPUT_TEXT";
    public static final String NOTIFY_ID = "NOTIFY_ID";


    public PushJobIntentService() {
        // IntentService uses this name for the worker thread it creates.
        super("zqcf_push_click");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null){
            int dataId = intent.getIntExtra(DATA_ID, 0);
            int dataUserId = intent.getIntExtra(DATA_USER_ID, 0);
            int pushType = intent.getIntExtra(PUSH_TYPE, -1);
            // Defaults to -1 when the extra is missing, and that -1 is still passed to
            // cancelNotification.
            int notifyId = intent.getIntExtra(NOTIFY_ID, -1);
            Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
            boolean login = UserUtils.isLogin();
            CommonNotificationUtils.cancelNotification(notifyId, CommonParam.getInstance().getApplication()); // 关闭通知
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
