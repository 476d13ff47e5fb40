package com.dalrania.expert.event;

/**
 * 退出软件之前，需要将某些不用的界面关闭掉，防止内存泄漏
 */
public class SafeExitEvent {
}
