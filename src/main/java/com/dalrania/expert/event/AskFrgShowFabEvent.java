package com.dalrania.expert.event;

/**
 * 展示主页问答页面的发布问题按钮时的事件
 */
public class AskFrgShowFabEvent {
}
