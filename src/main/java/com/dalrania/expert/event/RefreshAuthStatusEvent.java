package com.dalrania.expert.event;

/**
 * 上传完认证资料之后，需要修改认证审核的状态，发送此状态信号
 */
public class RefreshAuthStatusEvent {
}
