package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;
import com.dalrania.expert.pojo.model.ChatDetailBean;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Answers and follow-ups go through requestAddAnswer; onSendVoice takes the uploaded voice
 * file's URL, with contentType marking the voice button. chatDetailBean carries the item back
 * when a reply or follow-up fails, and recordOrMessage picks the voice or chat warning.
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
     * @param answerContent   回答的文字内容
     * @param answerSource    回答来源
     * @param questionId      问题的ID
     * @param expertId        专家的ID
     * @param userId          提问者的ID
     * @param signature       签名
     * @param image           回答的图片
     * @param view            BuyProductCellView点击的View
     * @param chatDetailBean  当追问或者回复失败的时，用于传递对象
     * @param recordOrMessage 表示是语音还是聊天的警告信息
     */
    void requestAddAnswer(final String answerContent,
                          final int answerSource, final int questionId, final int expertId,
                          final int userId, String signature, String image,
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
