/*
 * Holds a push's user id, type and int content, plus type constants for ask message, system
 * message and ad.
 */
package com.dalrania.expert.pojo.model;

public class CloudPushBean {

    public int userId;
    public int type;
    public int content;

    public final static int TYPE_MESSAGE_ASK = 0;
    public final static int TYPE_MESSAGE_SYSTEM = 1;
    public final static int TYPE_AD = 2;
}
