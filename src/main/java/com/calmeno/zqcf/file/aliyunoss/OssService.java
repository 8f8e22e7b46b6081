/*
 * Wraps one OSS bucket and turns several asynchronous uploads into one batch result. asyncPutVideo
 * sends a CRC64-checked put request. Each completion, success or failure, records the local path
 * and object key in succeedMap or errorMap and raises finishedCount under the instance lock. When
 * the count equals the batch size passed with each upload, the callback gets either the success
 * map or a bare failure, and the state is reset. Batches on one instance must not overlap, because
 * they share the counter and maps.
 */
package com.calmeno.zqcf.file.aliyunoss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OssService {
    public OSS mOss;
    private String mBucket;
    /**
     * Keyed by local file path with the object key as value; touched only under the instance lock,
     * and replaced after each finished batch.
     */
    Map<String, String> succeedMap = new HashMap<>();
    Map<String, String> errorMap = new HashMap<>();
    private int finishedCount = 0;


    public OssService(OSS oss, String bucket ) {
        this.mOss = oss;
        this.mBucket = bucket;

    }

    public void asyncPutVideo(String fileName, String filePath, int filePathSize, OssServiceCallback callBack) {
        // An empty object key or a missing local file fails at once, with no request sent and
        // finishedCount left unchanged.
        if (fileName.equals("")) {
            callBack.onFailure();
            return;
        }
        if (!new File(filePath).exists()) {
            callBack.onFailure();
            return;
        }
        PutObjectRequest put = new PutObjectRequest(mBucket, fileName, filePath);
        // Asks the SDK to check the uploaded data with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES);


        //设置上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // the SDK answers concurrent uploads on its own threads: one result at a time
                synchronized (OssService.this) {
                    // Only HTTP status 200 counts as success; any other status goes to errorMap,
                    // so that one file makes the whole batch fail.
                    if (result.getStatusCode() == 200) {
                        succeedMap.put(request.getUploadFilePath(), request.getObjectKey());
                    } else {
                        errorMap.put(request.getUploadFilePath(), request.getObjectKey());
                    }
                    upLoadListCallback(filePathSize, callBack);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                synchronized (OssService.this) {
                    // Keyed by path, so two uploads of the same path in one batch keep one map
                    // entry, yet both still count toward finishedCount.
                    errorMap.put(request.getUploadFilePath(), request.getObjectKey());
                    upLoadListCallback(filePathSize, callBack);
                }
            }
        });

    }


    private void upLoadListCallback(int filePathSize, OssServiceCallback callBack) {
        if (succeedMap == null || errorMap == null) {
            callBack.onFailure();
            return;
        }
        finishedCount++;
        // With filePathSize 3, the first two results only raise the count to 1 and 2; the third
        // reaches 3 and reports. A single error among them gives onFailure, and the successful
        // keys are not passed on.
        if (finishedCount==filePathSize){
            if (errorMap.size()==0) {
                if (callBack != null)
                    callBack.onSuccess(succeedMap);
            }else {
                if (callBack != null)
                    callBack.onFailure();
            }
            // the next upload starts from empty results; the callback keeps the map it was given
            succeedMap = new HashMap<>();
            errorMap = new HashMap<>();
            finishedCount = 0;
        }
    }


}
