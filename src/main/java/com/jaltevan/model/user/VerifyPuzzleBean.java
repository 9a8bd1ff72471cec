/*
 * Holds an int code and a message for a verification result; it does not implement Serializable.
 */
package com.jaltevan.model.user;

/*
* 验证码结果数据类
* */
public class VerifyPuzzleBean {
    public int code;
    public String message;
}
