package com.dalrania.expert.event;

/**
 * 用户在其它地方登录了 的通知事件
 */
public class ShowConflictDialogEvent {
}
