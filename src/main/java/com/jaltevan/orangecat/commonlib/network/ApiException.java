/*
 * Runtime exception that carries a numeric status with its message; getErrCode and getErrMessage
 * return the two values given to the constructor.
 */
package com.jaltevan.orangecat.commonlib.network;

/*自定义的异常处理类*/
public class ApiException extends RuntimeException {
    public int status;
    public String detailMessage;

    public ApiException(int status, String detailMessage) {
        super(detailMessage);
        this.status = status;
        this.detailMessage = detailMessage;
    }

    public int getErrCode() {
        return status;
    }

    public String getErrMessage() {
        return detailMessage;
    }
}
