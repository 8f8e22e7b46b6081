/*
 * Fetches a token with a plain GET and passes it to a listener on whichever thread runs it. run
 * reads the whole body into memory only on status 200, parses it as JSON and keeps its "data"
 * string in the token field. It then closes the streams, disconnects, and calls the listener:
 * onHttpError with any caught exception, otherwise onResult with the token. On any other status
 * nothing is parsed, so onResult receives whatever token already holds, which is null on a first
 * run.
 */
package com.calmeno.zqcf.poolexecutor.runnable;

import com.calmeno.zqcf.poolexecutor.listener.ThreadHttpListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class FileTokenRunnable implements Runnable {
    private String requestUrl;
    private ThreadHttpListener threadHttpListener;
    private String token;

    public FileTokenRunnable(String requestUrl, ThreadHttpListener threadHttpListener) {
        this.requestUrl = requestUrl;
        this.threadHttpListener = threadHttpListener;
    }

    @Override
    public void run() {
        ByteArrayOutputStream outputStream = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        Exception requestError = null;
        try {
            URL url = new URL(requestUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Only the connect timeout is set, to 50 s. With no read timeout the reads below can
            // block for as long as HttpURLConnection's default allows.
            connection.setConnectTimeout(50000);
            if (connection.getResponseCode() == 200) {
                outputStream = new ByteArrayOutputStream();
                inputStream = connection.getInputStream();
                byte[] bytes = new byte[1024];
                int len;
                // Copies the body in chunks of up to 1 KB until read returns -1 at end of stream.
                while ((len = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, len);
                }
                String result = outputStream.toString("UTF-8");
                JSONObject object = new JSONObject(result);
                // With org.json, optString returns an empty string rather than null when "data" is
                // absent.
                token = object.optString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
            requestError = e;
        } finally {
            try {
                if (null != outputStream) {
                    outputStream.close();
                }
                if (null != inputStream) {
                    inputStream.close();
                }
                if (null != connection) {
                    connection.disconnect();
                }
                // Reported with code 0 whatever the HTTP status. A failed request or parse is
                // reported through onHttpError instead.
                if (threadHttpListener != null) {
                    if (requestError != null) {
                        threadHttpListener.onHttpError(requestError);
                    } else {
                        threadHttpListener.onResult(0, token);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A close that fails, or a listener callback that throws inside the try above,
                // also ends up here. So onHttpError can follow a call to onResult that has already
                // happened.
                if (threadHttpListener != null) {
                    threadHttpListener.onHttpError(e);
                }
            }
        }
    }
}
