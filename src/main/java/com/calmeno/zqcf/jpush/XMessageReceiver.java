/*
 * JPush calls this receiver with the results of setting or deleting an alias. Its only override
 * passes each result, together with the context, to the shared helper.
 */
package com.calmeno.zqcf.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.calmeno.zqcf.jpush.helper.TagAliasOperatorHelper;

/**
 * 极光别名操作结果回调，交给 TagAliasOperatorHelper 处理（失败时延迟重试）
 */
public class XMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
    }
}
