/*
 * Holds the fields of a notice: an id, an ad type, the time, the message text, an upload version,
 * a level, a URL and a share flag. There are only getters and setters; no value is checked or
 * derived. Fields that are never set keep Java defaults: null strings, zero ints, false.
 */
package com.lanvezo.xjcfourkey.Bean;

public class XyNoticBean {
    private String noticID;
    private int AdType;
    private String noticTime;
    private String noticMsg;
    private String uploadVersion;
    private int noticLevel;
    private String noticUrl;

    public String getNoticID() {
        return noticID;
    }

    public void setNoticID(String noticID) {
        this.noticID = noticID;
    }

    public String getNoticTime() {
        return noticTime;
    }

    public void setNoticTime(String noticTime) {
        this.noticTime = noticTime;
    }

    public String getNoticMsg() {
        return noticMsg;
    }

    public void setNoticMsg(String noticMsg) {
        this.noticMsg = noticMsg;
    }

    public int getNoticLevel() {
        return noticLevel;
    }

    public void setNoticLevel(int noticLevel) {
        this.noticLevel = noticLevel;
    }

    public String getNoticUrl() {
        return noticUrl;
    }

    public void setNoticUrl(String noticUrl) {
        this.noticUrl = noticUrl;
    }

    /**
     * An ordinary field even though it is declared among the methods; it starts as false.
     */
    private boolean showShare;

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public int getAdType() {
        return AdType;
    }

    public void setAdType(int adType) {
        AdType = adType;
    }

    public String getUploadVersion() {
        return uploadVersion;
    }

    public void setUploadVersion(String uploadVersion) {
        this.uploadVersion = uploadVersion;
    }
}
