/*
 * Holds one chat message. The six type constants pair text, image or voice with send or receive.
 * Image is received at 3 and sent at 4, the reverse of the text and voice pairs.
 */
package com.dalrania.expert.pojo.model;

/**
 * 消息会话数据处理
 */
public class ChatDetailBean {
    public static final int Txt_Send = 1;
    public static final int Txt_Receiver = 2;
    public static final int Img_Receiver = 3;
    public static final int Img_Send = 4;
    public static final int Voice_Send = 5;
    public static final int Voice_Receiver = 6;
    //是否要显示语音文件转码
    public boolean loadFile;
    //判断是否正在上传
    public boolean needUpload;
    //是否追问
    public boolean isAppendAsk;
    //是否需要增加聊天总数
    public boolean isNeedIncreamCount;
    public String imageUrl;
    public String voiceUrl;
    public String voiceLength;
    public String time;
    public String content;
    //标记类型
    public int currentType;
    public int userID;
    //向服务器的请求标记
    public String expertHeadUrl;
    public String nickName;

    //聊天列表展示
    public String userHeadUrl;
    public int expertId;

}
