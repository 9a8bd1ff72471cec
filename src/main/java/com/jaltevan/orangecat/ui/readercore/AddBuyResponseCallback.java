/*
 * Reports the outcome of a request: onResponse receives a BaseResult wrapping an Integer plus a
 * caller-typed value, and onError receives an int code and a chapter source string.
 */
package com.jaltevan.orangecat.ui.readercore;

import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult;

/**
 * 增加购买
 */
public interface AddBuyResponseCallback<T> {

    void onResponse(BaseResult<Integer> response, T t);

    void onError(int errorMsg, String chapterSource);
}
