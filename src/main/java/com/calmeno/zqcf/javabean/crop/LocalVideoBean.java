/*
 * Plain holder for a local video's path, size, frame rate, bitrate, dimensions, duration, start
 * type and cover image, read and written through public fields.
 */
package com.calmeno.zqcf.javabean.crop;

public class LocalVideoBean {

    public long fileSize;
    public int fps;
    public int bitrate;
    public int width;
    public int height;
    public int startType;
    public String coverImage;
    public long duration;
    public String src_path;

    /**
     * The string leaves out startType and coverImage, so those two values never appear in output
     * built from it.
     */
    @Override
    public String toString() {
        return "LocalVideoBean{" +
                " duration=" + duration +
                ", src_path='" + src_path + '\'' +
                ", fileSize=" + fileSize +
                ", fps=" + fps +
                ", bitrate=" + bitrate +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
