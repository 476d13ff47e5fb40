/*
 * Holds one system notification entry. The constructor is private, so createSystemNotifyBean is
 * the only way to build one, and it forwards its seven arguments in the same order.
 */
package com.dalrania.expert.pojo.model;

/**
 * 通知-系统通知
 */
public class SystemNotifyBean {

    public int applaudCount;
    public String createTime;
    public int isRead;
    public String msgContent;
    public int msgID;
    public int msgType;
    public int pageTotal;

    private SystemNotifyBean(int pageTotal, int applaudCount, String createTime, int isRead, String msgContent, int msgID, int msgType) {
        this.pageTotal = pageTotal;
        this.applaudCount = applaudCount;
        this.createTime = createTime;
        this.isRead = isRead;
        this.msgContent = msgContent;
        this.msgID = msgID;
        this.msgType = msgType;
    }


    /**
     * pageTotal comes first, then applaudCount. Those two, isRead, msgID and msgType are all ints,
     * so keep the argument order exactly.
     */
    public static SystemNotifyBean createSystemNotifyBean(int pageTotal, int applaudCount, String createTime, int isRead, String msgContent, int msgID, int msgType) {
        return new SystemNotifyBean(pageTotal, applaudCount, createTime, isRead, msgContent, msgID, msgType);
    }
}
