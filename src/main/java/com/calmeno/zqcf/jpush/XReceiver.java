/*
 * Receives JPush broadcasts and parses the EXTRA and MESSAGE strings of the intent as JSON. It
 * maps the action to a numeric type and hands the parsed extras to CommonStartActivityUtils.
 * Registration and unknown actions do nothing, while received messages, received notifications and
 * opened notifications each reach their own handler. An opened notification picks its handler by
 * whether ProcessUtils.isRun returns true. Any failure, including a missing extras bundle or text
 * that is not valid JSON, ends in the catch block, and nothing further runs for that broadcast.
 */
package com.calmeno.zqcf.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calmeno.zqcf.common.utils.CommonStartActivityUtils;
import com.calmeno.zqcf.common.utils.ProcessUtils;

import org.json.JSONObject;

public class XReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            bundle.getString("cn.jpush.android.MSG_ID");
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            JSONObject mExtra = null;
            // Empty or absent strings leave the JSONObject null, but a non-empty string that does
            // not parse throws and skips all dispatch below.
            if (extra != null && extra.length() > 0) {
                mExtra = new JSONObject(extra);
            }
            JSONObject mMessage = null;
            if(message != null && message.length() > 0){
                mMessage = new JSONObject(message);
            }

            // Stays -1 for any action not listed, which matches no case in the second switch.
            int receiverType = -1;
            switch (action) {
                case "cn.jpush.android.intent.REGISTRATION":
                    // 注册
                    receiverType = 0;
                    break;
                case "cn.jpush.android.intent.MESSAGE_RECEIVED":
                    // 消息接收
                    receiverType = 1;
                    break;
                case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                    // 通知接收
                    receiverType = 2;
                    break;
                case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                    // 通知打开
                    receiverType = 3;
                    break;
            }
            switch (receiverType) {
                case 0:
                    break;
                case 1:
                    // Forwarded only when MESSAGE is empty or absent and EXTRA parsed; the raw
                    // extra string goes along with its parsed form.
                    if(mMessage == null){
                        if(mExtra != null){
                            CommonStartActivityUtils.messageReceived(context,mExtra,extra);
                        }
                    }
                    break;
                case 2:
                    if (mExtra != null) {
                        CommonStartActivityUtils.notificationReceived(context, mExtra);
                    }
                    break;
                case 3:
                    if (mExtra != null) {
                        if (ProcessUtils.isRun(context)) {
                            CommonStartActivityUtils.openNotificationExist(context,mExtra);
                        } else {
                            CommonStartActivityUtils.openNotificationNoExist(context,mExtra);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
