package com.jaltevan.model.shelf;

import java.io.Serializable;

/**
 * An imported local book as the shelf lists it (localBook/bookList, localBook/addBook). id is the
 * server's local book id; spend is the percent read; is_read is 0 until the book has been opened.
 */
public class LocalBookInfoBean implements Serializable {
    public int id;
    public String hash_key;
    public String local_name;
    /**
     * The name shown on the shelf; starts as the file name and can be renamed.
     */
    public String net_name;
    public String address;
    public String file_type;
    public double spend;
    public int is_read;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getNetName() {
        return net_name;
    }

    public String getFileType() {
        return file_type;
    }

    public double getSpend() {
        return spend;
    }

    public int isRead() {
        return is_read;
    }
}
