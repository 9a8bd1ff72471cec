/*
 * Rx Function that unwraps a BaseResult into whatever its data() method returns.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.rx;

import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult;

import io.reactivex.functions.Function;

/**
 * 获取数据体
 */

public class BaseResultData<T> implements Function<BaseResult<T>, T> {

    @Override
    public T apply(BaseResult<T> result) throws Exception {
        return result.data();
    }
}
