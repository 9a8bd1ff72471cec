package com.jaltevan.orangecat.ui.readercore.basemvp;

/**
 * Reply envelope read by SuperCallBack: {"result": {"status": {"code", "msg"}, "data": ...}}. A
 * status code of 0 means success.
 */
public class ResponseData<T> {
    public ResultBean<T> result;

    public ResultBean<T> getResult() {
        return result;
    }

    public static class ResultBean<T> {
        public StatusBean status;
        public T data;

        public StatusBean getStatus() {
            return status;
        }

        public T getData() {
            return data;
        }
    }

    public static class StatusBean {
        public int code;
        public String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
