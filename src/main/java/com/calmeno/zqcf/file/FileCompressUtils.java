/*
 * Shrinks an image file by sampling, then re-encodes it as JPEG at falling quality until it fits a
 * size limit, and writes the result out.
 */
package com.calmeno.zqcf.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class FileCompressUtils {
    private static final int MAX_SIDE = 2048;//解码后最长边不超过该像素

    /**
     * 质量压缩：把 srcPath 的图片存成 JPEG 到 destPath，质量从 100 每次降 10，直到不超过 maxSizeKb（最低 10）
     */
    public static void compressQuality(Context context, String srcPath, String destPath, int maxSizeKb) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the image size without loading its pixels.
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // Doubles the sample size until the longest side fits. For example, 4000x3000 gives 2,
        // about 2000x1500, and a side of 9000 gives 8.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("decode image failed: " + srcPath);
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        // The size is compared in whole KB, so a limit of 200 allows up to 205,823 bytes. If the
        // image is still too large at quality 10, that last result is written anyway.
        while (outputStream.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }
        bitmap.recycle();
        // The file is written only after encoding has finished; if decoding fails, destPath is not
        // touched.
        try (FileOutputStream fileOutputStream = new FileOutputStream(destPath)) {
            outputStream.writeTo(fileOutputStream);
        }
    }
}
