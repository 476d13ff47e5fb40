package com.dalrania.expert.event;

/**
 * 关闭登录页面的通知事件
 */
public class CloseLoginEvent {
}
