/*
 * Generic response envelope; MySubscriber treats code 1 as success and -1 as failure.
 */
package com.jaltevan.orangecat.commonlib.network;

import java.io.Serializable;

public class HttpResult<T> implements Serializable {
    public int code;
    public int total;
    public String message;
    public T source;
}
