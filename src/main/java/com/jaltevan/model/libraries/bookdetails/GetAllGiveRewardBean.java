/*
 * Holds a counted list of rewards, each a MainRewardDialogBean, with a code and message, and
 * extends BaseBean.
 */
package com.jaltevan.model.libraries.bookdetails;

import com.jaltevan.model.basebean.BaseBean;
import com.jaltevan.model.main.MainRewardDialogBean;

import java.util.List;

public class GetAllGiveRewardBean extends BaseBean {
    public int code;

    public String message;
    public int total;

    public List<MainRewardDialogBean> source;

}
