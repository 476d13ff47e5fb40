package com.dalrania.library.bean;

/**
 * Posted on the bus with no payload, so receivers react to the type alone.
 */
public class ConflictEvent {

    // 服务端返回 code 300 时发送
}
