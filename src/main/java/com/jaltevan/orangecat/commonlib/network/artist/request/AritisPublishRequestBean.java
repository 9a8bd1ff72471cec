/*
 * Holds the body of a publish request about a book inset, combining book, inset, role and user
 * fields with two int flags, on top of whatever BaseRequestParams carries. Every field is public,
 * so callers can assign it directly or through its getter and setter. bookTitle and updateType
 * have no accessors and can only be set as fields.
 */
package com.jaltevan.orangecat.commonlib.network.artist.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class AritisPublishRequestBean extends BaseRequestParams {
    public String bookId;
    public String bookTitle;
    public String insetId;
    public String insetTitle;
    public String insetIntro;
    public String roleName;
    public String roleLabel;
    public String userId;
    /**
     * Left unset, type and updateType stay 0, as Java gives int fields, while the String fields
     * stay null.
     */
    public int type;
    public String insetUrl;
    public int updateType;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getInsetId() {
        return insetId;
    }

    public void setInsetId(String insetId) {
        this.insetId = insetId;
    }

    public String getInsetTitle() {
        return insetTitle;
    }

    public void setInsetTitle(String insetTitle) {
        this.insetTitle = insetTitle;
    }

    public String getInsetIntro() {
        return insetIntro;
    }

    public void setInsetIntro(String insetIntro) {
        this.insetIntro = insetIntro;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLabel() {
        return roleLabel;
    }

    public void setRoleLabel(String roleLabel) {
        this.roleLabel = roleLabel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInsetUrl() {
        return insetUrl;
    }

    public void setInsetUrl(String insetUrl) {
        this.insetUrl = insetUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
