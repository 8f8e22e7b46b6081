/*
 * Result callback for an asynchronous bitmap load, with one method for the bitmap and one for the
 * failure; EmptyCallback ignores both.
 */
package com.calmeno.zqcf.common.image;

import android.graphics.Bitmap;

public interface BitmapCallBack {

    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed(Exception e);


    class EmptyCallback implements BitmapCallBack {

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {

        }

        @Override
        public void onBitmapFailed(Exception e) {

        }
    }
}
