/*
 * Groups picked photos by folder: each outer bean holds a folder's name, cover and id plus a list
 * of ListBean entries, each with a file name, a check flag and a long dateToken. Both classes are
 * Comparable, so Collections.sort orders folders by descending photo count and entries by
 * descending dateToken. The isCheck flags on the two levels are independent, so checking an entry
 * does not update its folder's flag.
 */
package com.jaltevan.model.dynamic;

import java.io.Serializable;
import java.util.List;

public class DynamicPhotoPickerBean implements Serializable, Comparable<DynamicPhotoPickerBean> {
    public String folderCover;
    public int folderId;
    public String folderName;
    public boolean isCheck;
    public List<ListBean> list;

    /**
     * The no-arg constructor leaves list null, so compareTo on such a bean throws
     * NullPointerException until setList is called.
     */
    public DynamicPhotoPickerBean() {
    }

    public String getFolderCover() {
        return this.folderCover;
    }

    public int getFolderId() {
        return this.folderId;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setFolderCover(String folderCover) {
        this.folderCover = folderCover;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * folderId is not set here and stays 0.
     */
    public DynamicPhotoPickerBean(List<ListBean> list, String folderName, String folderCover, boolean isCheck) {
        this.list = list;
        this.folderName = folderName;
        this.folderCover = folderCover;
        this.isCheck = isCheck;
    }

    // Folders with more photos sort first.
    @Override
    public int compareTo(DynamicPhotoPickerBean bean) {
        // Example: a folder of 12 photos against one of 5 returns -1, so the 12-photo folder comes
        // first. Equal sizes return 0, so a stable sort keeps their input order.
        if (getList().size() > bean.getList().size()) {
            return -1;
        }
        return getList().size() < bean.getList().size() ? 1 : 0;
    }

    /**
     * As a non-static inner class, each entry needs an enclosing DynamicPhotoPickerBean to be
     * created and is serialized together with it.
     */
    public class ListBean implements Serializable, Comparable<ListBean> {
        public long dateToken;
        public String fileName;
        public String folderCover;
        /**
         * folderId is a boxed Integer with no accessor, so it stays null unless written directly.
         */
        public Integer folderId;
        public String folderName;
        public boolean isCheck = false;

        public ListBean() {
        }

        public long getDateToken() {
            return this.dateToken;
        }

        public String getFileName() {
            return this.fileName;
        }

        public String getFolderCover() {
            return this.folderCover;
        }

        public String getFolderName() {
            return this.folderName;
        }

        public boolean isCheck() {
            return this.isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public void setDateToken(long dateToken) {
            this.dateToken = dateToken;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFolderCover(String folderCover) {
            this.folderCover = folderCover;
        }

        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }

        // Newer photos sort first.
        @Override
        public int compareTo(ListBean bean) {
            // Example: dateToken 200 against 100 returns -1, so 200 comes before 100. Entries
            // built with the two-argument constructor all have dateToken 0 and compare equal.
            if (this.dateToken > bean.getDateToken()) {
                return -1;
            }
            return this.dateToken < bean.getDateToken() ? 1 : 0;
        }

        public ListBean(String fileName, boolean isCheck) {
            this.fileName = fileName;
            this.isCheck = isCheck;
        }

        public ListBean(String fileName, boolean isCheck, String folderName, long dateToken) {
            this.fileName = fileName;
            this.isCheck = isCheck;
            this.folderName = folderName;
            this.dateToken = dateToken;
        }
    }
}
