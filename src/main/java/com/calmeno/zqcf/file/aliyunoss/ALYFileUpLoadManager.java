/*
 * Uploads local video and audio files to object storage through one shared OSS client whose
 * credentials come from an STS address passed to OSSAuthCredentialsProvider. A single instance is
 * built on the first getInstance call and holds two OssService objects, one per bucket, so video
 * and audio batches keep separate result counters. loadVideo checks that every path exists before
 * any upload starts, then sends each file under a random ".mp4" name. Results reach the caller
 * through OssServiceCallback once the whole batch has finished.
 */
package com.calmeno.zqcf.file.aliyunoss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.qiniu.android.utils.StringUtils;
import com.calmeno.zqcf.file.FileFileUtils;
import com.calmeno.zqcf.utils.BaseSpUtils;

import java.io.File;
import java.util.List;

public class ALYFileUpLoadManager {

    private final OssService ossServiceVideo;
    private final OssService ossServiceAudio;
    private static ALYFileUpLoadManager manager;

    /**
     * Only the first call's context builds the client; later calls return that same instance
     * whatever arguments they pass.
     */
    public static synchronized ALYFileUpLoadManager getInstance(Context context,int UploadType){
        if (manager==null){
            synchronized (ALYFileUpLoadManager.class){
                if (manager==null){
                    manager =new ALYFileUpLoadManager(context,UploadType);
                }
            }
        }
        return  manager;
    }

    private ALYFileUpLoadManager(Context context, int UploadType){
        OSSAuthCredentialsProvider provider = new OSSAuthCredentialsProvider(BaseSpUtils.getOssStsUrl("https://203.0.113.1:9998"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时 15秒
        conf.setSocketTimeout(15 * 1000); // socket超时 15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数 5个
        // The SDK retries a failed request at most two more times before reporting failure.
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(context, BaseSpUtils.getOssEndpoint("https://oss-cn-beijing.aliyuncs.com"), provider, conf);
        OSSLog.enableLog();
        ossServiceVideo = new OssService(oss, "rrc-video");
        ossServiceAudio = new OssService(oss, "rrc-audio");
    }

    public void loadVideo(List<String> files, OssServiceCallback callBack) {
        if (files != null && files.size() > 0) {
            for (String file : files) {
                // A null or missing path fails the whole call before a single upload starts, so
                // the batch is never partly sent; a null or empty list does nothing and never
                // calls back.
                if (file == null || !new File(file).exists()) {
                    callBack.onFailure();
                    return;
                }
            }
            for (String file : files) {
                String fileName = FileFileUtils.randomName() + ".mp4";
                // Each upload carries the batch size, e.g. 3 for three files, so OssService calls
                // back once, after the third result.
                ossServiceVideo.asyncPutVideo(fileName, file, files.size(), callBack);
            }
        }
    }

    public void loadAudio(String file, OssServiceCallback callBack){

        if (!StringUtils.isBlank(file)) {
            // A blank path returns without any callback; no extension is added to the random name,
            // unlike videos, and the batch size of 1 makes the single result report at once.
            if (file == null || !new File(file).exists()) {
                callBack.onFailure();
                return;
            }
            String fileName = FileFileUtils.randomName();
            ossServiceAudio.asyncPutVideo(fileName, file, 1, callBack);
        }
    }

}
