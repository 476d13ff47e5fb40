package com.dalrania.expert.event;

/**
 * 刷新推送 数据 的通知事件
 */
public class PushFrgRefreshEvent {
}
