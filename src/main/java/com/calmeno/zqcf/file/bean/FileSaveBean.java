/*
 * Plain holder pairing a file path with an optional Uri and a saved flag. The three constructors
 * fill these fields step by step. A field a constructor leaves out stays at the Java default, so
 * uri is null and saveStatus is false. The setters allow each field to be changed later.
 */
package com.calmeno.zqcf.file.bean;

import android.net.Uri;

public class FileSaveBean {

    private String filePath;

    private Uri uri;

    private boolean saveStatus;


    public FileSaveBean(String filePath) {
        this.filePath = filePath;
    }

    public FileSaveBean(String filePath, Uri uri) {
        this.filePath = filePath;
        this.uri = uri;
    }

    public FileSaveBean(String filePath, Uri uri,boolean saveStatus) {
        this.filePath = filePath;
        this.uri = uri;
        this.saveStatus = saveStatus;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isSaveStatus() {
        return saveStatus;
    }

    public void setSaveStatus(boolean saveStatus) {
        this.saveStatus = saveStatus;
    }
}
