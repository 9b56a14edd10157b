/*
 * Gson fills the fields from JSON, as there are no setters; ApiHelper.call reads code to choose
 * between data and msg.
 */
package com.dtk.lib_base.entity;

/** The server's answer: code 0 when it did what was asked, its message, and the data. */
public class BaseResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
