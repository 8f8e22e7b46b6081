/*
 * Contract for an image-loading backend: it loads from LoaderOptions and clears the memory and
 * disk caches.
 */
package com.calmeno.zqcf.common.image;

public interface ILoaderStrategy {
     void loadImage(LoaderOptions loaderOptions);
     void clearMemoryCache();
     void clearDiskCache();
}
