/*
 * Carries the registered phone number and its validation code as public strings, set by the
 * constructor without checks.
 */
package com.dalrania.expert.event;

/**
 * 注册完成之后，为了将注册的手机号和手机验证码，传递到LoginAty进行登录操作
 */
public class RegisterCompleteEvent {

    public String expertPhone;
    public String validateCode;

    public RegisterCompleteEvent(String expertPhone, String validateCode) {
        this.expertPhone = expertPhone;
        this.validateCode = validateCode;
    }
}
