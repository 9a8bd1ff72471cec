/*
 * Carries a new comment's text, the inset it targets and an optional parent_id as a request body
 * extending BaseRequestParams; the public fields and their accessors reach the same values.
 */
package com.jaltevan.orangecat.commonlib.network.artist.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class ArtistAddCommentBodyRequest extends BaseRequestParams {
    public String content;

    public String parent_id;

    public String insetId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInsetId() {
        return insetId;
    }

    public void setInsetId(String insetId) {
        this.insetId = insetId;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
