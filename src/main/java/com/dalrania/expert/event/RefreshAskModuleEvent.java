/*
 * Single-flag event. The public isScrollToTargetPos is set through the constructor and read
 * directly by receivers.
 */
package com.dalrania.expert.event;

/**
 * 统计数量显示条目点击之后，根据点击的不同类型跳转到相应的Fragment中
 */
public class RefreshAskModuleEvent {

    public boolean isScrollToTargetPos;

    public RefreshAskModuleEvent(boolean isScrollToTargetPos) {
        this.isScrollToTargetPos = isScrollToTargetPos;
    }
}
