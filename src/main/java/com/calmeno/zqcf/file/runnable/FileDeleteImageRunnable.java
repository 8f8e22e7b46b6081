/*
 * Deletes a list of files on whichever thread runs it. On devices where FileFileUtils.androidQ()
 * is false, it then posts a folder-notify broadcast to the main thread for the first path.
 */
package com.calmeno.zqcf.file.runnable;

import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.file.FileFileUtils;
import com.calmeno.zqcf.poolexecutor.ThreadPoolExecutorManager;

import java.util.List;

/**
 * @intro: 删除选中的图片线程
 */
public class FileDeleteImageRunnable implements Runnable {

    /**
     * 待删除的文件
     */
    private List<String> imagePathList;

    /**
     * @param imagePathList 需要删除的文件集合
     */
    public FileDeleteImageRunnable(List<String> imagePathList) {
        this.imagePathList = imagePathList;
    }

    @Override
    public void run() {
        if (imagePathList != null && imagePathList.size() > 0) {
            // Only the first path is broadcast, once per run, however many files are deleted.
            String imagePath = imagePathList.get(0);
            for (String path : imagePathList) {
                FileFileUtils.deletePtah(path);
            }
            sendBroadcastFolder(imagePath);
        }
    }

    /**
     * 删除后，通知文件夹
     *
     * @param imagePath 文件地址
     */
    public void sendBroadcastFolder(final String imagePath) {
        if (!FileFileUtils.androidQ()) {
            ThreadPoolExecutorManager
                    .getInstance()
                    .mainRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the application context from CommonParam, so the posted task
                            // holds no reference to any screen.
                            FileFileUtils.sendBroadcastFolder(CommonParam.getInstance().getApplication(), imagePath);
                        }
                    });

        }
    }

}
