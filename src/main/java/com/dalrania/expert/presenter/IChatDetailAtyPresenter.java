/*
 * Presenter contract for the chat detail page: list refresh by user and question, sending text or
 * voice answers, and callbacks that report results back.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.model.ChatDetailBean;
import com.dalrania.expert.presenter.common.IBaseListRefreshPresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 聊天详情页面的p层
 */

public interface IChatDetailAtyPresenter<T> extends IBaseListRefreshPresenter<T>,ICommonPresenter {
    void refreshListData(int userId,int questionId);
    /**
     * The last three parameters (loading view, chat item and voice flag) match the parameters of
     * onAnswerSuccess.
     */
    void requestAddAnswer(String answerContent, int answerSource, int questionId, int expertId, int userId, String signature, String image, AVLoadingIndicatorView avi, ChatDetailBean data, boolean isSendVoice);
    void onSendVoiceSuccess();
    /**
     * userId is the last parameter here, and speechLength is a String.
     */
    void onSendVoice(int expertId, int contentType, int questionId, String speechLength, String speechUrl, int userId);
    void onSendSuccess();
    void showMessage(String message);
    void onAnswerSuccess(AVLoadingIndicatorView aviView, ChatDetailBean chatData, boolean isSendVoice);
}
