package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;
import com.dalrania.expert.pojo.model.ChatDetailBean;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Answers and follow-ups go through requestAddAnswer; onSendVoice takes the uploaded voice
 * file's URL, with contentType marking the voice button. chatDetailBean carries the item back
 * when a reply or follow-up fails, and recordOrMessage picks the voice or chat warning. voicePath
 * and voiceDuration are passed as Strings, not numbers.
 */
public interface IChatDetailAtyInteractor extends ICommonInteractor {

    /**
     * 获取接口列表数据
     *
     * @param questionId 问题的ID
     * @param pageIndex  分页页数
     */
    void refreshListData(final int questionId,
                         final int pageIndex);

    /**
     * 获取服务端数据
     *
     * @param content         发送给服务端的可能是语音信息，也可能是文体内容
     * @param actionType      请求的类型，如果是回答、追问之类是使用当前的Activity请求，如果是内部Dialog，则使用对应servicerecord类型表示
     * @param questionId      问题的ID
     * @param senderId        发送者的ID
     * @param answerType      发送的消息类型：语音 、消息
     * @param voicePath       向服务器发送的语音链接
     * @param voiceDuration   向服务器发送的语音的时长
     * @param view            BuyProductCellView点击的View
     * @param chatDetailBean  当追问或者回复失败的时，用于传递对象
     * @param recordOrMessage 表示是语音还是聊天的警告信息
     */
    void requestAddAnswer(final String content,
                          final int actionType, final int questionId, final int senderId,
                          final int answerType, String voicePath, String voiceDuration,
                          AVLoadingIndicatorView view, ChatDetailBean chatDetailBean,
                          boolean recordOrMessage);

    /**
     * 处理语音的发送
     *
     * @param expertId     专家ID
     * @param contentType  消息的类型 点击了语音发送按钮
     * @param questionId   问题的ID
     * @param speechLength 语音时长
     * @param speechUrl    语音文件地址
     * @param userId       问题的发送者ID
     */
    void onSendVoice(int expertId, int contentType, int questionId,
                     String speechLength, String speechUrl, final int userId);
}
