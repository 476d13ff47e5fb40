package com.dalrania.library.bean;

/**
 * Empty marker posted on the bus. onSuccess is skipped for that response.
 */
public class FreezeEvent {

    // 服务端返回 code 301 时发送
}
