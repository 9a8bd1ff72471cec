package com.jaltevan.orangecat.ui.readercore.user;

//用户基信息desc
public class UserData  {
    public String user_id;                   //  用户ID
    public int user_rank;                         //  会员等级
    public String user_sex;                  //  用户性别（1.男性   2.女性   3.动画 ）
    public String  headimgurl;               //  用户头像（封面）
    public String nickname;                     //  用户昵称（封面）
    public String phone;                        //  用户手机号（封面）
    /**
     * These int flags start at 0, meaning not bound, until set.
     */
    public int is_unionid=0;
    public int weixin_extract_bind=0; //微信提现绑定 0 未绑定 1 绑定
    public int alipay_extract_bind=0; //支付宝提现绑定 0 未绑定 1 绑定
    public String  bind_phone_rmb;            //  绑定手机号奖励成功返回金额

    public int day_minute;   // 今日阅读时长
    public int total_minute; // 累计阅读时长
    /**
     * Counts come in mixed types: fans_num and follow_num are strings, while like_num is an int.
     */
    public String fans_num;  // 粉丝数
    public int like_num;     // 喜欢数
    public String follow_num;// 关注数

    public String sex;         // 性别
    public String reg_time;    // 注册时间

    public String nickname_state;  // 昵称状态 1.未审核、2：不通过、3、通过
    public String headimgurl_state; //头像状态 1.未审核、2：不通过、3、通过

    public String headimgurl_check;  // 未审核头像
    public String niackname_check;   // 未审核昵称
    public AccountInfo account_info;// （账户信息）

    public UserInfo master_info;    // （作者信息）
}
