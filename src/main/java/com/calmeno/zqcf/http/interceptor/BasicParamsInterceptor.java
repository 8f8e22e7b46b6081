/*
 * Turns every request into a JSON POST: query parameters go into a "params" object with the signed
 * common fields, and the query string is cut from the URL. With Config.isHttpLog() on, the URL,
 * the body with its token masked, and the response are logged. httpResponseIntercept is a separate
 * check that intercept does not call.
 */
package com.calmeno.zqcf.http.interceptor;

import com.calmeno.zqcf.common.utils.CommonLogUtils;
import com.calmeno.zqcf.common.utils.CommonUtils;
import com.calmeno.zqcf.http.CommonHttpException;
import com.calmeno.zqcf.http.Config;
import com.calmeno.zqcf.http.http.HttpUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 基础参数拦截器
 * step:
 * 1. 将get请求参数转移到请求体中
 * 2. 在请求体中添加公共参数
 */
//说明：httpJson
public class BasicParamsInterceptor implements Interceptor {

    /**
     * Overwritten by each request with the resolved id, so the HttpUtils fallback lookup repeats
     * only while the id is still empty.
     */
    private String mPushRegisterId;

    public BasicParamsInterceptor(String pushRegisterId) {
        mPushRegisterId = pushRegisterId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //获取url和数据
        HttpUrl httpUrl = request.url();
        String httpUrlStr = httpUrl.toString();//这个是完整的
        Set<String> names = httpUrl.queryParameterNames();
        // For example, GET /a?x=1 is sent as POST /a with {"params":{"x":"1", plus common
        // fields}}; if building the JSON fails the body is an empty string.
        String httpParams = toJsonStr(httpUrl, names);
        RequestBody requestBody = RequestBody.Companion.create(httpParams, MediaType.parse("application/json;charset=utf-8"));
        //重新创建数据和url
        String newUrl = getNewUrl(httpUrlStr);
        // post() replaces both method and body, so any body the caller set is dropped.
        Request newRequest = request.newBuilder().post(requestBody).url(newUrl).build();

        //正常操作并返回数据
        Response response = chain.proceed(newRequest);

        //日志打印
        if (Config.isHttpLog()) {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();//获取源
            // Requesting Long.MAX_VALUE buffers the whole body, and reading a clone leaves that
            // buffer intact for the caller to consume.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.getBuffer();// 获取数据
            String responseStr = buffer.clone().readString(Charset.forName("UTF-8"));//获取返回结果

            CommonLogUtils.http("----------httpUrl:" + newUrl);
            CommonLogUtils.http("----------httpParams:" + maskToken(httpParams));
            CommonLogUtils.http("----------httpResponse:" + responseStr + "\n\n-");
        }
        return response;
    }

    //说明：检查返回码，code<=0时抛出异常
    public Response httpResponseIntercept(Response response) throws CommonHttpException {
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();//获取源
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.getBuffer();// 获取数据
        String responseStr = buffer.clone().readString(Charset.forName("UTF-8"));//获取返回结果

        JSONObject data = null;
        try {
            data = new JSONObject(responseStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A body that is not a JSON object, or has no code, passes; optInt gives 0 for a
        // non-numeric code, which then throws.
        if (data != null && data.has("code")) {
            int code = data.optInt("code");
            String msg = data.optString("msg");
            if (code <= 0) {
                throw new CommonHttpException(code, msg, responseStr);
            }
        }
        return response;
    }

    private String toJsonStr(HttpUrl httpUrl, Set<String> queryNames) {
        JSONObject jsonAll = new JSONObject();
        try {
            jsonAll.put("params", toJson(httpUrl, queryNames));
        } catch (Exception e) {
            return "";
        }
        return jsonAll.toString();
    }

    private JSONObject toJson(HttpUrl httpUrl, Set<String> queryNames) throws JSONException {
        JSONObject json = new JSONObject();
        // Query values go in before the common fields, so a query key such as token is overwritten
        // by addCommonParams.
        if (queryNames != null && queryNames.size() > 0) {
            for (String queryName : queryNames) {
                String value = httpUrl.queryParameter(queryName);
                toJsonArray(json, queryName, value);
            }
        }
        mPushRegisterId = HttpUtils.commonJPushRgId(mPushRegisterId);
        HttpUtils.addCommonParams(json, mPushRegisterId);//添加公共参数
        return json;
    }

    private void toJsonArray(JSONObject json, String queryName, String value) throws JSONException {
        if (queryName != null && value != null) {
            // Keys accepted by isArrayByKey are parsed as arrays, e.g. ids=[1,2]; invalid array
            // text throws JSONException, which toJsonStr turns into an empty body.
            if (CommonUtils.isArrayByKey(queryName)) {
                json.put(queryName, new JSONArray(value));
            } else {
                json.put(queryName, value);
            }
        }
    }

    //日志中隐藏token
    private String maskToken(String httpParams) {
        try {
            JSONObject jsonAll = new JSONObject(httpParams);
            JSONObject params = jsonAll.optJSONObject("params");
            if (params != null && params.has("token")) {
                params.put("token", "***");
            }
            return jsonAll.toString();
        } catch (JSONException e) {
            return httpParams;
        }
    }

    //截取
    private String getNewUrl(String httpUrlStr) {
        int index = httpUrlStr.lastIndexOf("?");
        if (index > 0) {
            return httpUrlStr.substring(0, index);
        }
        return httpUrlStr;
    }

}
