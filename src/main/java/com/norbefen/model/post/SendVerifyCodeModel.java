/*
 * Request body for sending a verification code, carrying the phone number and an int IsValidPhone
 * flag.
 */
package com.norbefen.model.post;

/**
 * 发送验证码实体
 */
public class SendVerifyCodeModel {
    public String Phone;// 手机号码。
    public int IsValidPhone;

    public SendVerifyCodeModel() {
    }

    public SendVerifyCodeModel(String phone, int isValidPhone) {
        Phone = phone;
        IsValidPhone = isValidPhone;
    }
}
