/*
 * Reads and writes app settings in one private SharedPreferences file through static getters and
 * setters. Each pairs a fixed key with a default that is returned when the key is absent. Every
 * call fetches the preferences through the application held by CommonParam, so that application
 * must be set before any method here runs. Writes use commit(), which saves to disk before
 * returning, so calling a setter on the main thread blocks it for the write. Besides plain values,
 * the class replaces out-of-range heights with defaults and creates a random per-install UUID the
 * first time one is asked for.
 */
package com.calmeno.zqcf.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmeno.zqcf.common.CommonParam;

import java.util.UUID;

/**
 * @ClassName BaseSpUtils
 * describe: 用于处理SharedPreferences文件
 */
@Deprecated
public final class BaseSpUtils {

    private BaseSpUtils() {
    }

    public static final String EMOTION_NEW_STATUS = "EMOTION_NEW_STATUS";
    public static final String EMOTION_NEW_STATUS_0 = "EMOTION_NEW_STATUS_0";

    private static final String KEEP_ALIVE_NOTIFICATION_SERVICE_CODE = "KEEP_ALIVE_NOTIFICATION_SERVICE_CODE";
    /**
     * Every accessor opens the file under this name, so changing it makes all of them read a
     * different file and see none of the values saved before.
     */
    private static final String APP_SP_NAME = "app_config.xml";
    private static final String OPEN_NETWORK_MONITOR = "OPEN_NETWORK_MONITOR";
    private static final String THEME_MODE_NIGHT_STATE = "THEME_MODE_NIGHT_STATE";
    static final String APP_VERSION_CODE_KEY = "APP_VERSION_CODE_KEY";

    /**
     * 开启推送的消息 id
     */
    static final String PUSH_REGISTER_ID = "PUSH_REGISTER_ID";


    /**
     * 获取当前应用的主题
     **/
    public static int getThemeModeType() {
        // Returns 0 until a theme type has been stored.
        return getInt(THEME_MODE_NIGHT_STATE, 0);
    }

    /**
     * 设置应用主题
     **/
    public static void setThemeModeType(int type) {
        setInt(THEME_MODE_NIGHT_STATE, type);
    }

    public static void setKeepAliveNotification(int serviceCode) {
        setInt(KEEP_ALIVE_NOTIFICATION_SERVICE_CODE, serviceCode);
    }

    public static int getKeepAliveNotification() {
        // -1 means no service code has been stored yet.
        return getInt(KEEP_ALIVE_NOTIFICATION_SERVICE_CODE, -1);
    }

    public static void setOpenNetworkMonitor(boolean openNetworkMonitor) {
        setBoolean(OPEN_NETWORK_MONITOR, openNetworkMonitor);
    }

    public static boolean getOpenNetworkMonitor() {
        // Network monitoring counts as on until it is set otherwise.
        return getBoolean(OPEN_NETWORK_MONITOR, true);
    }

    public static void setPushRegisterId(String registerId) {
        setString(PUSH_REGISTER_ID, registerId);
    }

    public static String getPushRegisterId() {
        // Returns null until a register id is saved, so callers must handle null.
        return getString(PUSH_REGISTER_ID, null);
    }


    public static int getVersionCode() {
        return BaseSpUtils.getInt(APP_VERSION_CODE_KEY, -1);
    }

    public static void setVersionCode(int versionCode) {
        BaseSpUtils.setInt(APP_VERSION_CODE_KEY, versionCode);
    }

    /**
     * 记录软件盘高度，不大于 100 的值按默认值处理
     *
     * @param height
     */
    public static void setSupportSoftInputHeight(int height) {
        // Any height of 100 or less is replaced before saving. For example, 80 is stored as 744
        // and 101 is stored as 101. The getter uses the same 744 as its default, so a height never
        // saved and a replaced one read back the same.
        if (height <= 100) {
            height = 744;
        }
        setInt("SUPPORT_SOFT_INPUT_HEIGHT", height);
    }

    /**
     * 获取键盘高度
     *
     * @return
     */
    public static int getSupportSoftInputHeight() {
        return getInt("SUPPORT_SOFT_INPUT_HEIGHT", 744);
    }

    public static void setCommentContentHeight(int height) {
        // Here the threshold is 10. For example, 0 is stored as 1569 and 11 is stored as 11. The
        // getter's default is also 1569.
        if (height <= 10) {
            height = 1569;
        }
        setInt("COMMENT_CONTENT_HEIGHT", height);
    }

    public static int getCommentContentHeight() {
        return getInt("COMMENT_CONTENT_HEIGHT", 1569);
    }


    /**
     * http 和 https 协议标识
     */
    static final String HTTP_PRO_STATUS = "HTTP_PRO_STATUS";

    /**
     * http请求
     */
    static final String HTTP_URL = "HTTP_URL";

    /**
     * http请求 html 页面地址
     */
    static final String HTTP_HTML_URL = "HTTP_HTML_URL";


    /**
     * http请求 新的 html 页面地址
     */
    static final String HTTP_NEW_HTML_URL = "HTTP_NEW_HTML_URL";

    /**
     * websocket 长链接的服务器地址
     */
    static final String HTTP_WEB_SOCKET_URL = "HTTP_WEB_SOCKET_URL";

    /**
     * 群聊 websocket 长链接的服务器地址
     */
    static final String GROUP_CHAT_WEBSOCKET_URL = "GROUP_CHAT_WEBSOCKET_URL";


    public static void setHttpProStatus(boolean isHttp) {
        setBoolean(HTTP_PRO_STATUS, isHttp);
    }

    public static boolean getHttpProStatus() {
        // Returns true when the flag has never been set.
        return getBoolean(HTTP_PRO_STATUS, true);
    }


    public static void setHttpUrl(String httpUrl) {
        setString(HTTP_URL, httpUrl);
    }

    /**
     * Each URL getter takes its fallback from the caller, so the default value is chosen at the
     * call site, not in this class.
     */
    public static String getHttpUrl(String defValue) {
        return getString(HTTP_URL, defValue);
    }

    public static void setHttpHtmlUrl(String httpHtmlUrl) {
        setString(HTTP_HTML_URL, httpHtmlUrl);
    }

    public static String getHttpHtmlUrl(String defValue) {
        return getString(HTTP_HTML_URL, defValue);
    }

    public static void setNewHttpHtmlUrl(String httpHtmlUrl) {
        setString(HTTP_NEW_HTML_URL, httpHtmlUrl);
    }

    public static String getNewHttpHtmlUrl(String defValue) {
        return getString(HTTP_NEW_HTML_URL, defValue);
    }

    public static void setWebSocketUrl(String webSocketUrl) {
        setString(HTTP_WEB_SOCKET_URL, webSocketUrl);
    }

    public static String getWebSocketUrl(String defValue) {
        return getString(HTTP_WEB_SOCKET_URL, defValue);
    }

    public static void setGroupChatWebsocketUrl(String webSocketUrl) {
        setString(GROUP_CHAT_WEBSOCKET_URL, webSocketUrl);
    }

    public static String getGroupChatWebsocketUrl(String defValue) {
        return getString(GROUP_CHAT_WEBSOCKET_URL, defValue);
    }

    /**
     * 配置接口地址
     */
    static final String AUDIT_URL = "AUDIT_URL";

    public static void setAuditUrl(String url) {
        setString(AUDIT_URL, url);
    }

    public static String getAuditUrl(String defValue) {
        return getString(AUDIT_URL, defValue);
    }

    /**
     * 阿里云 OSS 的 STS 授权地址和 endpoint；七牛上传域名（未设置时为 zone1，https）
     */
    static final String OSS_STS_URL = "OSS_STS_URL";
    static final String OSS_ENDPOINT = "OSS_ENDPOINT";
    static final String QINIU_UP_HOST = "QINIU_UP_HOST";

    public static void setOssStsUrl(String url) {
        setString(OSS_STS_URL, url);
    }

    public static String getOssStsUrl(String defValue) {
        return getString(OSS_STS_URL, defValue);
    }

    public static void setOssEndpoint(String endpoint) {
        setString(OSS_ENDPOINT, endpoint);
    }

    public static String getOssEndpoint(String defValue) {
        return getString(OSS_ENDPOINT, defValue);
    }

    public static void setQiniuUpHost(String host) {
        setString(QINIU_UP_HOST, host);
    }

    public static String getQiniuUpHost(String defValue) {
        return getString(QINIU_UP_HOST, defValue);
    }

    /**
     * 存储用户唯一标识
     */
    static final String ANDROID_ID_UUID = "ANDROID_ID_UUID";

    public static String getAndroidUUID() {
        // An empty-string default lets one length check cover both a missing key and an empty
        // stored value. In either case a new random UUID is generated and saved, so later calls
        // return that same value for as long as the app's data is kept.
        String stringUUID = BaseSpUtils.getString(ANDROID_ID_UUID, "");
        if (stringUUID == null || stringUUID.length() <= 0) {
            stringUUID = UUID.randomUUID().toString();
            setString(ANDROID_ID_UUID, stringUUID);
        }
        return stringUUID;
    }

    /**
     * 是否弹出用户协议
     */
    static final String USER_AGREEMENT = "USER_AGREEMENT";

    public static void setUserAgreement(boolean isShow) {
        setBoolean(USER_AGREEMENT, isShow);
    }

    public static boolean getUserAgreement() {
        // Returns true until a value is saved.
        return getBoolean(USER_AGREEMENT, true);
    }


    /**
     * 是否显示首页的灰色主题
     */
    static final String SHOW_HOME_GRAY_THEME = "SHOW_HOME_GRAY_THEME";

    public static void setShowHomeGrayTheme(boolean isShow) {
        setBoolean(SHOW_HOME_GRAY_THEME, isShow);
    }

    public static boolean getShowHomeGrayTheme() {
        // Stays off until it is turned on explicitly.
        return getBoolean(SHOW_HOME_GRAY_THEME, false);
    }

    public static void setEmotionNewStatus(String emotionJsonStr) {
        setString(EMOTION_NEW_STATUS, emotionJsonStr);
    }

    public static String getEmotionNewStatus() {
        // Returns null when no emotion JSON has been saved.
        return BaseSpUtils.getString(EMOTION_NEW_STATUS, null);
    }

    public static void setEmotionSumStatus(int status) {
        setInt(EMOTION_NEW_STATUS_0, status);
    }

    public static int getEmotionSumStatus() {
        return BaseSpUtils.getInt(EMOTION_NEW_STATUS_0, 0);
    }

    /**
     * The generic accessors below serve every key in the class. Any caller can also use them with
     * its own key in the same file.
     */
    public static void setInt(String key, int value) {
        SharedPreferences sp = CommonParam.getInstance().getApplication().getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        // commit() writes synchronously, so when this method returns the value is already on disk.
        editor.commit();
    }

    public static int getInt(String key, int value) {
        SharedPreferences sp = CommonParam.getInstance().getApplication().getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE);
        // The second parameter is the default for a missing key. A key stored under another type
        // makes getInt throw ClassCastException.
        return sp.getInt(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        SharedPreferences sp = CommonParam.getInstance().getApplication().getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean value) {
        SharedPreferences sp = CommonParam.getInstance().getApplication().getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, value);
    }

    public static void setString(String key, String value) {
        SharedPreferences sp = CommonParam.getInstance().getApplication().getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Putting a null value removes the key, so later reads return the caller's default.
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(String key, String value) {
        SharedPreferences sp = CommonParam.getInstance().getApplication().getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE);
        // The stored string comes back as is, and value is returned only when the key is absent.
        return sp.getString(key, value);
    }

}
