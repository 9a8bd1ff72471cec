/*
 * Wraps a deserialized response envelope and unwraps its typed payload: data() and newData() both
 * walk source, result and status, return result.data when the status code is 0, and otherwise
 * throw ApiException.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.bean;

import app.net.exception.ApiException;

public class BaseResult<T> {
    public BaseResultBean<T> source;

    public BaseResult() {
    }

    /**
     * Checks only the outer envelope, so result, status or data may still be null.
     */
    public static boolean isNotNull(BaseResult obj) {
        return obj != null && obj.source != null;
    }

    public T data() throws ApiException {
        if (source != null && source.result != null && source.result.status != null) {
            if (source.result.status.code == 0) {
                return source.result.data;
            } else {
                throw new ApiException(source.result.status.code, source.result.status.msg);
            }
        }
        // Reached when source, result or status is null; a status code of 0 with null data returns
        // null instead of throwing.
        throw new ApiException(-11282, "no data");
    }

    public T newData() throws ApiException {
        if (source != null && source.result != null
                && source.result.status != null) {
            if (source.result.status.code == 0) {

                return source.result.data;
            } else {
                throw new ApiException(source.result.status.code, source.result.status.msg);
            }
        }
        throw new ApiException(-11282, "no data");

    }


    @Override
    public String toString() {
        return "BaseResult{" +
                "result=" + source +
                '}';
    }
}
