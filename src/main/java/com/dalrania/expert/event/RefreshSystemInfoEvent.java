package com.dalrania.expert.event;

/**
 * 刷新系统推送 数据 的通知事件
 */
public class RefreshSystemInfoEvent {
}
