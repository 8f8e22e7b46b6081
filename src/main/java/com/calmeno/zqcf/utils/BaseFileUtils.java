/*
 * Downloads a file from a URL on a pool thread, saves it through FileFileUtils, and posts the
 * saved path or an error to a listener on the main thread. When context, URL or listener is null,
 * the call does nothing. After a save, when FileFileUtils.androidQ() is false and the path is not
 * null, a broadcast is sent with the saved path.
 */
package com.calmeno.zqcf.utils;

import android.content.Context;

import com.calmeno.zqcf.basemvp.BaseHttpResultListener;
import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.file.FileFileUtils;
import com.calmeno.zqcf.poolexecutor.ThreadPoolExecutorManager;

import java.io.BufferedInputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件处理类
 */
public class BaseFileUtils {

    /**
     * 下载图片或者 mp4，保存到本机
     */
    public static void downloadImage(final Context context, final String fileUrl, final String fileName, final BaseHttpResultListener<String> httpResultListener) {
        // The null check happens before scheduling, so a null argument gives neither a result nor
        // an error callback.
        if (context != null && fileUrl != null && httpResultListener != null) {
            ThreadPoolExecutorManager.getInstance().addRunnable(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection con = null;
                    BufferedInputStream bufferedInputStream = null;
                    PrintWriter printWriter = null;
                    try {
                        URL url = new URL(fileUrl);
                        con = (HttpURLConnection) url.openConnection();
                        // Connecting and reading each time out after 15 seconds. A timeout is
                        // thrown as an exception and reaches onError.
                        con.setConnectTimeout(15000);
                        con.setReadTimeout(15000);
                        // The GET branch runs only when fileName is exactly ".mp4". Any other name
                        // sends a POST whose body is empty, because the writer is flushed without
                        // anything written to it.
                        if (".mp4".equals(fileName)) {
                            con.setRequestMethod("GET");
                            con.setDoInput(true);
                            con.setUseCaches(false);
                            con.connect();
                        } else {
                            con.setRequestMethod("POST");
                            con.setDoOutput(true);
                            con.setDoInput(true);
                            con.setUseCaches(false);
                            printWriter = new PrintWriter(con.getOutputStream());
                            printWriter.flush();
                            con.connect();
                        }
                        // Only status 200 counts as success. Every other code, other 2xx codes
                        // included, goes to onError with a plain Exception.
                        if (con.getResponseCode() == 200) {
                            bufferedInputStream = new BufferedInputStream(con.getInputStream());
                            // Runs on the pool thread and consumes the stream. The returned path
                            // may be null; the listener then receives null and no broadcast is
                            // sent.
                            final String imagePathByUri = FileFileUtils.saveImageFromInputByAndroidQ(CommonParam.getInstance().getApplication(), bufferedInputStream, fileName);
                            if (ThreadPoolExecutorManager.getInstance().getMainThread() != null && context != null) {
                                // Posting to the main-thread handler means the listener and the
                                // broadcast run on the UI thread, not on the pool thread.
                                ThreadPoolExecutorManager.getInstance().getMainThread().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (httpResultListener != null) {
                                            httpResultListener.onResult(imagePathByUri);
                                        }
                                        if (imagePathByUri != null && !FileFileUtils.androidQ()) {
                                            //刷新图库
                                            FileFileUtils.sendBroadcast(context, imagePathByUri);
                                        }
                                    }
                                });
                            }
                        } else {
                            ThreadPoolExecutorManager.getInstance().getMainThread().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (httpResultListener != null) {
                                        httpResultListener.onError(new Exception());
                                    }
                                }
                            });
                        }
                    } catch (final Exception e) {
                        // Any failure, such as a malformed URL, a timeout or an error while
                        // saving, goes to onError with the exception that was thrown.
                        e.printStackTrace();
                        ThreadPoolExecutorManager.getInstance().getMainThread().post(new Runnable() {
                            @Override
                            public void run() {
                                if (httpResultListener != null) {
                                    httpResultListener.onError(e);
                                }
                            }
                        });
                    } finally {
                        // The finally block runs on success, error and exception paths alike.
                        // Errors while closing are only logged, so they never reach the listener.
                        try {
                            if (bufferedInputStream != null){
                                bufferedInputStream.close();
                            }
                            if (printWriter != null) {
                                printWriter.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

}
