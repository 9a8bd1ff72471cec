/*
 * Holds sign-in data as two lists: daily entries flagged by isSign, and streak entries flagged by
 * isGet.
 */
package com.jaltevan.model.libraries.bookdetails.signin;

import java.util.List;

public class UserSigninDto {

    public List<DaySignsEntity> daySigns;
    public List<ContinueSignsEntity> continueSigns;

    /**
     * Inner, not static, so Java requires an enclosing UserSigninDto instance to create one
     * directly.
     */
    public class DaySignsEntity {
        public int day;
        public int rewardNum;
        public int rewardType;
        public int isSign;
    }

    public class ContinueSignsEntity {
        public int day;
        public int rewardNum;
        public int rewardType;
        public int isGet;
    }
}
