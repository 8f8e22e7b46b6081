/*
 * Fills a JSON object with app, device, login and time fields and signs them, and resolves the
 * push registration id. BasicParamsInterceptor calls commonJPushRgId first and passes its result
 * to addCommonParams.
 */
package com.calmeno.zqcf.http.http;

import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.common.utils.CommonEncryptionUtils;
import com.calmeno.zqcf.jpush.helper.utils.JpushUtils;
import com.calmeno.zqcf.utils.BaseSpUtils;
import com.calmeno.zqcf.utils.CommunalUtils;
import com.calmeno.zqcf.utils.UserUtils;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

    //获取公共参数
    public static void addCommonParams(JSONObject jsonObject, String pushRegisterId) throws JSONException {
        // A null object makes the method return without adding anything.
        if (jsonObject != null) {
            jsonObject.put("deviceType", 1); // 设备类型：1 Android
            jsonObject.put("version", CommunalUtils.getVersionName()); // 软件版本名称
            jsonObject.put("platform", "android"); // 平台
            jsonObject.put("versionCode", CommunalUtils.getVersionCode());
            jsonObject.put("sid", CommunalUtils.getChannelCode(CommonParam.getInstance().getApplication())); // 下载渠道
            jsonObject.put("v", 1);
            String androidId = CommunalUtils.getAndroidId(CommonParam.getInstance().getApplication());
            jsonObject.put("device_id", androidId);
            jsonObject.put("deviceId", androidId);
            // The key is left out rather than sent blank when no push id was found.
            if (pushRegisterId != null && pushRegisterId.length() > 0) {
                jsonObject.put("pushRegisterId", pushRegisterId);
            }
            if (UserUtils.isLogin()) {//如果登陆则需要添加token
                int userId = UserUtils.getInstance().getUserId();
                // A userId of -1 counts as no id and its key is omitted; an empty token is omitted
                // too.
                if (userId != -1) {
                    jsonObject.put("userId", userId);
                }
                String token = UserUtils.getInstance().getToken();
                if (token != null && token.length() > 0) {
                    jsonObject.put("token", token);
                }
            }
            jsonObject.put("systemVersion", CommunalUtils.getSystemVersion());  // Android系统版本
            jsonObject.put("deviceModel", CommunalUtils.getDeviceModel());  // 设备型号
            jsonObject.put("deviceBrand", CommunalUtils.getDeviceBrand());  // 设备品牌
            Calendar cal = Calendar.getInstance();
            jsonObject.put("timeInMillis", cal.getTimeInMillis());  //当地时间
            jsonObject.put("timeZone", cal.getTimeZone().getDisplayName(false, TimeZone.SHORT));  //时区
            // The sign has to come last: it hashes getApiToSortStr of the object as filled so far,
            // so a field put after this line would not be covered.
            jsonObject.put("sign", CommonEncryptionUtils.md5HashToUpperCase(CommonEncryptionUtils.getApiToSortStr(jsonObject))); // 数据签名

        }
    }

    //极光注册码
    public static String commonJPushRgId(String pushRegisterId) {
        // Fallback order is caller value, then saved preference, then the push SDK; the last
        // result is returned whatever it holds.
        if (pushRegisterId == null || pushRegisterId.length() == 0) {
            pushRegisterId = BaseSpUtils.getPushRegisterId();
            if (pushRegisterId == null || pushRegisterId.length() == 0) {
                pushRegisterId = JpushUtils.jpushRegistrationId(CommonParam.getInstance().getApplication());
            }
        }
        return pushRegisterId;
    }

}
