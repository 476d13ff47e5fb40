package com.dalrania.expert.event;

/**
 * 注册完成之后，关闭前面的注册页面RegisterAty
 */
public class RegisterFinishEvent {
}
