/*
 * Pairs a status with a typed payload, which is read only when status.code is 0.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.bean;

public class BaseResultDataBean<T> {
    public StatusBean status;
    public T data;
}
