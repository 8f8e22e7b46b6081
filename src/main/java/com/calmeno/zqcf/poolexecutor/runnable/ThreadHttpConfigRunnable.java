/*
 * Sends a POST whose JSON body is {"params": params}, after HttpUtils.addCommonParams has been run
 * on params. It then hands the status code and response text to the listener. Only a 200 response
 * has its body read and decoded as UTF-8. Every failure is caught and printed rather than
 * rethrown, and the listener is still called from finally with whatever code and result had been
 * reached. If Config.isHttpLog() is on, the URL, body and response are logged after a request that
 * did not throw.
 */
package com.calmeno.zqcf.poolexecutor.runnable;

import com.calmeno.zqcf.common.utils.CommonLogUtils;
import com.calmeno.zqcf.http.Config;
import com.calmeno.zqcf.http.http.HttpUtils;
import com.calmeno.zqcf.poolexecutor.listener.ThreadHttpListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class ThreadHttpConfigRunnable implements Runnable {

    private String httpUrl;
    private String deviceBrand;
    private String deviceId;
    private ThreadHttpListener threadHttpListener;
    private int channelId;
    private String versionName;
    private int userId;
    private String userToken;
    public ThreadHttpConfigRunnable(String httpUrl, String deviceId, String deviceBrand,String versionName, int channelId, int userId,String userToken,ThreadHttpListener threadHttpListener) {
        this.deviceId = deviceId;
        this.deviceBrand = deviceBrand;
        this.httpUrl = httpUrl;
        this.threadHttpListener = threadHttpListener;
        this.versionName = versionName;
        this.channelId = channelId;
        this.userId = userId;
        this.userToken = userToken;
    }

    @Override
    public void run() {
        ByteArrayOutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        PrintWriter out = null;
        URL url = null;
        // Stays null for any status other than 200 and when the request throws.
        String result = null;
        // Remains -1 if an exception occurs before a response code is read. The listener then gets
        // -1 together with a null result.
        int code = -1;
        JSONObject json = null;
        try {
            url = new URL(httpUrl);
            //打开链接
            urlConnection = (HttpURLConnection) url.openConnection();
            //设置Content-Type为application/json
            urlConnection.setRequestProperty("Content-Type", "application/json");
            //设置连接超时时间
            urlConnection.setConnectTimeout(3000);
            //设置读取数据超时时间
            urlConnection.setReadTimeout(3000);
            //设置请求方式为POST
            urlConnection.setRequestMethod("POST");
            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);
            // Calling getOutputStream opens the connection, so the body is written before any
            // response is requested.
            out = new PrintWriter(urlConnection.getOutputStream());
            //组装json
            JSONObject params = new JSONObject();
            HttpUtils.addCommonParams(params, null);
            json = new JSONObject();
            json.put("params", params);
            //发送json字符串
            out.write(json.toString());
            out.flush();
            //连接
            urlConnection.connect();
            //等待状态响应码
            code = urlConnection.getResponseCode();
            if (code == 200) {
                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                outputStream = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int lenth = -1;
                while ((lenth = inputStream.read(b)) != -1) {
                    outputStream.write(b, 0, lenth);
                    outputStream.flush();
                }
                result = outputStream.toString("utf-8");
            }
            // This block is reached only if nothing above threw. By then json has been built, so
            // json.toString() here cannot see null.
            if (Config.isHttpLog()) {
                CommonLogUtils.http("----------httpUrl:" + httpUrl);
                CommonLogUtils.http("----------httpParams:" + json.toString());
                CommonLogUtils.http("----------httpResponse:" + result + "\n\n-");
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, and control continues to the listener call
            // in finally.
            e.printStackTrace();
        } finally {
            try {
                if (null != outputStream) {
                    outputStream.close();
                }
                if (null != inputStream) {
                    inputStream.close();
                }
                if (null != out) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This call sits outside the close try/catch, so an exception thrown by the listener
            // propagates out of run.
            if (threadHttpListener != null) {
                threadHttpListener.onResult(code, result);
            }
        }
    }

}
