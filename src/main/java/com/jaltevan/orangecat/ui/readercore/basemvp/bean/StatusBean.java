/*
 * Response status: BaseResult treats code 0 as success and otherwise throws with code and msg.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.bean;

import java.util.List;

public class StatusBean {
    public int code;
    public String msg;
    public List<Integer> source;

}
