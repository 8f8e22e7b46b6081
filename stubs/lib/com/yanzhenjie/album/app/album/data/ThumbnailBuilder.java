// Stand-in for album (com.yanzhenjie.album.app.album.data.ThumbnailBuilder): only its thumbnail
// cache folder, mCacheDir (<app cache dir>/AlbumCache), which the settings screen clears.
package com.yanzhenjie.album.app.album.data;

import android.content.Context;

import java.io.File;

public class ThumbnailBuilder {
    static final String CACHE_DIR_NAME = "AlbumCache";

    public File mCacheDir;

    public ThumbnailBuilder(Context context) {
        this.mCacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }
}
