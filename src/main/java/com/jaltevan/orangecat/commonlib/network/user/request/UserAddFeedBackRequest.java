/*
 * Carries a feedback submission: content text, image list, phone model, qq and phone number, all
 * as Strings. Each accessor maps one public field with no validation, and the class implements
 * Serializable.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

import java.io.Serializable;

public class UserAddFeedBackRequest extends BaseRequestParams implements Serializable {
    public String feedback_content;  // 反馈内容
    /**
     * This is one String, not a list: several images are joined with commas, so two uploads would
     * be set as something like "a.jpg,b.jpg".
     */
    public String feedback_images; //反馈图片 逗号分割
    public String phone_type; // 手机型号
    public String qq; // qq
    public String telephone; //手机号

    public String getFeedback_content() {
        return feedback_content;
    }

    public String getFeedback_images() {
        return feedback_images;
    }

    public String getPhone_type() {
        return phone_type;
    }

    public String getQq() {
        return qq;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setFeedback_content(String feedback_content) {
        this.feedback_content = feedback_content;
    }

    public void setFeedback_images(String feedback_images) {
        this.feedback_images = feedback_images;
    }

    public void setPhone_type(String phone_type) {
        this.phone_type = phone_type;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
