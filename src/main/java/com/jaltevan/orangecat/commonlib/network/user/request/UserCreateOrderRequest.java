/*
 * Holds the inputs for creating an order: the paying user id, order id, order type, payment type,
 * recharge id and member recharge id. The type codes are kept as Strings, so a reward order is set
 * as "3" rather than the int 3. Each accessor maps one public field without validation.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class UserCreateOrderRequest extends BaseRequestParams {

    public String gainUserId; // 用户id 付款用户id
    public String orderId;   // 认证订单id
    public String orderType; // 订单类型 1.VIP 2.充值 3.打赏 4.认证 6.分享赚取会员时长
    public String payType; // 支付方式 3 微信支付，4支付宝支付
    public String rechargeId;  // 充值id
    /**
     * Boxed Integer, so it is null until set rather than 0.
     */
    public Integer vipId; //   会员充值id

    public String getGainUserId() {
        return gainUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayType() {
        return payType;
    }

    public String getRechargeId() {
        return rechargeId;
    }

    public Integer getVipId() {
        return vipId;
    }

    public void setGainUserId(String gainUserId) {
        this.gainUserId = gainUserId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public void setVipId(Integer vipId) {
        this.vipId = vipId;
    }
}
