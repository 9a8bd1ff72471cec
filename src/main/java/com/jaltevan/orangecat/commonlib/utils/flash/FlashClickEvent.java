/*
 * Wraps a single int type: 0 for the privacy agreement, 1 for the user agreement.
 */
package com.jaltevan.orangecat.commonlib.utils.flash;

public class FlashClickEvent {

    public static final int TYPE_PRIVACY = 0; //隐私协议
    public static final int TYPE_USER_PROTOCOL = 1;  //用户协议

    //事件类型：0:隐私协议 1：用户协议
    public int type ;

    public FlashClickEvent(int type){
        this.type = type;
    }
}
