package com.dalrania.expert.event;

/**
 * 有新消息来时，展现消息小圆点的通知事件
 */
public class MessageCirclePointEvent {
}
