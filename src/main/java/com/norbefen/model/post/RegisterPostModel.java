/*
 * Carries the data a registration submits: phone, password and verification code, optional profile
 * details, and third-party login fields. The constructors set only the phone-based subset.
 */
package com.norbefen.model.post;

/**
 * 注册提交的实体
 */
public class RegisterPostModel {
    public String cellphone;  // 手机号码。
    public String password;  // 密码。
    public String verifyCode;  // 验证码。
    public String userName;
    public String realName;  // 真实姓名
    public String birthDay;  // 生日
    public String sex;

    //第三方
    public String UnionId; // 微信
    public String oauthAvatar;
    public String oauthNickName;
    public String oauthOpenId;
    public String oauthType;

    public RegisterPostModel() {
    }

    /**
     * The two-argument form leaves password and every profile and third-party field null.
     */
    public RegisterPostModel(String cellphone, String verifyCode) {
        this.cellphone = cellphone;
        this.verifyCode = verifyCode;
    }

    /**
     * The argument order is cellphone, password, verifyCode, which differs from the order of the
     * assignments below.
     */
    public RegisterPostModel(String cellphone, String password, String verifyCode) {
        this.cellphone = cellphone;
        this.verifyCode = verifyCode;
        this.password = password;
    }
}
