/*
 * A generic wrapper that Gson fills from each response, where T is the data type that the
 * ApiClient method declares.
 */
package com.gardemex.shoppingguide.network;

/**
 * 后台接口的返回：status 为 0 时成功，data 为数据，否则 msg 为错误说明。
 */
public class ApiResponse<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
