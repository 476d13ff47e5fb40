package com.dalrania.expert.event;

/**
 * 刷新底部推送页面 x按钮的位置Event
 */
public class RefreshPushFrgEvent {
}
