package com.dalrania.expert.event;

/**
 * 刷新我的页面的 数据 的通知事件
 */
public class RefreshMyFragmentViewEvent {
}
