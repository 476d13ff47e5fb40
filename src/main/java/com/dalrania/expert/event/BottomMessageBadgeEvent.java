/*
 * Plain data holder. Receivers read the public fields index, isCircleView and count, which the
 * constructor sets without checks.
 */
package com.dalrania.expert.event;

/**
 * 首页底部当有消息来时，展示消息条目条数的通知事件
 */
public class BottomMessageBadgeEvent {

    public int index;

    public boolean isCircleView;
    public int count;

    public BottomMessageBadgeEvent(int index, boolean isCircleView, int count) {
        this.index = index;
        this.isCircleView = isCircleView;
        this.count = count;
    }
}
