/*
 * Uploads local files to Qiniu storage in batches and reports one outcome per batch to a listener.
 * Each public entry point first queues a FileTokenRunnable on ThreadPoolExecutorManager to fetch
 * an upload token from requestUrl plus an endpoint suffix. Only inside that token callback does it
 * start one UploadManager.put per distinct path, each under a random object key. Success and error
 * maps, created fresh for each call, collect one outcome per path from the completion callbacks.
 * After each recorded outcome a count check compares their combined size with the number of
 * distinct paths, then fires onComplete when all succeeded or onFail when any failed. The
 * FileLoadListener entry points can also pass through paths starting with a published prefix
 * without uploading them, while upLoadPostImage uses ImageLoadListener and its own count.
 */
package com.calmeno.zqcf.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.calmeno.zqcf.file.listener.FileLoadListener;
import com.calmeno.zqcf.file.listener.ImageLoadListener;
import com.calmeno.zqcf.poolexecutor.ThreadPoolExecutorManager;
import com.calmeno.zqcf.poolexecutor.listener.ThreadHttpListener;
import com.calmeno.zqcf.poolexecutor.runnable.FileTokenRunnable;
import com.calmeno.zqcf.utils.BaseSpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance holds a single UploadManager shared by every batch; per-batch state lives only in
 * the maps passed from method to method, so batches running at the same time do not see each
 * other's outcomes.
 */
public class FileUploadManager {
    /**
     * Set by the first getInstance call and never replaced afterwards.
     */
    private static FileUploadManager manager;
    /**
     * Endpoint names such as qiniutoken are appended directly with no separator added, so the
     * stored value must already end where the endpoint name can follow.
     */
    private String requestUrl;
    private final UploadManager mUploadManager;
    /**
     * Only the first call's requestUrl takes effect; later calls return the existing instance and
     * ignore their argument, so the base URL cannot be changed afterwards.
     */
    public static synchronized FileUploadManager getInstance(String requestUrl) {
        if (manager == null) {
            synchronized (FileUploadManager.class) {
                if (manager == null) {
                    manager = new FileUploadManager(requestUrl);
                }
            }
        }
        return manager;
    }

    private FileUploadManager(String requestUrl) {
        this.requestUrl = requestUrl;
        // Timeouts are in seconds, 10 to connect and 30 for a response. Uploads go over HTTPS to
        // the fixed zone1 region unless the QINIU_UP_HOST setting names an upload host (plain http).
        String upHost = BaseSpUtils.getQiniuUpHost(null);
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)
                .useHttps(upHost == null)
                .responseTimeout(30)
                .zone(upHost == null ? FixedZone.zone1 : new FixedZone(new String[]{upHost}))
                .build();
        mUploadManager = new UploadManager(config,3);
    }


    /**
     * 上传单个文件
     *
     * @param filePath                 文件本地地址
     */
    public void upLoad(Context context, String filePath, FileLoadListener loadListener) {
        // Wraps the single path in a list so it goes through the batch logic; the listener still
        // receives lists even for one file.
        List<String> filePathLists = new ArrayList<>();
        filePathLists.add(filePath);
        upLoad(context, filePathLists, loadListener);
    }

    public void upLoad(Context context, List<String> filePathLists, FileLoadListener loadListener) {
        // A null prefix means no path counts as already published, so every non-null path must
        // exist locally or it is recorded as a failure.
        upLoadImageEmotion(context, filePathLists, null, loadListener);
    }

    /**
     * 上传单个表情
     *
     * @param filePath                 表情本地地址
     */
    public void emoticons(Context context, String filePath, FileLoadListener loadListener) {
        // Wraps the single emoticon path in a list so it goes through the batch logic.
        List<String> filePathLists = new ArrayList<>();
        filePathLists.add(filePath);
        emoticons(context, filePathLists, loadListener);
    }

    /**
     * 上传多个表情
     *
     * @param filePathLists                表情本地地址
     */
    public void emoticons(Context context, List<String> filePathLists, FileLoadListener loadListener) {
        // Emoticons use the qiniuEmojiToken endpoint and object keys prefixed with
        // comment_emticon_, unlike upLoad, which goes to qiniutoken with bare random keys.
        upLoadEmoticons(context, filePathLists, null, loadListener);
    }


    /**
     * 上传多张表情方法
     * @param filePathLists                原图本地地址
     * @param imageEmotionKey              已发布图片标示URL开头
     * @param loadListener              上传结果回调
     */
    public void upLoadEmoticons(Context context, List<String> filePathLists,
                                String imageEmotionKey, FileLoadListener loadListener) {
        // Both maps belong to this one call and are captured by the token callback and by every
        // upload callback of the batch; their keys are the entries of newFilePathList.
        Map<String, String> fileLoadSucceedMap = new HashMap<String, String>();//上传成功的集合
        Map<String, String> fileLoadErrorMap = new HashMap<String, String>();//上传失败的集合
        // The token request runs on the pool and nothing is uploaded until it answers; the
        // non-empty response string itself is passed to Qiniu as the upload token.
        ThreadPoolExecutorManager.getInstance().addRunnable(new FileTokenRunnable(requestUrl + "qiniuEmojiToken", new ThreadHttpListener() {
            @Override
            public void onResult(int code, String response) {
                // A null or empty response fails the whole batch with the caller's original list,
                // before any entry is examined.
                if (response != null && response.length() > 0) {
                    List<String> newFilePathList = new ArrayList<>();
                    Map<String, String> imageEmotionKeyMap = new HashMap<String, String>();//新地址与已发布图片原地址对照表
                    // Builds the entries to resolve, dropping null paths. A path starting with
                    // imageEmotionKey counts as already published: it gets a random suffix so
                    // repeated copies stay distinct entries, and the map remembers the original.
                    // Example with prefix pub/: [pub/a.jpg, /sdcard/b.jpg] becomes [pub/a.jpg_R,
                    // /sdcard/b.jpg], R being randomName().
                    for (String filePath : filePathLists) {
                        if (filePath != null) {
                            if (imageEmotionKey != null && filePath.startsWith(imageEmotionKey)) {
                                String filePathKey = filePath + "_" + FileFileUtils.randomName();
                                newFilePathList.add(filePathKey);
                                imageEmotionKeyMap.put(filePathKey, filePath);
                            } else {
                                newFilePathList.add(filePath);
                            }
                        }
                    }

                    // Locking the success map here serializes this loop's map writes with those of
                    // the upload completion handlers, which lock the same map, because HashMap is
                    // not thread-safe.
                    synchronized (fileLoadSucceedMap) {
                    // Iterating a LinkedHashSet dispatches each distinct entry once in first-seen
                    // order, so a local path listed twice shares one upload and one outcome.
                    for (String filePath : new LinkedHashSet<>(newFilePathList)) {
                        if (filePath != null) {
                            // Published entries are not uploaded; they succeed at once with the
                            // original path as the value, and the count is checked after each, so
                            // a batch made only of published paths completes inside this loop.
                            if (imageEmotionKey != null && filePath.startsWith(imageEmotionKey) ) {
                                if (imageEmotionKeyMap.containsKey(filePath)) {
                                    String imagePath = imageEmotionKeyMap.get(filePath);
                                    fileLoadSucceedMap.put(filePath, imagePath != null ? imagePath : filePath);
                                } else {
                                    fileLoadErrorMap.put(filePath, filePath);
                                }
                                upLoadStatus(newFilePathList, fileLoadSucceedMap, fileLoadErrorMap, loadListener);
                            } else {
                                // A missing local file is recorded as a failure immediately, which
                                // makes the batch end in onFail once every other entry has an
                                // outcome.
                                File file = new File(filePath);
                                if (file.exists()) {
                                    //上传
                                    upLoad(newFilePathList, filePath, fileLoadSucceedMap, fileLoadErrorMap,
                                            "comment_emticon_"+FileFileUtils.randomName(), response, loadListener);
                                } else {
                                    fileLoadErrorMap.put(filePath, filePath);
                                    upLoadStatus(newFilePathList, fileLoadSucceedMap, fileLoadErrorMap, loadListener);
                                }
                            }
                        }
                    }
                    }
                    // When every input was null the list is empty and nothing above reaches the
                    // count check, so this call completes the batch with an empty result.
                    if (newFilePathList.isEmpty()) {
                        upLoadStatus(newFilePathList, fileLoadSucceedMap, fileLoadErrorMap, loadListener);
                    }
                } else {
                    if (loadListener != null) {
                        ThreadPoolExecutorManager.getInstance().mainRunnable(new Runnable() {
                            @Override
                            public void run() {
                                if (loadListener != null) {
                                    loadListener.onFail(filePathLists);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onHttpError(final Throwable throwable) {
                // A failed token request fails the batch on the main thread via mainRunnable; no
                // upload has been started at this point.
                ThreadPoolExecutorManager.getInstance().mainRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (loadListener != null) {
                            loadListener.onFail(filePathLists);
                        }
                    }
                });
            }
        }));
    }

    /**
     * 上传多张表情方法
     * @param filePathLists                原图本地地址
     * @param imageEmotionKey              已发布图片标示URL开头
     * @param loadListener              上传结果回调
     */
    public void upLoadImageEmotion(Context context, List<String> filePathLists,
                                   String imageEmotionKey, FileLoadListener loadListener) {
        // Same flow as upLoadEmoticons except for the qiniutoken endpoint and plain randomName()
        // object keys; both upLoad overloads route here with a null prefix.
        Map<String, String> fileLoadSucceedMap = new HashMap<String, String>();//上传成功的集合
        Map<String, String> fileLoadErrorMap = new HashMap<String, String>();//上传失败的集合
        ThreadPoolExecutorManager.getInstance().addRunnable(new FileTokenRunnable(requestUrl + "qiniutoken", new ThreadHttpListener() {
            @Override
            public void onResult(int code, String response) {
                if (response != null && response.length() > 0) {
                    List<String> newFilePathList = new ArrayList<>();
                    Map<String, String> imageEmotionKeyMap = new HashMap<String, String>();//新地址与已发布图片原地址对照表
                    for (String filePath : filePathLists) {
                        if (filePath != null) {
                            if (imageEmotionKey != null && filePath.startsWith(imageEmotionKey)) {
                                // Suffixing keeps two copies of the same published path as two
                                // entries, each mapped back to the same original in the result.
                                String filePathKey = filePath + "_" + FileFileUtils.randomName();
                                newFilePathList.add(filePathKey);
                                imageEmotionKeyMap.put(filePathKey, filePath);
                            } else {
                                newFilePathList.add(filePath);
                            }
                        }
                    }

                    // Shares the lock with the completion handlers in upLoad so map writes from
                    // both sides do not overlap.
                    synchronized (fileLoadSucceedMap) {
                    for (String filePath : new LinkedHashSet<>(newFilePathList)) {
                        if (filePath != null) {
                            if (imageEmotionKey != null && filePath.startsWith(imageEmotionKey) ) {
                                if (imageEmotionKeyMap.containsKey(filePath)) {
                                    String imagePath = imageEmotionKeyMap.get(filePath);
                                    fileLoadSucceedMap.put(filePath, imagePath != null ? imagePath : filePath);
                                } else {
                                    fileLoadErrorMap.put(filePath, filePath);
                                }
                                upLoadStatus(newFilePathList, fileLoadSucceedMap, fileLoadErrorMap, loadListener);
                            } else {
                                File file = new File(filePath);
                                // Only files present at dispatch time are uploaded; the rest are
                                // recorded as failures under their own path.
                                if (file.exists()) {
                                    //上传
                                    upLoad(newFilePathList, filePath, fileLoadSucceedMap, fileLoadErrorMap,
                                            FileFileUtils.randomName(), response, loadListener);
                                } else {
                                    fileLoadErrorMap.put(filePath, filePath);
                                    upLoadStatus(newFilePathList, fileLoadSucceedMap, fileLoadErrorMap, loadListener);
                                }
                            }
                        }
                    }
                    }
                    if (newFilePathList.isEmpty()) {
                        upLoadStatus(newFilePathList, fileLoadSucceedMap, fileLoadErrorMap, loadListener);
                    }
                } else {
                    if (loadListener != null) {
                        ThreadPoolExecutorManager.getInstance().mainRunnable(new Runnable() {
                            @Override
                            public void run() {
                                if (loadListener != null) {
                                    loadListener.onFail(filePathLists);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onHttpError(final Throwable throwable) {
                ThreadPoolExecutorManager.getInstance().mainRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (loadListener != null) {
                            loadListener.onFail(filePathLists);
                        }
                    }
                });
            }
        }));
    }


    private void upLoadImageEmotionByKey(final Map<String, String> fileLoadSucceedMap,
                                         final Map<String, String> fileLoadErrorMap, String key,
                                         final List<String> newFilePathList, final String filePath, final FileLoadListener loadListener) {
    }

    /**
     * 通过本地文件上传方法
     * @param filePath                    原图本地地址
     * @param fileLoadSucceed             已成功上传地址集合
     * @param key                         七牛key
     * @param token                       七牛token
     */
    private void upLoad(final List<String> filePaths, final String filePath,
                        final Map<String, String> fileLoadSucceed, final Map<String, String> fileLoadError,
                        final String key, final String token, final FileLoadListener loadListener) {
        // Qiniu's callback passes back the object key as s; that key is what the success map
        // stores, so callers receive storage keys rather than local paths for uploaded files.
        mUploadManager.put(filePath, key, token, new
                UpCompletionHandler() {
                    @Override
                    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                        // Recording the outcome and running the count check under one lock means
                        // only the callback that records the last outcome sees a full count, so
                        // the listener fires once.
                        synchronized (fileLoadSucceed) {
                            // Only status code 200 counts as success; a null ResponseInfo or any
                            // other status puts the entry in the error map.
                            if (responseInfo != null && responseInfo.statusCode == 200) {
                                fileLoadSucceed.put(filePath, s);
                            } else {
                                fileLoadError.put(filePath, s);
                            }
                            upLoadStatus(filePaths, fileLoadSucceed, fileLoadError, loadListener);
                        }
                    }
                }, null);
    }

    /**
     * 通过字节数组上传方法
     *
     * @param filePathByte                二进制流
     * @param fileLoadSucceed             已成功上传地址集合
     */
    private void upLoadByByte(Context context, final List<String> filePaths, byte[] filePathByte, final String filePath,
                              final Map<String, String> fileLoadSucceed, final Map<String, String> fileLoadError,
                              final String filePathKey, final String token, final FileLoadListener loadListener) {
        // Same recording as the file upload, but bytes are sent and the outcome is keyed by
        // filePath rather than by the object key, so it still matches an entry of the batch list.
        mUploadManager.put(filePathByte, filePathKey, token, new
                UpCompletionHandler() {
                    @Override
                    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                        synchronized (fileLoadSucceed) {
                            if (responseInfo != null && responseInfo.statusCode == 200) {
                                fileLoadSucceed.put(filePath, s);
                            } else {
                                fileLoadError.put(filePath, s);
                            }
                            upLoadStatus(filePaths, fileLoadSucceed, fileLoadError, loadListener);
                        }
                    }
                }, null);
    }

    /**
     * 回调更新页面方法
     * @param newFilePathList              处理完成的原图地址
     * @param fileLoadSucceed             成功上传原图列表
     * @param fileLoadError             上传失败的原图列表
     */
    private void upLoadStatus(final List<String> newFilePathList, final Map<String, String> fileLoadSucceed,
                              final Map<String, String> fileLoadError, final FileLoadListener loadListener) {
        // The batch finishes only once every entry in newFilePathList has an outcome in one of the
        // two maps. The maps are keyed by path, so a path listed twice is counted once and both
        // list entries get the same result. An empty list completes with an empty result.
        if (fileLoadSucceed.size() + fileLoadError.size() == new HashSet<>(newFilePathList).size()) {
            // Any single failure turns the whole batch into onFail with the full entry list;
            // successful uploads in that batch are not reported.
            if (fileLoadError.size() == 0) {
                List<String> imagePathList = new ArrayList<>();
                // Walks the list rather than the map, so results keep input order and duplicates
                // repeat. Example: entries [a, a, b] with a mapped to k1 and b to k2 give [k1, k1,
                // k2].
                for (String key : newFilePathList) {
                    if (fileLoadSucceed.containsKey(key)) {
                        imagePathList.add(fileLoadSucceed.get(key));
                    }
                }

                if (loadListener != null) {
                    // onComplete runs directly on whichever thread recorded the last outcome, a
                    // pool thread or an upload callback thread, while onFail below is posted
                    // through mainRunnable.
                    loadListener.onComplete(imagePathList, fileLoadSucceed);
                }
            } else {
                ThreadPoolExecutorManager.getInstance().mainRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (loadListener != null) {
                            loadListener.onFail(newFilePathList);
                        }
                    }
                });
            }
        }
    }


    /**
     * 通过RES资源上传方法
     *
     * @param filePath       原图本地地址
     * @param imageEmotionKeyMap   需要更换的对照表
     * @param fileLoadSucceedMap         成功上传原图列表
     * @param fileLoadErrorMap           上传失败的原图列表
     * @param token          七牛token
     */
    private void upLoadImageEmotionByRes(Context context, Map<String, String> fileLoadSucceedMap,
                                         Map<String, String> fileLoadErrorMap, List<String> filePaths,
                                         String filePath, Map<String, Integer> imageEmotionKeyMap,
                                         String token, FileLoadListener loadListener) {
        // The resource id for this entry comes from imageEmotionKeyMap; a missing entry or an id
        // of 0 is recorded as a failure under filePath, followed by the usual count check.
        if (imageEmotionKeyMap != null && imageEmotionKeyMap.containsKey(filePath)) {
            int resId = imageEmotionKeyMap.get(filePath);
            if (resId != 0) {
                // The resource is decoded and re-encoded as JPEG at quality 100; the bitmap is
                // recycled only after its bytes are copied into the array, before the upload
                // starts.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                bitmap.recycle();
                // Each resource upload gets its own random object key, while its outcome is stored
                // under filePath.
                upLoadByByte(context, filePaths, bytes, filePath, fileLoadSucceedMap,
                        fileLoadErrorMap, FileFileUtils.randomName(), token, loadListener);
            } else {
                fileLoadErrorMap.put(filePath, filePath);
                upLoadStatus(filePaths, fileLoadSucceedMap, fileLoadErrorMap, loadListener);
            }
        } else {
            fileLoadErrorMap.put(filePath, filePath);
            upLoadStatus(filePaths, fileLoadSucceedMap, fileLoadErrorMap, loadListener);
        }
    }

    /**
     * Token-stage failures for ImageLoadListener go through here so that onFail is delivered on
     * the main thread.
     */
    private void upLoadError(final ImageLoadListener imageLoadListener) {
        ThreadPoolExecutorManager.getInstance().mainRunnable(new Runnable() {
            @Override
            public void run() {
                if (imageLoadListener != null) {
                    imageLoadListener.onFail();
                }
            }
        });
    }

    /**
     * 上传圈子图片
     * @param filePathLists               原图地址列表
     * @param imageLoadListener          上传结果回调
     */
    public void upLoadPostImage(final List<String> filePathLists, final ImageLoadListener imageLoadListener) {
        // Uses the same qiniutoken endpoint as upLoadImageEmotion but reports through
        // ImageLoadListener, delivering a map from local path to storage key instead of an ordered
        // list.
        ThreadPoolExecutorManager.getInstance().addRunnable(new FileTokenRunnable(requestUrl + "qiniutoken",
              new ThreadHttpListener() {
                  @Override
                  public void onResult(int code, String response) {
                      // Fresh maps for each token response, shared by all upload callbacks started
                      // from this call.
                      Map<String, String> succeedMap = new HashMap<>();
                      Map<String, String> errorMap = new HashMap<>();
                      // filePathSize counts each path once, as the maps keyed by path do. A null
                      // or missing entry fails the whole list once, before any upload starts.
                      if (filePathLists != null && filePathLists.size() > 0) {
                          int filePathSize = new HashSet<>(filePathLists).size();
                          for (String filePath : filePathLists) {
                              if (filePath == null || !new File(filePath).exists()) {
                                  upLoadError(imageLoadListener);
                                  return;
                              }
                          }
                          // Distinct paths only, in first-seen order, each under its own random
                          // object key. Example: [/a.jpg, /b.jpg, /a.jpg] gives filePathSize 2 and
                          // two uploads.
                          for (String filePath : new LinkedHashSet<>(filePathLists)) {
                              File file = new File(filePath);
                              if (file.exists()) {
                                  //上传
                                  String imagePathKey = FileFileUtils.randomName();
                                  upLoadQiNiu(filePathSize, filePath, imagePathKey, response, succeedMap, errorMap, imageLoadListener);
                              } else {
                                  upLoadError(imageLoadListener);
                              }
                          }
                      } else {
                          upLoadError(imageLoadListener);
                      }
                  }

                @Override
                public void onHttpError(final Throwable throwable) {
                    // A failed token request fails the post with no upload started.
                    upLoadError(imageLoadListener);
                }

            }));
    }

    /**
     * 上传圈子图片
     * @param filePathSize              原图数量
     * @param filePath                  原图地址
     * @param imageImagePathKey        七牛唯一标示符
     * @param qiNiuToken               七牛令牌
     */
    private void upLoadQiNiu(final int filePathSize, final String filePath, String imageImagePathKey, String qiNiuToken,
                             final Map<String, String> succeedMap, final Map<String, String> errorMap,
                             final ImageLoadListener imageLoadListener) {
        if (mUploadManager != null) {
            // As in upLoad, the stored value is the key reported back by Qiniu, and only status
            // code 200 counts as success.
            mUploadManager.put(filePath, imageImagePathKey, qiNiuToken, new UpCompletionHandler() {
                @Override
                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                    if (responseInfo != null && responseInfo.statusCode == 200) {
                        succeedMap.put(filePath, s);
                    } else {
                        errorMap.put(filePath, s);
                    }
                    upLoadQiNiuSucceedDisposeImageList(filePathSize, succeedMap, errorMap, imageLoadListener);
                }
            }, null);
        }
    }

    /**
     * 发布内容显示准备
     * @param filePathSize              原图数量
     * @param succeedMap                上传成功的原图地址列表
     * @param errorMap                 上传失败的原图地址列表
     * @param fileLoadListener         上传结果回调
     */
    private void upLoadQiNiuSucceedDisposeImageList(int filePathSize, Map<String, String> succeedMap,
                                         Map<String, String> errorMap, final ImageLoadListener fileLoadListener) {
        if (succeedMap != null && errorMap != null) {
            // The batch is done once the two maps hold filePathSize distinct paths; in the example
            // above that is after both /a.jpg and /b.jpg report.
            if (succeedMap.size() + errorMap.size() == filePathSize) {
                if (errorMap.size() == 0) {
                    if (fileLoadListener != null) {
                        // The listener receives the success map itself, keyed by local path; like
                        // onFail here, it is called on the upload callback's thread rather than
                        // through mainRunnable.
                        fileLoadListener.onComplete(succeedMap);
                    }
                } else {
                    if (fileLoadListener != null) {
                        fileLoadListener.onFail();
                    }
                }
            }
        } else {
            if (fileLoadListener != null) {
                fileLoadListener.onFail();
            }
        }
    }
}
