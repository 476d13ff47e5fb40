/*
 * Holds payout account settings for a form: account, identity card number, name, a pass flag and a
 * button-visibility flag. The three constants are the button labels Submit, Set password and Reset
 * password.
 */
package com.dalrania.expert.pojo.model;

/**
 * 支付配置信息实体
 */
public class AlipayInfoBean {

    public static final String BTN_SUBMIT = "提交";
    public static final String BTN_SET="设置密码";
    public static final String BTN_RESET="重置密码";

    public String payAccount;
    public String identityCard;
    public String name;
    public boolean pass;
    public boolean showButton;

    public AlipayInfoBean(String identityCard, String name, boolean pass, String payAccount,boolean showButton) {
        this.identityCard = identityCard;
        this.name = name;
        this.pass = pass;
        this.payAccount = payAccount;
        this.showButton=showButton;
    }

    public AlipayInfoBean() {
    }
}
