/*
 * Carries the result of a version check: channel, record id, a force-upgrade int flag, release
 * notes, download link, a numeric version and a version string. Every field is public and also has
 * a plain getter and setter, so callers can use either path and see the same value. Neither path
 * validates, converts or defaults anything.
 */
package com.jaltevan.model.main;

public class CheckNewVersionBean {

    /**
     * channelId : string
     * id : 0
     * isForceUpgrade : 0
     * notes : string
     * realeseUrl : string
     * versionNumber : 0
     * versions : string
     */

    public String channelId;
    public int id;
    public int isForceUpgrade;//是否是强制升级
    public String notes;//发布备注
    public String realeseUrl;//发布包下载链接
    public int versionNumber;//版本号
    public String versions;//大版本号、小版本号

    /**
     * Accessors only return or assign the field, so a null notes, realeseUrl or versions passes
     * through unchanged, and an unset int reads as 0.
     */
    public String getChannelId() {
        return channelId;
    }

    public int getId() {
        return id;
    }

    public int getIsForceUpgrade() {
        return isForceUpgrade;
    }

    public String getNotes() {
        return notes;
    }

    public String getRealeseUrl() {
        return realeseUrl;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public String getVersions() {
        return versions;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsForceUpgrade(int isForceUpgrade) {
        this.isForceUpgrade = isForceUpgrade;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRealeseUrl(String realeseUrl) {
        this.realeseUrl = realeseUrl;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }
}
