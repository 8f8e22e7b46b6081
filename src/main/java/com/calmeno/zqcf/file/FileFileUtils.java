/*
 * Creates, fills, locates and removes the app's image, video, audio and APK files, choosing
 * between the app's external-files sandbox, shared external storage and MediaStore rows according
 * to the CommonUtils version checks. Path builders such as createAppointFilePath, createFilePath
 * and createFilePathByBox join a folder name to a randomName() file name. The createNewFile and
 * createFile helpers then make the parent folders and replace any existing file with an empty one.
 * Save methods either insert a MediaStore row, stream bytes through the ContentResolver and read
 * the row's DATA column back as a path, or copy into a plain file in 100 KB chunks. Copy methods
 * close their streams through closeSilently, and many failures end as a null return rather than an
 * exception.
 */
package com.calmeno.zqcf.file;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;
import androidx.loader.content.CursorLoader;

import com.qiniu.android.utils.StringUtils;
import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.common.utils.CommonUtils;
import com.calmeno.zqcf.file.provider.FileZqcfProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Random;

/**
 * 文件创建
 *
 */
public class FileFileUtils {
    /**
     * Chunk size for the buffered copy loops in this class; each loop writes and flushes one chunk
     * per read until read returns -1.
     */
    private static final int BUFFER_SIZE = 1024 * 100; // 100k

    //下载应用创建appFile
    public static File createAppFile(Context context) throws Exception {
        // createFolderFilePath already creates the file at this path; createNewFile then deletes
        // and recreates it, so the returned File is a new empty ".apk" file, and null comes back
        // when that second creation reports false.
        String appFileStr = createFolderFilePath(context, "file", ".apk");
        if (createNewFile(appFileStr)) {
            return new File(appFileStr);
        }
        return null;
    }

    //创建图片
    public static String createImagePath(Context context) throws IOException {
        // Same two-step creation as createAppFile: an empty ".jpg" file in the "image" folder,
        // whose path is returned, or null when the second createNewFile reports false.
        String imageFileStr = createFolderFilePath(context, "image", ".jpg");
        if (createNewFile(imageFileStr)) {
            return imageFileStr;
        }
        return null;
    }

    //创建图片
    public static String createImagePathFromUri(Context context) throws IOException {
        // Before Android 10 the URI is a FileProvider or file URI, which has no data column to query.
        return CommonUtils.android10() ? imagePathFromUri(context, createMediaStoreUri(context, ".jpg")) : createImagePath(context);
    }

    /**
     * Unlike createImagePathFromUri this returns the URI itself, whose form depends on the branch
     * taken in createMediaStoreUri: a MediaStore content URI, a FileProvider URI or a plain file
     * URI.
     */
    public static Uri createImageUri(Context context) throws IOException {
        return createMediaStoreUri(context, ".jpg");
    }

    // 创建音频文件
    public static String createAudioPath(Context context, String fileName, String suffix) throws IOException {
        // Here fileName is used as the folder name and suffix as the extension, e.g. ("audio",
        // ".aac") gives "<millis>_<n>.aac" inside an "audio" folder under the root chosen by
        // createAppointFilePath.
        String audioFileStr = createFolderFilePath(context, fileName, suffix);
        if (createNewFile(audioFileStr)) {
            return audioFileStr;
        }
        return null;
    }

    //创建视频
    public static String createVideoPath(Context context) throws IOException {
        // Same two-step creation as createImagePath, for an empty ".mp4" file in the "video"
        // folder.
        String videoFileStr = createFolderFilePath(context, "video", ".mp4");
        if (createNewFile(videoFileStr)) {
            return videoFileStr;
        }
        return null;
    }

    //创建视频
    public static String createVideoPathFromUri(Context context) throws IOException {
        // When android10() is true a MediaStore video row is inserted and its DATA column read
        // back as the path; otherwise a sandbox or shared-storage file is created directly and its
        // path returned.
        return CommonUtils.android10() ? videoPathByUri(context, createMediaStoreUri(context, ".mp4")) : createVideoPath(context);
    }

    /**
     * The ".mp4" suffix makes createMediaStoreUri pick the video collection and the "video/mp4"
     * type on its android10() branch.
     */
    public static Uri createVideoUri(Context context) throws IOException {
        return createMediaStoreUri(context, ".mp4");
    }

    /**
     * The suffix argument is the folder name and suffixName the extension, joined to a fresh
     * randomName(); e.g. ("image", ".jpg") asks createAppointFilePath for "<millis>_<n>.jpg"
     * inside an "image" folder.
     */
    private static String createFolderFilePath(Context context, String suffix, String suffixName) throws IOException {
        return createAppointFilePath(context, suffix, randomName() + suffixName);
    }

    //创建图片路径
    public static String createAppointFilePath(Context context, String suffix, String randomNameStr) throws IOException {
        // The path is built first, then createNewFile makes its parent folders and replaces any
        // existing file; the path is returned only when that creation reports true.
        String createPath = null;
        if (CommonUtils.android10()) {
            // android10从公共目录拿不到资源
            createPath = createFileByBox(context, suffix, randomNameStr);
        } else {
            // Outside the android10() branch the folder sits under createFolderPath's root plus
            // "/zqcf/", e.g. "<root>/zqcf/image", and the file name follows after a slash.
            String folderStr = createFolderPath(context, "/zqcf/" + suffix);
            createPath = folderStr + "/" + randomNameStr;
        }
        if (createNewFile(createPath)) {
            return createPath;
        }
        return null;
    }

    private static String createFolderPath(Context context, String appFileStr) {
        String storrageState = Environment.getExternalStorageState();
        // If external storage is not mounted the root falls back to the app's external cache
        // directory instead of the shared storage root.
        String sdCardPathStr = storrageState.equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : context.getExternalCacheDir().getAbsolutePath();
        String folderPathStr = sdCardPathStr + appFileStr;
        return folderPathStr;
    }

    private static String createFileByBox(Context context, String suffixStr, String nameStr) {
        // Builds "<external files dir>/<suffixStr>/<nameStr>" as a string only; the caller creates
        // the file afterwards.
        String path = context.getExternalFilesDir(null).getAbsolutePath();
        String sandboxPath = path + "/" + suffixStr + "/" + nameStr;
        return sandboxPath;
    }

    //创建新文件夹
    public static boolean createNewFolder(String path) {
        return createNewFolder(new File(path));
    }

    //创建新文件夹
    public static boolean createNewFolder(File newFile) {
        // Only the parent directory chain is checked and created, not newFile itself; the result
        // is true when the parent already exists, otherwise whatever mkdirs reports.
        if (!newFile.getParentFile().exists()) {
            return newFile.getParentFile().mkdirs();
        }
        return true;
    }

    //创建新文件
    private static boolean createNewFile(String path) throws IOException {
        return createNewFile(new File(path));
    }

    //创建新文件
    private static boolean createNewFile(File file) throws IOException {
        //判断文件的父级文件夹是否存在
        if (!file.getParentFile().exists()) {
            // Parent folders are made so that createNewFile below does not fail on a missing
            // directory; the mkdirs result is not checked.
            file.getParentFile().mkdirs();
        }
        //判断文件存在
        if (file.exists()) {
            // An existing file is deleted so that a reused path still yields a new empty file.
            file.delete();
        }
        // If the delete failed the file still exists and false is returned; otherwise the result
        // of File.createNewFile, which is false if the file appeared in between.
        if (!file.exists()) {
            return file.createNewFile();
        }
        return false;
    }

    /**
     * Produces a URI that a camera or writer can target, by one of three branches: an inserted
     * MediaStore row, a FileProvider URI for a newly created file, or a plain file URI for a newly
     * created file.
     */
    public static Uri createMediaStoreUri(Context context, String suffix) throws IOException {
        Uri mediaStoreUri;
        if (CommonUtils.android10()) {
            ContentValues contentValues = new ContentValues();
            // The Images.Media column names are the shared MediaColumns names, so the same keys
            // also describe a row in the video collection.
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, randomName() + suffix);//拍摄照片的文件名
            String mimeType = !TextUtils.equals(suffix, ".mp4") ? "image/*" : "video/mp4";
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            // RELATIVE_PATH places the new item under the shared DCIM folder.
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            Uri uri = TextUtils.equals(suffix, ".mp4") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // insert may return null, which saveFile checks before opening a stream.
            mediaStoreUri = context.getContentResolver().insert(uri, contentValues);
        } else if (CommonUtils.android7()) {
            String suffixStr = !TextUtils.equals(suffix, ".mp4") ? "image" : "video";
            // The file is created on disk before the URI is built, so the FileProvider URI refers
            // to an existing empty file; the authority comes from
            // FileZqcfProvider.getProviderName.
            String imagePath = createFolderFilePath(context, suffixStr, suffix);
            File outputImage = new File(imagePath);
            mediaStoreUri = FileProvider.getUriForFile(context, FileZqcfProvider.getProviderName(context), outputImage);
        } else {
            String suffixStr = !TextUtils.equals(suffix, ".mp4") ? "image" : "video";
            String imagePath = createFolderFilePath(context, suffixStr, suffix);
            // This branch is taken when both android10() and android7() are false, and exposes the
            // created file as a file URI.
            mediaStoreUri = Uri.fromFile(new File(imagePath));
        }
        return mediaStoreUri;
    }

    /**
     * Resolves a content URI to a filesystem path by querying its DATA column; with a null context
     * the URI's own path component is returned instead, and a null URI gives null.
     */
    public static String imagePathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return uri != null ? uri.getPath() : null;
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, uri, proj, null, null, null);
        // loadInBackground runs the query on the calling thread, so this method blocks until the
        // query completes.
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read; for a single-item URI that row is the item itself.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    /**
     * Video counterpart of imagePathFromUri with the same null handling, reading the Video DATA
     * column instead.
     */
    public static String videoPathByUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return uri != null ? uri.getPath() : null;
        }
        String[] proj = {MediaStore.Video.Media.DATA};
        CursorLoader loader = new CursorLoader(context, uri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    //创建压缩文件
    public static String copyCompressImage(Context context, String path) throws IOException {
        // Returns null without touching disk when context or path is null.
        String compressImage = null;
        if (context != null && path != null) {
            // The check ignores case, so ".GIF" also takes this branch, which copies without
            // recompression.
            if (path.toLowerCase().endsWith(".gif")) {
                //gif
                compressImage = createFolderFilePath(context, "image", ".gif");
                // REPLACE_EXISTING is needed because createFolderFilePath has already created an
                // empty target file, and Files.copy would otherwise refuse to overwrite it.
                java.nio.file.Files.copy(new File(path).toPath(), new File(compressImage).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } else {
                //创建新的图片文件
                compressImage = createFolderFilePath(context, "image", ".jpg");
                //已存在的图片需要压缩重新存储
                FileCompressUtils.compressQuality(context, path, compressImage, 300);
            }
        }
        // Path of the new copy, a ".gif" or ".jpg" file in the "image" folder.
        return compressImage;
    }

    // ------------------------------------------------图片、视频保存到公共目录 ----------------------------------------------
    public static String saveImagePathFromUri(Context context, Bitmap bitmap, int quality) {
        // On the android10() branch the bitmap is written as JPEG into a new MediaStore image row
        // and the row's DATA path is returned; otherwise it goes to a plain file through
        // saveImagePathBox.
        return CommonUtils.android10() ? imagePathFromUri(context, saveImageFromBitmap(context, bitmap, quality)) : saveImagePathBox(context, bitmap, quality);
    }

    //保存图片
    public static Uri saveImageFromBitmap(Context context, Bitmap bitmap, int quality) {
        // The bitmap is JPEG-encoded in memory first, so the whole encoded image is held as a byte
        // array before saveFile streams it out.
        InputStream sourceInput = bitmapInputStream(bitmap, quality);
        return saveFile(context, sourceInput, ".jpg");
    }

    // 保存图片到沙盒目录
    public static String saveImagePathBox(Context context, Bitmap bitmap, int quality) {
        // Same in-memory JPEG encoding, written to a file created by createImagePath.
        InputStream inputStream = bitmapInputStream(bitmap, quality);
        return saveFileBox(context, inputStream, ".jpg");
    }

    public static String saveVideoPathFromUri(Context context, InputStream inputStream) {
        // Video counterpart of saveImagePathFromUri; the stream is copied byte for byte with no
        // re-encoding.
        return CommonUtils.android10() ? videoPathByUri(context, saveVideoFromBitmap(context, inputStream)) : saveVideoPathBox(context, inputStream);
    }

    /**
     * Takes a raw stream rather than a bitmap and copies it into a new MediaStore ".mp4" target
     * via saveFile.
     */
    public static Uri saveVideoFromBitmap(Context context, InputStream inputStream) {
        return saveFile(context, inputStream, ".mp4");
    }
    // 保存视频到沙盒目录
    public static String saveVideoPathBox(Context context, InputStream inputStream) {
        return saveFileBox(context, inputStream, ".mp4");
    }

    /**
     * Returns null for a null bitmap; quality is the JPEG quality from 0, smallest, to 100, best.
     */
    public static InputStream bitmapInputStream(Bitmap bitmap, int quality) {
        InputStream sourceInput = null;
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            sourceInput = new ByteArrayInputStream(baos.toByteArray());
            // Closing a ByteArrayOutputStream has no effect, and toByteArray has already copied
            // the bytes out.
            closeSilently(baos);
        }
        return sourceInput;
    }

    //获取图片和视频Uri
    public static Uri saveFile(Context context, InputStream inputStream, String suffix) {
        BufferedInputStream bufIn = null;
        BufferedOutputStream bufOut = null;
        OutputStream out = null;
        Uri mediaStoreUri = null;
        try {
            bufIn = new BufferedInputStream(inputStream);
            // The target is created before any byte is read, so a MediaStore row or empty file
            // exists even if the copy fails later.
            mediaStoreUri = createMediaStoreUri(context, suffix);
            if (mediaStoreUri != null) {
                // openOutputStream may return null; the URI is then still returned with nothing
                // written to it.
                out = context.getContentResolver().openOutputStream(mediaStoreUri);
                if (out != null) {
                    bufOut = new BufferedOutputStream(out);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int n = bufIn.read(buffer);
                    while (n >= 0) {
                        bufOut.write(buffer, 0, n);
                        // Flushing after every chunk pushes each chunk straight to the provider
                        // instead of keeping it in the buffered stream.
                        bufOut.flush();
                        n = bufIn.read(buffer);
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            // Any IOException, from creating the target or from copying, turns the result into
            // null, so callers see failure as a null URI.
            mediaStoreUri = null;
        } finally {
            // The caller's input stream is closed here through bufIn, so it cannot be reused; out
            // is closed again after bufOut has already closed it, and any error from that is
            // swallowed.
            closeSilently(bufIn);
            closeSilently(bufOut);
            closeSilently(out);
        }
        return mediaStoreUri;
    }

    //保存图片或视频到沙盒目录
    public static String saveFileBox(Context context, InputStream inputStream, String suffix) {
        BufferedInputStream bufIn = null;
        BufferedOutputStream bufOut = null;
        String folderFilePath = null;
        FileOutputStream fos = null;
        try {
            bufIn = new BufferedInputStream(inputStream);
            // Only ".mp4" selects the video folder; any other suffix is saved in the image folder
            // under a ".jpg" name.
            if (TextUtils.equals(suffix, ".mp4")) {
                folderFilePath = createVideoPath(context);
            } else {
                folderFilePath = createImagePath(context);
            }
            if (folderFilePath != null) {
                // FileOutputStream opens the empty file that createImagePath or createVideoPath
                // left and truncates it.
                fos = new FileOutputStream(folderFilePath);
                bufOut = new BufferedOutputStream(fos);
                byte[] buffer = new byte[BUFFER_SIZE];
                int n = bufIn.read(buffer);
                while (n >= 0) {
                    bufOut.write(buffer, 0, n);
                    bufOut.flush();
                    n = bufIn.read(buffer);
                }
            }

        } catch (IOException ex) {
            // The error is only logged, and folderFilePath keeps the path that was created before
            // it, so that path is returned.
            ex.printStackTrace();
        } finally {
            closeSilently(bufIn);
            closeSilently(bufOut);
            closeSilently(fos);
        }
        return folderFilePath;
    }

    //验证图片合法性
    public static boolean imageExists(Context context, String imagePath) {
        // A file counts only when it exists and is non-empty, so the zero-byte files made by the
        // path helpers read as absent; a null or empty path gives false.
        boolean imageExists = false;
        if (imagePath != null && imagePath.length() > 0) {
            File file = new File(imagePath);
            imageExists = file.exists();
            if (file.exists() && file.length() == 0) {
                imageExists = false;
            }
        }
        return imageExists;
    }

    //验证视频合法性
    public static boolean videoExists(Context context, String imagePath) {
        // Any http or https URL is accepted without checking the remote resource.
        if (URLUtil.isNetworkUrl(imagePath)) {
            return true;
        }
        if (StringUtils.isNullOrEmpty(imagePath)) {
            return false;
        }
        File file = new File(imagePath);
        if (file.exists()) {
            return true;
        }
        // A path missing on disk may still be recorded in MediaStore, so the files collection is
        // searched for a row whose DATA equals the exact path, and a match counts as existing.
        String[] projection = {MediaStore.Video.Media.DATA};
        String selection = MediaStore.Video.Media.DATA + " = ?";
        String[] selectionArgs = {imagePath}; // 要查询的文件路径
        // try-with-resources closes the cursor on both returns and tolerates a null cursor.
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                projection,
                selection,
                selectionArgs,
                null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // 获取查询结果中的文件路径列数据
                cursor.getString(0);
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean isDamageVideo(MediaMetadataRetriever media, String path) {
        // Damage is assumed until a frame decodes: a failing setDataSource or getFrameAtTime, or a
        // null frame, leaves true. The caller supplies media and keeps ownership of it.
        boolean isDamage = true;
        try {
            media.setDataSource(path);
            Bitmap bitmap = media.getFrameAtTime();
            if (bitmap != null) {
                isDamage = false;
            }
        } catch (Exception e) {
        }
        return isDamage;
    }

    /**
     * fileName is passed on as the file's extension, e.g. ".jpg" gives "<millis>_<n>.jpg" in the
     * image folder and ".mp4" a file in the video folder; a null context returns null and an
     * IOException is rethrown unchecked.
     */
    public static String createImagePtah(Context context, String fileName) {
        String imagePtah = null;
        if (context != null) {
            try {
                imagePtah = createImageFile(context, fileName).getAbsolutePath();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return imagePtah;
    }

    /**
     * ".mp4" goes to the video folder and any other suffix to the image folder.
     */
    public static File createImageFile(Context context, String suffix) throws IOException {
        // suffix must be non-null, because equals is called on it.
        String folderName = "image";
        if (suffix.equals(".mp4")) {
            folderName = "video";
        }
        // createImagePathByAndroidQ picks the sandbox or shared root and creates the empty file
        // before returning it.
        return createImagePathByAndroidQ(context, folderName, randomName() + suffix);
    }

    /**
     * The APK name is fixed, so each call deletes and recreates the same file, leaving an empty
     * file at the returned path.
     */
    public static String createAppPath(Context context) {
        String dirPath = null;
        if (context != null) {
            try {
                if (androidQ()) {
                    //androidQ沙盒路径
                    File filePathBox = createFilePathByBox(context, "file", "zqcf.apk");
                    dirPath = filePathBox.getAbsolutePath();
                } else {
                    String storrageState = Environment.getExternalStorageState();
                    // When storage is not mounted this falls back to the external cache dir,
                    // unlike createFilePath, which falls back to the internal cache dir.
                    dirPath = storrageState.equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/zqcf/file/zqcf.apk" : context.getExternalCacheDir().getAbsolutePath() + "/zqcf/file/zqcf.apk";
                    createFile(new File(dirPath));
                }
            } catch (IOException e) {
                // In the non-androidQ branch dirPath is set before createFile runs, so an
                // IOException there still returns the path string; in the androidQ branch it stays
                // null.
                e.printStackTrace();
            }
        }
        return dirPath;
    }

    /**
     * Builds "<root>/zqcf/<fileName>/<content>", e.g. ("image", "x.jpg") gives
     * "<root>/zqcf/image/x.jpg", and createFile makes it empty; the root is shared storage when
     * mounted, otherwise the internal cache dir.
     */
    private static File createFilePath(Context context, String fileName, String content) throws IOException {
        String folderPath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zqcf/" + fileName + "/" + content;
        } else {
            folderPath = context.getCacheDir().getAbsolutePath() + "/zqcf/" + fileName + "/" + content;
        }
        File folder = new File(folderPath);
        return createFile(folder);
    }

    /**
     * Same root choice as createFilePath, producing the folder "<root>/zqcf/<fileName>" and making
     * it if absent.
     */
    private static File createFolder(Context context, String fileName) throws IOException {
        String folderPath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zqcf/" + fileName;
        } else {
            folderPath = context.getCacheDir().getAbsolutePath() + "/zqcf/" + fileName;
        }
        File folder = new File(folderPath);
        return createFolder(folder);
    }

    public static String randomName() {
        // Current milliseconds plus a random int, which may be negative, e.g. "<millis>_-42"; two
        // calls in the same millisecond differ only in the random part.
        return System.currentTimeMillis() + "_" + new Random().nextInt();
    }

    public static void deletePtah(String deletePtah) {
        // Null, empty, missing or directory paths are ignored; only an existing regular file is
        // deleted, and the delete result is not reported.
        if (deletePtah != null && deletePtah.length() > 0) {
            File file = new File(deletePtah);
            if (file != null && file.isFile() && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Unlike sendBroadcast there is no existence check: any non-empty path is wrapped as a file
     * URI and sent to the media scanner, with exceptions only logged.
     */
    public static void sendBroadcastFolder(Context context, String dirPath) {
        try {
            if (context != null && dirPath != null && dirPath.length() > 0) {
                Intent scanfIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri data = Uri.fromFile(new File(dirPath));
                scanfIntent.setData(data);
                context.sendBroadcast(scanfIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner to index an existing file so it shows up in media queries; the
     * parameter named deletePtah is the file to scan.
     */
    public static void sendBroadcast(Context context, String deletePtah) {
        if (context != null && deletePtah != null && deletePtah.length() > 0) {
            File file = new File(deletePtah);
            if (file.exists()) {
                Intent scanfIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                if (uri != null && context != null) {
                    scanfIntent.setData(uri);
                    context.sendBroadcast(scanfIntent);
                }
            }
        }
    }

    // ---------------------------------------------android Q 文件分离 ---------------------
    @Deprecated
    public static boolean androidQ() {
        // Delegates to CommonUtils.androidQ(); every androidQ() branch in this class follows its
        // result.
        return CommonUtils.androidQ();
    }

    //创建图片路径
    public static File createImagePathByAndroidQ(Context context, String fileStr, String suffixStr) throws IOException {
        // fileStr is the folder and suffixStr the full file name; both branches create the empty
        // file before returning it.
        File imageFilePath;
        if (androidQ()) {
            //androidQ沙盒路径
            imageFilePath = createFilePathByBox(context, fileStr, suffixStr);
        } else {
            imageFilePath = createFilePath(context, fileStr, suffixStr);
        }
        return imageFilePath;
    }

    //创建文件夹路径
    public static File createFolderByAndroidQ(Context context, String folderStr) throws IOException {
        // Both branches make the folder if it is missing and return it whether or not mkdirs
        // succeeded.
        File folderFilePath;
        if (androidQ()) {
            //androidQ沙盒路径
            folderFilePath = createFolderPathByBox(context, folderStr);
        } else {
            folderFilePath = createFolder(context, folderStr);
        }
        return folderFilePath;
    }

    // 保存bitmap到图片目录
    public static String saveImageFromBitmapByAndroidQBox(Context context, Bitmap bitmap, int quality) {

        // Returns null for a null context or bitmap, or on any exception; the stream is closed in
        // finally before the path is returned.
        File imageFilePath = null;
        FileOutputStream fileOutputStream = null;
        if (context != null && bitmap != null) {
            try {
                imageFilePath = createImagePathByAndroidQ(context, "image", randomName() + ".jpg");//创建图片文件
                fileOutputStream = new FileOutputStream(imageFilePath);
                // JPEG bytes go straight to the file, with no in-memory byte array as in
                // bitmapInputStream.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
            } catch (Exception e) {
                return null;
            } finally {
                closeSilently(fileOutputStream);
            }
            return imageFilePath != null ? imageFilePath.getPath() : null;
        }
        return null;
    }

    // 保存图片到沙盒目录
    public static String saveImageFromInputByAndroidQBox(Context context, InputStream inputStream, String mode) {
        BufferedInputStream bufIn = null;
        BufferedOutputStream bufOut = null;
        File imageFilePath = null;
        FileOutputStream fileOutputStream = null;
        if (context != null && inputStream != null) {
            // mode is the extension: ".mp4" goes to the video folder and anything else to the
            // image folder, and mode is appended to the random name as is, e.g. ".png" gives
            // "<millis>_<n>.png".
            String fileStr = !".mp4".equals(mode) ? "image" : "video";
            try {
                imageFilePath = createImagePathByAndroidQ(context, fileStr, randomName() + mode);//创建图片文件
                bufIn = new BufferedInputStream(inputStream);
                fileOutputStream = new FileOutputStream(imageFilePath);
                bufOut = new BufferedOutputStream(fileOutputStream);
                byte[] buffer = new byte[BUFFER_SIZE];
                int n;
                while ((n = bufIn.read(buffer)) >= 0) {
                    bufOut.write(buffer, 0, n);
                    bufOut.flush();
                }
            } catch (Exception e) {
                // Any exception returns null, even though the target file may already exist on
                // disk.
                return null;
            } finally {
                // The caller's stream is closed here, including the one opened in
                // createCopyImagePathByAndroidQBox.
                closeSilently(bufIn);
                closeSilently(bufOut);
                closeSilently(fileOutputStream);
            }
            return imageFilePath != null ? imageFilePath.getPath() : null;
        }
        return null;
    }

    // 将bitmap转为PNG后保存
    public static String saveImageFromInputByAndroidQ(Context context, Bitmap bitmap, String mode) {
        String imagePath = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is encoded as lossless PNG whatever mode says, so a ".jpg" mode yields PNG
        // bytes in a file named with ".jpg".
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        InputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
        // Resolves to the InputStream overload, which picks MediaStore or file storage and closes
        // the stream it is given.
        imagePath = saveImageFromInputByAndroidQ(context, inputStream, mode);
        try {
            baos.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    // 视频封面保存一个缓存
    public static String saveImageFromInputByAndroidQCache(Context context, Bitmap bitmap) {
        String imagePath = null;
        File imageFilePath = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Cover frames go to a "videoCoverCache" folder with a ".videoCache" extension and are
            // stored as PNG; null is returned if creating or opening the file throws.
            imageFilePath = createImagePathByAndroidQ(context, "videoCoverCache", randomName() + ".videoCache");//创建图片文件
            fileOutputStream = new FileOutputStream(imageFilePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            imagePath = imageFilePath != null ? imageFilePath.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //关闭资源
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return imagePath;
    }

    // 保存图片文件到sd卡目录
    public static String saveImageFromInputByAndroidQ(Context context, InputStream inputStream, String mode) {
        // On the androidQ branch the bytes go into a new MediaStore row and its DATA path is read
        // back; otherwise a file is created with mode as its extension and filled from the stream.
        if (androidQ()) {
            Uri uri = saveImageFromInputByAndroidQMedia(context, inputStream, mode);
            // getImagePathByUri returns null for a null uri, so a failed insert or copy yields a
            // null path.
            return getImagePathByUri(context, uri);
        } else {
            String imagePath = createImagePtah(context, mode);
            saveImageFromInputByAndroid(context, inputStream, imagePath);
            // The path is returned even when the copy hit an IOException, because
            // saveImageFromInputByAndroid only logs errors.
            return imagePath;
        }
    }

    // 保存图片文件到sd卡目录
    private static Uri saveImageFromInputByAndroidQMedia(Context context, InputStream inputStream, String mode) {
        BufferedInputStream bufIn = null;
        BufferedOutputStream bufOut = null;
        OutputStream fileOutputStream = null;
        Uri imageFilePath = null;
        try {
            bufIn = new BufferedInputStream(inputStream);
            // The target is created before reading, through getImageUriByMediaStore, which returns
            // a file, FileProvider or MediaStore URI by version.
            imageFilePath = getImageUriByMediaStore(context, mode);//创建图片文件
            if (imageFilePath != null) {
                fileOutputStream = context.getContentResolver().openOutputStream(imageFilePath);
                if (fileOutputStream != null) {
                    bufOut = new BufferedOutputStream(fileOutputStream);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int n;
                    while ((n = bufIn.read(buffer)) >= 0) {
                        bufOut.write(buffer, 0, n);
                        bufOut.flush();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException drops the URI so that the caller reads back no path.
            imageFilePath = null;
        } catch (Throwable t) {
            // 其他异常忽略，返回已获取的uri
        } finally {
            closeSilently(bufIn);
            closeSilently(bufOut);
            closeSilently(fileOutputStream);
        }

        return imageFilePath;
    }

    // 保存图片到sd卡目录
    private static void saveImageFromInputByAndroid(Context context, InputStream inputStream, String imagePath) {
        // Copies the stream into the file at imagePath, which FileOutputStream creates or
        // truncates; errors are only logged and all three streams are closed.
        BufferedInputStream bufIn = null;
        BufferedOutputStream bufOut = null;
        FileOutputStream fileOutputStream = null;
        try {
            bufIn = new BufferedInputStream(inputStream);
            fileOutputStream = new FileOutputStream(imagePath);
            bufOut = new BufferedOutputStream(fileOutputStream);
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = bufIn.read(buffer)) >= 0) {
                bufOut.write(buffer, 0, n);
                bufOut.flush();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            closeSilently(bufIn);
            closeSilently(bufOut);
            closeSilently(fileOutputStream);
        }
    }

    // 缓存复制到本app保存图片目录
    public static String createCopyImagePathByAndroidQ(Context context, String path, String mode) {
        // The androidQ branch reads the source through MediaStore and the other reads it as a
        // plain file; both end in saveImageFromInputByAndroidQBox, which writes a fresh copy into
        // the app's image or video folder.
        if (androidQ()) {
            return createCopyImagePathByAndroidQBox(context, path, mode);
        } else {
            return createCopyImagePathByCommon(context, path, mode);
        }
    }

    // 缓存复制到本app保存图片目录，在androidQ下使用
    public static String createCopyImagePathByAndroidQBox(Context context, String path, String mode) {
        try {
            // On this branch the source is read through the resolver, so the path is first turned
            // into a content URI by lookup or insert in getImageContentUri.
            Uri contentUri = getImageContentUri(context, path, mode);
            if (contentUri != null) {
                //保存图片到sd卡目录
                InputStream inputStream = context.getContentResolver().openInputStream(contentUri);
                return saveImageFromInputByAndroidQBox(context, inputStream, mode);
            }
        } catch (Exception e) {
            // Any failure, such as a URI with no readable stream, ends in null.
            e.printStackTrace();
        }
        return null;
    }

    // 缓存复制到本app保存图片目录，在非androidQ下使用
    public static String createCopyImagePathByCommon(Context context, String path, String mode) {
        try {
            // A missing path raises FileNotFoundException and returns null; otherwise
            // saveImageFromInputByAndroidQBox closes the stream.
            InputStream inputStream = new FileInputStream(path);
            return saveImageFromInputByAndroidQBox(context, inputStream, mode);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //沙盒创建文件
    private static File createFilePathByBox(Context context, String suffixStr, String nameStr) throws IOException {
        // getExternalFilesDir(null) is the app's own external folder; the file
        // "<dir>/<suffixStr>/<nameStr>" is created empty by createFile.
        File sandboxFile = context.getExternalFilesDir(null);
        String path = sandboxFile.getAbsolutePath() + "/" + suffixStr + "/" + nameStr;
        File imageFile = new File(path);
        return createFile(imageFile);
    }

    //沙盒创建新文件
    private static File createFile(File imageFile) throws IOException {
        //判断文件的父级文件夹是否存在
        if (!imageFile.getParentFile().exists()) {
            // The mkdirs result is ignored, so a failed folder creation shows up as an IOException
            // from createNewFile below.
            imageFile.getParentFile().mkdirs();
        }
        //判断文件存在
        if (imageFile.exists()) {
            // Any existing file is replaced so that the caller gets an empty one, as in
            // createNewFile.
            imageFile.delete();
        }
        if (!imageFile.exists()) {
            imageFile.createNewFile();
        }
        // Unlike the boolean createNewFile, the File is returned whatever createNewFile reported,
        // so callers get no sign of a failed delete or creation.
        return imageFile;
    }

    //沙盒创建文件夹
    private static File createFolderPathByBox(Context context, String suffixStr) throws IOException {
        // Same sandbox root as createFilePathByBox, but the last segment is a folder made by
        // createFolder.
        File sandboxFile = context.getExternalFilesDir(null);
        String path = sandboxFile.getAbsolutePath() + "/" + suffixStr;
        File imageFile = new File(path);
        return createFolder(imageFile);
    }

    //创建文件夹
    private static File createFolder(File imageFile) throws IOException {
        //判断文件夹存在
        if (imageFile != null && !imageFile.exists()) {
            // mkdirs runs only when the folder is absent, and the File is returned even if
            // creation fails.
            imageFile.mkdirs();
        }
        return imageFile;
    }

    public static void clearAudioFile(Context context) {
        File file = null;
        // The audio folder follows the layout of the other helpers: "<external files dir>/audio/"
        // on the androidQ branch, otherwise "<root>/zqcf/audio/" with the internal cache dir as
        // the unmounted fallback.
        if (androidQ()) {
            String path = context.getExternalFilesDir(null).getAbsolutePath() + "/audio/";
            file = new File(path);
        } else {
            String storrageState = Environment.getExternalStorageState();
            String folderPath;
            if (storrageState.equals(Environment.MEDIA_MOUNTED)) {
                folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zqcf/audio/";
            } else {
                folderPath = context.getCacheDir().getAbsolutePath() + "/zqcf/audio/";
            }
            file = new File(folderPath);
        }
        clearDirectory(file);
    }

    /**
     * Deletes every file beneath dirFile at any depth but leaves the directories, dirFile
     * included, in place; a plain file argument is deleted, and null or missing paths do nothing.
     */
    public static void clearDirectory(File dirFile) {
        if(dirFile != null && dirFile.isDirectory()){
            String[] children = dirFile.list();
            if(children != null && children.length > 0){
                for(int i = 0; i < children.length; i++){
                    File file = new File(dirFile, children[i]);
                    if(file.isDirectory()){
                        // Recursion empties each subfolder, but the emptied folder itself is kept.
                        clearDirectory(file);
                    } else {
                        file.delete();
                    }
                }
            }
        }else if(dirFile != null && dirFile.isFile()){
            dirFile.delete();
        }
    }

    @Deprecated
    public static Uri getImageContentUri(Context context, String path) {
        // A null mode selects the image collection.
        return getImageContentUri(context, path, null);
    }

    /**
     * 获取图片和视频的uri
     *
     * @param context
     * @param path 文件路径
     * @param mode 文件后缀
     * @return 查询或插入得到的uri，文件不存在时为媒体库基础uri
     */
    @Deprecated
    public static Uri getImageContentUri(Context context, String path, String mode) {
        Uri contentUri = null;
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String baseUriString = "content://media/external/images/media";
        String selections = MediaStore.Images.Media.DATA + "=? ";
        String[] selectionArgs = new String[]{path};
        String[] projections = new String[]{MediaStore.Images.Media._ID};
        // Only ".mp4" switches the collection, URI string, selection and id column to video.
        if (mode != null && ".mp4".equals(mode)) {
            baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            baseUriString = "content://media/external/video/media";
            selections = MediaStore.Video.Media.DATA + "=? ";
            projections = new String[]{MediaStore.Video.Media._ID};
        }
        // Looks up the row whose DATA column equals path exactly.
        Cursor cursor = context.getContentResolver().query(baseUri, projections, selections, selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            contentUri = Uri.withAppendedPath(Uri.parse(baseUriString), "" + id);
        } else {
            // When no row matches and the file is missing on disk too, the collection URI itself
            // is returned rather than null.
            File file = new File(path);
            if (file.exists()) {
                ContentValues values = new ContentValues();
                // A file on disk with no MediaStore row is registered by inserting just its DATA
                // path, and the insert result, possibly null, is returned.
                values.put(MediaStore.Images.Media.DATA, path);
                contentUri = context.getContentResolver().insert(baseUri, values);
            } else {
                //图片不存在
                contentUri = baseUri;
            }
        }
        // The cursor is closed after every branch, once the result URI is settled.
        if (cursor != null) {
            cursor.close();
        }
        return contentUri;
    }

    /**
     * Same query as imagePathFromUri, except that a null context returns null instead of the URI's
     * path.
     */
    public static String getImagePathByUriSyn(Context activity, Uri uri) {
        if (activity == null || uri == null) {
            return null;
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(activity, uri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    /**
     * 根据uri获取图片路径
     */
    public static String getImagePathByUri(Context activity, Uri uri) {
        // Queries through the ContentResolver directly instead of a CursorLoader; returns null for
        // null arguments or when the URI yields no row.
        if (activity == null || uri == null) {
            return null;
        }
        String path = null;
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(columnIndex);
        }
        cursor.close();
        return path;
    }

    /**
     * Accepts null and swallows any Throwable from close, so cleanup in finally blocks does not
     * replace an earlier result or exception.
     */
    public static void closeSilently(Closeable source) {
        if (source == null) {
            return;
        }
        try {
            source.close();
        } catch (Throwable t) {
            // do nothing
        }
    }

    /**
     * Three outcomes by version: below Android N a file URI for a created file, on the androidQ
     * branch a new MediaStore row, otherwise a FileProvider URI for a created file; mode must be
     * non-null.
     */
    public static Uri getImageUriByMediaStore(Context context, String mode) throws IOException {
        String fileStr = "image";
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if (mode.equals(".mp4")) {
            fileStr = "video";
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        Uri imageFilePath;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            File imageFile = createFilePath(context, fileStr, randomName() + mode);//创建图片文件
            imageFilePath = Uri.fromFile(imageFile);// 将File对象转换为Uri并返回用户
        } else {
            if(androidQ()){//大于23版本并且是android 10版本
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, randomName() + mode);
                values.put(MediaStore.Images.Media.MIME_TYPE, fileStr + "/*");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                ContentResolver contentResolver = context.getContentResolver();
                imageFilePath = contentResolver.insert(uri,values);
            }else {
                File imageFile = createFilePath(context, fileStr, randomName() + mode);//创建图片文件
                imageFilePath = FileProvider.getUriForFile(context, FileZqcfProvider.getProviderName(context), imageFile);
            }
        }
        return imageFilePath;
    }


    // 压缩图片尺寸
    public static Bitmap imageSizeCompress(Context activity, Uri uri) {
        Bitmap bitmapNew = null;
        InputStream inputStream = null;
        InputStream inputStreamNew = null;
        try {
            inputStream = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass decodes only the bounds into opts, reading the image size without
            // allocating pixels.
            opts.inJustDecodeBounds = true;// 获取原始图片大小
            BitmapFactory.decodeStream(inputStream, null, opts);
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int height = dm.heightPixels;
            int width = dm.widthPixels;
            int outHeight = opts.outHeight;
            int outWidth = opts.outWidth;
            int readHeight = (int) Math.ceil((float) outHeight / (float) height);
            // Ratios round up: a 4000x3000 image on a 1080x2340 screen gives ceil(4000/2340)=2 and
            // ceil(3000/1080)=3, so inSampleSize becomes 3.
            int readWidth = (int) Math.ceil((float) outWidth / (float) width);
            // 压缩图片尺寸
            int max = Math.max(readHeight, readWidth);
            // A ratio of 1 or less leaves inSampleSize at its default, so the image decodes at
            // full size.
            if (max > 1) {
                opts.inSampleSize = max;// 设置缩放比例
            }
            opts.inJustDecodeBounds = false;
            // The bounds pass consumed the first stream, so the URI is opened again for the real
            // decode.
            inputStreamNew = activity.getContentResolver().openInputStream(uri);
            bitmapNew = BitmapFactory.decodeStream(inputStreamNew, null, opts);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an unreadable URI, returns null.
            bitmapNew = null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inputStreamNew != null) {
                    inputStreamNew.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmapNew;
    }

    /**
     * Free bytes on the volume holding the app's external files dir, found through the application
     * that CommonParam holds; both branches read the same folder, and -1 signals any failure, such
     * as a null directory.
     */
    public static long externalFileAvailable() {
        try {
            String pathStr = "";
            if (FileFileUtils.androidQ()) {
                pathStr = CommonParam.getInstance().getApplication().getExternalFilesDir(null).getPath();
            } else {
                pathStr = CommonParam.getInstance().getApplication().getExternalFilesDir(null).getAbsolutePath();
            }
            StatFs statFs = new StatFs(pathStr);
            return statFs.getAvailableBytes();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Reads the asset "rrc-popularize-invitation-code.properties" and joins its lines without
     * separators, so lines "a=1" and "b=2" become "a=1b=2"; a null context or asset manager
     * returns null.
     */
    public static String rrcPopularizeInvitationCode(Context context) {
        String json = null;
        InputStream is = null;
        BufferedReader in = null;
        String line = null;
        try {
            if(context == null ) {
                return json;
            }
            AssetManager am = context.getAssets();
            if(am == null ) {
                return json;
            }
            is = am.open("rrc-popularize-invitation-code.properties");
            if(is == null) {
                return json;
            }
            in = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            // readLine strips the line endings, which is why the joined text contains none.
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            json = sb.toString();
        } catch (Exception e) {
            // 读取中断时返回最后读到的一行
            json = line;
            e.printStackTrace();
        } finally {
            try {
                // The asset stream is closed first; closing the reader afterwards closes the same
                // stream again.
                if (is != null) {
                    is.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
