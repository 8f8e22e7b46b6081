/*
 * Keeps base addresses for each server environment and exposes the ones in use. setHttpUrl writes
 * three environment flags and any non-empty addresses to BaseSpUtils, adding a trailing slash to
 * the HTTP, H5 and websocket ones. Each getter reads its value back through BaseSpUtils, passing
 * the matching production constant. A single instance is reached through getInstance. Because the
 * class has no instance fields, every caller sees the same stored values.
 */
package com.calmeno.zqcf.http;

import com.calmeno.zqcf.utils.BaseSpUtils;

public class Config {

    //正式环境
    private final static String PRO_URL = "https://api.sports.example/";
    //正式H5
    private final static String PRO_HTML_URL = "https://h5.sports.example/";
    //Websocket地址
    private final static String PRO_WEB_SOCKET_URL = "ws://websocket.portal-two.example/";
    //新Http H5地址
    private final static String PRO_NEW_HTML_URL = "https://m.portal-one.example/";
    //测试环境开发
    private final static String TEST_URL = "https://testapi.sports.example/";
    //测试H5
    private final static String TEST_HTML_URL = "https://testh5.portal-three.example/";
    //测试websocket
    private final static String TEST_WEB_SOCKET_URL = "ws://203.0.113.5:8095/websocket/";
    //测试新H5
    private final static String TEST_NEW_HTML_URL = "http://h5test.portal-two.example/";
    //开发
    private final static String DEV_URL = "http://192.168.199.81:8081/rrcapp/";
    //开发H5
    private final static String DEV_HTML_URL = "http://192.168.199.81/";
    //开发websocket
    private final static String DEV_WEB_SOCKET_URL = "ws://192.168.199.53:8095/websocket/";
    //开发新H5
    private final static String DEV_NEW_HTML_URL = "http://192.168.199.81/";
    //Debug
    private final static String DEBUG_URL = "http://203.0.113.2:8081/";
    //Debug Html
    private final static String DEBUG_HTML_URL = "http://203.0.113.4:9116/";
    //Debug WebSocket
    private final static String DEBUG_WEB_SOCKET_URL = "ws://192.168.199.161:8095/websocket/";
    //Debug 新H5
    private final static String DEBUG_NEW_HTML_URL = "http://203.0.113.4:9116/";
    //配置地址
    final static String AUDIT_URL = "switch/query";
    //生产配置地址
    private final static String PRO_AUDIT_URL = PRO_URL + AUDIT_URL;
    //测试配置地址
    private final static String TEST_AUDIT_URL = TEST_URL + AUDIT_URL;
    //开发配置地址
    private final static String DEV_AUDIT_URL = "http://192.168.199.81:8081/rrcapp/switch/query";
    //DEBUG配置地址
    private final static String DEBUG_AUDIT_URL = "http://203.0.113.2:8081/switch/query";
    //内测地址
    private final static String VERIFY_URL = "http://verify.portal-three.example/";
    //群聊聊天室 socket
    private final static String PRO_GROUP_CHAT_ROOM_WEB_SOCKET_URL = "ws://203.0.113.3:8878/im";
    private final static String TEST_GROUP_CHAT_ROOM_WEB_SOCKET_URL = "ws://203.0.113.3:8878/im";
    private final static String DEV_GROUP_CHAT_ROOM_WEB_SOCKET_URL = "ws://203.0.113.3:8878/im";
    private final static String DEBUG_GROUP_CHAT_ROOM_WEB_SOCKET_URL = "ws://203.0.113.3:8878/im";

    private final static String VERIFY_WEB_SOCKET_URL = "ws://websocket.portal-two.example/";
    //内测H5地址
    private final static String VERIFY_HTML_URL = "http://203.0.113.4:9116/";

    //内测新H5地址
    private final static String VERIFY_NEW_HTML_URL = "https://m1.portal-two.example/";

    /**
     * Joined the same way as PRO_AUDIT_URL: a base ending in a slash followed by the relative
     * AUDIT_URL.
     */
    private final static String VERIFY_AUDIT_URL = VERIFY_URL + AUDIT_URL;

    private final static String VERIFY_GROUP_CHAT_ROOM_WEB_SOCKET_URL = "ws://203.0.113.6:8878/im";

    public static final int RELEASE_TEST_DEV = 0;


    /**
     * Holder class: the JVM creates mConfig the first time Singleton is touched, on the first
     * getInstance call, and class initialization runs only once even when calls arrive together.
     */
    private static final class Singleton {
        static final Config mConfig = new Config();
    }

    private Config() {

    }

    public static Config getInstance() {
        return Singleton.mConfig;
    }

    /**
     * 分页 pageSize 的数量(默认为 10)
     */
    public final static int PAGE_SIZE = 10;
    /**
     * HTTP 日志开关
     */
    public final static boolean HTTP_REQUEST_LOG = false;

    /**
     * 初始化Http地址
     *
     * @param httpType            http地址类型 0 是测试环境 1 是生产环境
     * @param httpRequestUrl      http 接口请求地址
     * @param httpHtmlUrl         http h5地址
     * @param newHttpHtmlUrl      新http H5地址
     * @param httpWebSocketUrl    websocket 地址
     * @param homeShowGrayTheme   首页是否显示灰色皮肤 1 是显示 0 是不显示
     * @param openNetworkMonitor  是否开启网络拦截器 1 是开启 0 是不开启
     * @param groupChatWebsocketUrl  群聊聊天室socket地址
     */
    public void setHttpUrl(int httpType,String httpRequestUrl, String httpHtmlUrl,
                           String newHttpHtmlUrl, String httpWebSocketUrl, int homeShowGrayTheme,
                           int openNetworkMonitor, String groupChatWebsocketUrl) {
        //是否是生产环境
        BaseSpUtils.setHttpProStatus(httpType == 1);
        //首页是否显示灰色皮肤
        BaseSpUtils.setShowHomeGrayTheme(homeShowGrayTheme == 1);
        //是否开启网络拦截器
        BaseSpUtils.setOpenNetworkMonitor(openNetworkMonitor == 1);
        //http 接口请求地址
        if (isNoEmpty(httpRequestUrl)) {
            //如果链接结尾不是 / 则添加
            httpRequestUrl = httpRequestUrl.endsWith("/") ? httpRequestUrl : httpRequestUrl + "/";
            // Flags above compare against 1 only, so an httpType of 2 or -1 is stored as
            // non-production. A request address ending in v1 is stored ending in v1/; Retrofit
            // needs a base URL that ends in a slash, and relative paths such as AUDIT_URL are
            // appended directly.
            BaseSpUtils.setHttpUrl(httpRequestUrl);
        }
        //http h5地址
        if (isNoEmpty(httpHtmlUrl)) {
            //如果链接结尾不是 / 则添加
            httpHtmlUrl = httpHtmlUrl.endsWith("/") ? httpHtmlUrl : httpHtmlUrl + "/";
            // Null or empty leaves the stored H5 address unchanged. Only the length is checked, so
            // a single space is stored as a space followed by a slash.
            BaseSpUtils.setHttpHtmlUrl(httpHtmlUrl);
        }
        //websocket 地址
        if (isNoEmpty(httpWebSocketUrl)) {
            //如果链接结尾不是 / 则添加
            httpWebSocketUrl = httpWebSocketUrl.endsWith("/") ? httpWebSocketUrl : httpWebSocketUrl + "/";
            // Same rule for the websocket address: a value without a final slash gains one before
            // it is stored.
            BaseSpUtils.setWebSocketUrl(httpWebSocketUrl);
        }
        //新http H5地址
        if (isNoEmpty(newHttpHtmlUrl)) {
            //如果链接结尾不是 / 则添加
            newHttpHtmlUrl = newHttpHtmlUrl.endsWith("/") ? newHttpHtmlUrl : newHttpHtmlUrl + "/";
            BaseSpUtils.setNewHttpHtmlUrl(newHttpHtmlUrl);
        }
        //设置聊天室地址
        if (isNoEmpty(groupChatWebsocketUrl)) {
            // Unlike the other addresses, the group chat address is stored exactly as given, with
            // no slash added.
            BaseSpUtils.setGroupChatWebsocketUrl(groupChatWebsocketUrl);
        }
    }

    /**
     * @intro: 获取当前http请求的地址
     */
    public String requestUrl() {
        // RetrofitManager reads this value once, when it builds its client, so an address saved
        // later by setHttpUrl needs RetrofitManager.init to run again before requests use it.
        return BaseSpUtils.getHttpUrl(PRO_URL);
    }

    /**
     * 获取当前H5的地址
     */
    public String htmlUrl() {
        return BaseSpUtils.getHttpHtmlUrl(PRO_HTML_URL);
    }

    /**
     * 获取当前新H5地址
     */
    public String newHtmlUrl() {
        return BaseSpUtils.getNewHttpHtmlUrl(PRO_NEW_HTML_URL);
    }

    /**
     * 获取当前Socket地址
     */
    public String gameSocketUrl() {
        return BaseSpUtils.getWebSocketUrl(PRO_WEB_SOCKET_URL);
    }

    /**
     * @intro: 获取聊天室 Socket地址
     */
    public String groupChatRoomWebSocketUrl() {
        return BaseSpUtils.getGroupChatWebsocketUrl(PRO_GROUP_CHAT_ROOM_WEB_SOCKET_URL);
    }

    /**
     * 判断字符串是否为空
     *
     * @param value 字符串
     * @return true 不为空 false 为空
     */
    private boolean isNoEmpty(String value) {
        // True for any non-null string of one or more characters, spaces included; null and ""
        // give false.
        return value == null ? false : value.length() > 0;

    }

    /**
     * 网络log开关
     */
    public static boolean isHttpLog() {
        // Returns the compile-time constant HTTP_REQUEST_LOG, so the answer is fixed when the app
        // is built and cannot change at run time.
        return Config.HTTP_REQUEST_LOG;
    }

    /**
     * @intro: 获取配置接口地址
     */
    public String auditUrl() {
        // Passes PRO_AUDIT_URL, which is PRO_URL followed by AUDIT_URL, to BaseSpUtils together
        // with the key lookup.
        return BaseSpUtils.getAuditUrl(PRO_AUDIT_URL);
    }
}
