/*
 * Holds a single public static, non-final string that any code can read or reassign.
 */
package com.jaltevan.orangecat.commonlib.base;

public class StaticConst {

    public static String PHONE_TYPE = "华为P30 pro";
}
