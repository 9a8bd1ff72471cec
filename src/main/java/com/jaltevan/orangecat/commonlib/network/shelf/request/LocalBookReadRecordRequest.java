package com.jaltevan.orangecat.commonlib.network.shelf.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

/**
 * Reading progress of an imported local book: its server id, the MD5 of its path and the percent
 * read (e.g. 33.33).
 */
public class LocalBookReadRecordRequest extends BaseRequestParams {
    public int id;
    public String hash_key;
    public double spend;
}
