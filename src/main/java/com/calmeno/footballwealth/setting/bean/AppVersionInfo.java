package com.calmeno.footballwealth.setting.bean;

/**
 * The answer of version/checkVersion: updateState 1 when a newer version exists, its versionNum,
 * release notes (content), the APK's downloadUrl and isForcedUpdate 1 when it must be installed.
 */
public class AppVersionInfo {

    private int updateState;
    private String versionNum;
    private String content;
    private String downloadUrl;
    private int isForcedUpdate;

    public int getUpdateState() {
        return updateState;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIsForcedUpdate() {
        return isForcedUpdate;
    }
}
