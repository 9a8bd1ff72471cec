package com.jaltevan.model.main;

/**
 * is_select_preference and jumpId are ints and read 0 when absent.
 */
public class SelectNewUserStartJumpBean {
    //跳转地址
    public String jumpUrl;
    //提示信息
    public String message;
    //基础返回状态

    public int state;
    //是否选择偏好
    public int is_select_preference;
    //跳转书城的id
    public int jumpId;
}
