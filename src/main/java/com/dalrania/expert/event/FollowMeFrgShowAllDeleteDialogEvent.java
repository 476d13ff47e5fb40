package com.dalrania.expert.event;

/**
 * 首页底部消息页面的标题栏“清空”按钮点击时的通知事件
 */
public class FollowMeFrgShowAllDeleteDialogEvent {
}
