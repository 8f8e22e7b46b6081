/*
 * Downloads an APK from a URL while showing progress, then opens the system installer on it.
 * onCreate binds the views and starts a StartTask. Its background loop writes the response to the
 * path from FileFileUtils.createAppPath and reports back through the VersionTaskListener methods
 * the dialog implements: onStart, onProgressMax, onProgress and onProgressLength while running,
 * then onExecute with a result code. That code is kept in mType and decides what the single button
 * does next: 1 installs, 2 downloads again, 3 closes. The downloaded file is held in the static
 * mApkFile, which the task writes and installApp reads.
 */
package com.calmeno.zqcf.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.dialog.base.BaseDialog;
import com.calmeno.zqcf.dialog.listener.VersionTaskListener;
import com.calmeno.zqcf.file.FileFileUtils;
import com.calmeno.zqcf.file.provider.FileZqcfProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 更新
 */
public class VersionUpDatingDialog extends BaseDialog implements VersionTaskListener, View.OnClickListener {
    /**
     * Result of the last download: 1 success, 2 retryable, 3 error. It is 0 before any result, and
     * then onClick ignores the button.
     */
    private int mType = 0;
    /**
     * Static so the static nested task can set it; being static, it is shared by every instance of
     * this dialog.
     */
    private static File mApkFile;
    private String versionName;
    private String downloadUrl;

    /***********************************************控件********************************************************/
    private TextView tvVersion, tvProcess, tvAtOnce;
    private ProgressBar pbProcess;

    /**
     * 构造器
     *
     * @param context
     * @param versionName
     * @param downloadUrl
     */
    public VersionUpDatingDialog(Context context, String versionName, String downloadUrl) {
        super(context);
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_update_process);
        // Closing by back key or outside tap is disabled; the dialog closes only through dismiss
        // in startUpDating or onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        // The download starts as soon as the dialog is created, with no click needed.
        startUpDating();
    }

    private void initView() {
        tvVersion = findViewById(R.id.dialog_update_process_title_tv_version);
        pbProcess = findViewById(R.id.dialog_update_process_pb_process);
        tvProcess = findViewById(R.id.dialog_update_process_tv_process);
        tvAtOnce = findViewById(R.id.dialog_update_process_tv_at_once);
        tvAtOnce.setOnClickListener(this);
        if (versionName != null && versionName.length() > 0) {
            tvVersion.setText("v" + versionName);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvAtOnce) {
            if (mType == 1) {
                installApp();
            } else if (mType == 2) {
                startUpDating();
            } else if (mType == 3) {
                dismiss();
            }
        }
    }

    private void startUpDating() {
        // With no URL there is nothing to fetch, so the dialog closes at once.
        if (downloadUrl != null && downloadUrl.length() > 0) {
            // The dialog is passed as the listener; AsyncTask runs doInBackground off the main
            // thread and onPreExecute, onProgressUpdate and onPostExecute on it.
            new StartTask(this, getContext()).execute(downloadUrl);
        } else {
            dismiss();
        }
    }

    //1:成功 2:失败 3:错误
    @Override
    public void onExecute(int requestCode) {
        // Stored before acting, because installApp may overwrite it with 2 when the file is
        // missing.
        mType = requestCode;
        if (requestCode == 1) {
            tvAtOnce.setText("安装");
            // A successful download opens the installer right away; the button then lets the user
            // open it again.
            installApp();
        } else if (requestCode == 2) {
            tvAtOnce.setText("立即更新");
        } else if (requestCode == 3) {
            tvAtOnce.setText("失败(关闭)");
        }
    }

    @Override
    public void onStart() {
        if (tvProcess != null) {
            tvProcess.setText("0%");
        }
        if (tvAtOnce != null) {
            tvAtOnce.setText("正在更新...");
        }
    }

    @Override
    public void onProgressMax(int max) {
        if (pbProcess != null) {
            pbProcess.setMax(max);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (tvProcess != null) {
            tvProcess.setText(progress + "%");
        }
    }

    @Override
    public void onProgressLength(int progress) {
        if (pbProcess != null) {
            pbProcess.setProgress(progress);
        }
    }

    private void installApp() {
        if (mApkFile != null && mApkFile.exists() && getContext() != null) {
            try {
                // 打开安装包进行安装
                Intent intent = new Intent("android.intent.action.VIEW");
                // Needed to start an activity from a Context that may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileZqcfProvider.getUriForFile(getContext(), FileZqcfProvider.getProviderName(getContext()), mApkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
                }
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // A missing file turns the button into a retry: mType 2 makes the next click download
            // again.
            mType = 2;
            tvAtOnce.setText("重新安装");
        }
    }

    /**
     * A static nested class holds no implicit reference to the dialog; it reaches the dialog only
     * through versionListener.
     */
    private static class StartTask extends AsyncTask<String, Integer, Integer> {
        private Context context;
        private VersionTaskListener versionListener;
        /**
         * Every path through doInBackground sets this to 1, 2 or 3 before returning.
         */
        int requestCode = 0;

        public StartTask(VersionTaskListener versionListener, Context context) {
            this.context = context;
            this.versionListener = versionListener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (versionListener != null) versionListener.onStart();
        }

        @Override
        protected Integer doInBackground(String... params) {
            HttpURLConnection httpURLConnection = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // Resolves the target path on each run and replaces the shared mApkFile.
                mApkFile = new File(FileFileUtils.createAppPath(context));//创建存储文件
                URL url = new URL(params[0]);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // Connect timeout of 15 s and read timeout of 30 s; a timeout is caught as
                // SocketTimeoutException and reported as 2.
                httpURLConnection.setConnectTimeout(15000);
                httpURLConnection.setReadTimeout(30000);
                httpURLConnection.setRequestMethod("GET");//设置请求方式为get
                // Any status other than 200 returns 2 without writing the file.
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // getContentLength returns -1 when the server sends no length; the max > 0
                    // checks then skip the bar maximum and the percentages.
                    float max = httpURLConnection.getContentLength();//文件大小
                    if (versionListener != null && max > 0) versionListener.onProgressMax((int) max);
                    fos = new FileOutputStream(mApkFile);
                    is = httpURLConnection.getInputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    float len1 = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        len1 += len;
                        if (max > 0) {
                            // Float division avoids integer truncation. For example, with max 2048
                            // the first 1024-byte read gives 1024 / 2048 * 100 = 50 and the second
                            // gives 100.
                            int r = (int) (len1 / max * 100);
                            publishProgress(r);
                        }
                        if (versionListener != null) versionListener.onProgressLength((int) len1);
                    }
                    // Sent even when the length is unknown, so the label always ends at 100%.
                    publishProgress(100);
                    fos.flush();
                    requestCode = 1;
                } else {
                    requestCode = 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Network-type failures give 2, which offers a retry; any other exception, such as
                // a file write error, gives 3, and the button closes the dialog.
                if (e instanceof HttpException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
                    requestCode = 2;
                } else {
                    requestCode = 3;
                }
            } finally {
                try {
                    if (is != null) is.close();
                    if (fos != null) fos.close();
                    if (httpURLConnection != null) httpURLConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return requestCode;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Drops the Context reference once the task is done.
            context = null;
            if (versionListener != null) versionListener.onExecute(integer);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Only the first published value is used, after guarding against an empty call.
            if (versionListener != null && values != null && values.length > 0){
                versionListener.onProgress(values[0]);
            }
        }
    }

}
