package com.calmeno.zqcf.file;

import android.content.Context;
import android.graphics.Bitmap;

import com.calmeno.testing.ServerTestCase;
import com.calmeno.zqcf.file.listener.FileLoadListener;
import com.calmeno.zqcf.http.Config;
import com.calmeno.zqcf.utils.BaseSpUtils;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QiniuUploadTest extends ServerTestCase {
    private List<String> keys;

    @Test
    public void preparedImagesAndAnEmoticonGoUpWithTheServersTokens() throws Exception {
        BaseSpUtils.setQiniuUpHost(server.qiniuUpHost());
        Context app = device.app();
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File gif = new File(app.getCacheDir(), "moving.gif");
        Files.write(gif.toPath(), "GIF89a\u0001\u0000\u0001\u0000 not decoded".getBytes("ISO-8859-1"));

        String jpg = FileFileUtils.copyCompressImage(app, png.getPath());
        String gifCopy = FileFileUtils.copyCompressImage(app, gif.getPath());
        assertEquals("image", new File(jpg).getParentFile().getName());
        assertEquals("image", new File(gifCopy).getParentFile().getName());
        assertArrayEquals(Files.readAllBytes(gif.toPath()), Files.readAllBytes(new File(gifCopy).toPath()));

        FileUploadManager uploads = FileUploadManager.getInstance(Config.getInstance().requestUrl());
        uploads.upLoad(app, Arrays.asList(jpg, gifCopy), listener());
        await("images uploaded", () -> keys != null);
        assertEquals(2, keys.size());
        assertArrayEquals(Files.readAllBytes(new File(jpg).toPath()), server.uploadedFile("images/" + keys.get(0)));
        assertArrayEquals(Files.readAllBytes(gif.toPath()), server.uploadedFile("images/" + keys.get(1)));

        keys = null;
        uploads.emoticons(app, gifCopy, listener());
        await("emoticon uploaded", () -> keys != null);
        assertTrue(keys.get(0), keys.get(0).startsWith(com.calmeno.zqcf.emotion.EmotionManager.RRC_APP_EMOTION_IMAGE + "_"));
        assertArrayEquals(Files.readAllBytes(gif.toPath()), server.uploadedFile("emoji/" + keys.get(0)));
    }

    @Test
    public void theSameImageChosenTwiceGoesUpOnceAndCompletes() throws Exception {
        BaseSpUtils.setQiniuUpHost(server.qiniuUpHost());
        File png = new File(device.app().getCacheDir(), "twice.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FileUploadManager.getInstance(Config.getInstance().requestUrl())
                .upLoad(device.app(), Arrays.asList(png.getPath(), png.getPath()), listener());
        await("uploaded", () -> keys != null);
        assertEquals(2, keys.size());
        assertEquals(keys.get(0), keys.get(1));
        assertArrayEquals(Files.readAllBytes(png.toPath()), server.uploadedFile("images/" + keys.get(0)));
    }

    private FileLoadListener listener() {
        return new FileLoadListener() {
            @Override
            public void onComplete(List<String> imagePathList, Map<String, String> fileLoadSucceedMap) {
                keys = imagePathList;
            }

            @Override
            public void onFail(List<String> filePathList) {
                keys = Collections.singletonList("failed");
            }
        };
    }
}
