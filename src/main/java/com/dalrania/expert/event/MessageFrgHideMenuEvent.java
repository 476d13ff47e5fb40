/*
 * Carries one public flag, isShow. toString prints it in the form
 * MessageFrgHideMenuEvent{isShow=true}.
 */
package com.dalrania.expert.event;

/**
 * 隐藏首页底部消息页面的标题栏事件
 */
public class MessageFrgHideMenuEvent {

    public boolean isShow;

    public MessageFrgHideMenuEvent(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public String toString() {
        return "MessageFrgHideMenuEvent{" +
                "isShow=" + isShow +
                '}';
    }
}
