package com.jaltevan.model.user;

import java.util.List;

/**
 * Feedback history as a conversation. Each entry's type says what it is: 0 a date divider, 1 a
 * reply from support, anything else a message from the user. An entry shows its image when
 * imageUrl is set and its content otherwise.
 */
public class UserMyFeedBackOldBean {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public int type;
        public String date;
        public String content;
        public String imageUrl;

        public int getType() {
            return type;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
