package com.welvaza.yaoba.utils.http.bean;

/**
 * The envelope of every server answer: {code, errorMsg, data}. 200 is success, 401 an unknown or
 * stale login; any other code is a refusal explained by errorMsg.
 */
public class BaseEntity<T> {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_UNAUTHORIZED = 401;

    private int code;
    private String errorMsg;
    private T data;

    public BaseEntity() {
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isUnauthorized() {
        return code == CODE_UNAUTHORIZED;
    }
}
