/*
 * Reports the outcome of a request: either an error code with a message, or the typed data.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp;

public interface INetCommCallback<T> {

    void onError(int code, String msg);

    void onResponse(T data);
}
