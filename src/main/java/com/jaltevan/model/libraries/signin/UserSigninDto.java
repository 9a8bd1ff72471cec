/*
 * Holds sign-in status, a count of sign days and sign cards, and lists of daily and streak
 * rewards. The nested classes are static, so they can be created without an outer instance.
 */
package com.jaltevan.model.libraries.signin;

import java.util.List;

public class UserSigninDto {

    public int signDayNum;
    public int signCard;
    public List<DaySignsBean> daySigns;
    public List<ContinueSignsBean> continueSigns;

    public static class DaySignsBean {
        /**
         * rewardNum : 1
         * rewardType : 0
         * isSign : 1
         * isMendSign : 1
         */

        public int rewardNum;
        public int rewardType;
        public int isSign;
        public int isMendSign;
        /**
         * Not among the listed sample fields; it starts false and is only changed by code that
         * sets it directly.
         */
        public boolean select = false;

    }

    public static class ContinueSignsBean {
        /**
         * rewardNum : 5
         * rewardType : 0
         * isGet : 0
         */

        public int rewardNum;
        public int rewardType;
        public int isGet;

    }
}
