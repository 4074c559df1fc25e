/*
 * Response envelope with a status, a message, a payload of type T and an optional error that holds
 * a code and a sub-message.
 */
package com.norbefen.api;

/**
 * 接口返回的通用结构: Status为"Success"时成功, 否则Message为失败原因
 */
public class BaseBean<T> {
    public String Status;
    public String Message;
    public T data;
    public ErrorResponse error_response;

    public static class ErrorResponse {
        public String code;
        public String sub_msg;
    }
}
