/*
 * Holds a list of toggle rows, each with a title, an optional tips string and a checked flag that
 * callers flip through setCheck.
 */
package com.jaltevan.model.user;

import java.io.Serializable;
import java.util.List;

/*
 * 消息推送设置
 */
public class UserPushSettingBean implements Serializable {
    public List<ListBean> list;

    /**
     * Non-static inner class, so each row needs an enclosing UserPushSettingBean to be built, for
     * example outer.new ListBean(...).
     */
    public class ListBean implements Serializable {
        public String title;
        public String tips;
        /**
         * The false default is overwritten by both constructors.
         */
        public boolean isCheck = false;

        public ListBean(String title, String tips, boolean isCheck) {
            this.title = title;
            this.tips = tips;
            this.isCheck = isCheck;
        }

        /**
         * Leaves tips null, so readers of getTips must allow for a missing tip.
         */
        public ListBean(String title, boolean isCheck) {
            this.title = title;
            this.isCheck = isCheck;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
