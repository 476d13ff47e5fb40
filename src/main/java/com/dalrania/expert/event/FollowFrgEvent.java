package com.dalrania.expert.event;

/**
 * 刷新关注我的 数据 的通知事件
 */
public class FollowFrgEvent {
}
