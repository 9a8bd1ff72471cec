/*
 * Plain public fields for one share: target platform, ids, links, title and text.
 */
package com.jaltevan.model.libraries.bookdetails;

public class ShareBean {
    //分享到的平台
    public String platform;
    public String shard_id;
    public String img_url;
    public String title_url;
    public String url;
    public String title;
    public String text;
}
