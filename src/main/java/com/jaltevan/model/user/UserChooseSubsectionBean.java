/*
 * Serializable row for a volume (its id, title and an int isNullChapter value) plus an isCheck
 * selection flag that starts false and is changed through setCheck.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserChooseSubsectionBean implements Serializable {

    /**
     * The selection state is kept with the data, so a serialized bean carries whether it was
     * checked.
     */
    public boolean isCheck = false;
    public int isNullChapter;
    public int volumeId;
    public String volumeTitle;

    public int getIsNullChapter() {
        return isNullChapter;
    }

    public int getVolumeId() {
        return volumeId;
    }

    public String getVolumeTitle() {
        return volumeTitle;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setIsNullChapter(int isNullChapter) {
        this.isNullChapter = isNullChapter;
    }

    public void setVolumeId(int volumeId) {
        this.volumeId = volumeId;
    }

    public void setVolumeTitle(String volumeTitle) {
        this.volumeTitle = volumeTitle;
    }
}
