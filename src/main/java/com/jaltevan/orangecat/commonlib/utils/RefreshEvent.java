package com.jaltevan.orangecat.commonlib.utils;

/**
 * Posted on the EventBus to tell open screens which of their data changed and must be loaded
 * again.
 */
public enum RefreshEvent {
    /** The bookshelf changed (books added, removed or moved). */
    REFRESH_MY_BOOKSHELF,
    /** The reading record of the bookshelf changed. */
    REFRESH_BOOKSHELF_RECORD,
    /** The user's profile changed. */
    REFRESH_USERINFO,
    /** The header of the user centre changed. */
    REFRESH_MY_HEADINFO,
    /** The VIP part of the header changed. */
    REFRESH_VIPHEAD_INFO,
    /** The account (balance) changed. */
    REFRESH_MY_ACCOUNTINFO,
    /** The phone number of the account was changed. */
    CHANGE_THE_PHONE_NUMBER,
    /** A follow was added or removed. */
    REFRESH_CHANGE_FOLLOW,
    /** The follow and fans lists changed. */
    REFRESH_FOLLOW_LIST,
    /** A login happened, so follow buttons must be read again. */
    REFRESH_LOGIN_FOLLOW_BTN,
    /** A login happened, so follow feeds must be loaded again. */
    REFRESH_LOGIN_FOLLOW_LIST,
    /** The reading preference (sex channel) changed. */
    REFRESH_LIGHT_SEX_LIST,
    /** The dynamic feeds changed. */
    REFRESH_DYNAMIC_LIST,
    /** The illustration feeds changed. */
    REFRESH_ARTIST_LIST,
    /** An illustration was edited. */
    REFRESH_ARTIST_EDIT,
    /** The illustrator's manage list changed. */
    REFRESH_ARTIST_MANAGE_LIST,
    /** The information of a work changed. */
    REFRESH_CHANGE_WORKINFO,
    /** The published chapters changed. */
    REFRESH_PUBLISHLIST,
    /** The chapter drafts changed. */
    REFRESH_DRAFT_LIST,
    /** The list of imported local files changed. */
    REFRESH_LOCAL_FILE_LIST
}
