package com.jaltevan.orangecat.ui.readercore.user;

public class UserInfo {
    public String user_id;           // 用户id
    public String user_name;            // 用户名称
    public String  headimgurl;          // 用户头像
    /**
     * is_focus is 0 or 1. sex here lists only 1 and 2, unlike UserData.user_sex.
     */
    public int is_focus;                // 0：没有关注，1：关注
    public String sex;                  // 性别（1.男性   2.女性   ）
    public String nickname;             // 昵称
    public String reg_time_u;           // 注册时间（封面）
    public String phone;                // 手机号
    public String reg_time;             // 注册时间
}
