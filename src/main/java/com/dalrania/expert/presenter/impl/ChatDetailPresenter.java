/*
 * Runs a chat thread screen: refreshing the message list, sending text and voice answers, and
 * caching the last refreshed list. The cache key is the class name plus an optional suffix, so
 * different chats can keep separate caches. initialized only restores the cache; fetching waits
 * until refreshListData is called. An answer request carries a loading indicator, the new bean and
 * a scroll flag, and onAnswerSuccess passes the same three to the view.
 */
package com.dalrania.expert.presenter.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.IChatDetailAtyInteractor;
import com.dalrania.expert.interactor.impl.ChatDetailInteractor;
import com.dalrania.expert.pojo.model.ChatDetailBean;
import com.dalrania.expert.presenter.IChatDetailAtyPresenter;
import com.dalrania.expert.presenter.common.BaseListViewPresenter;
import com.dalrania.expert.ui.view.IChatDetailAty;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class ChatDetailPresenter extends BaseListViewPresenter<ChatDetailBean>
    implements IChatDetailAtyPresenter<ChatDetailBean> {

    private IChatDetailAty<ChatDetailBean> view;
    private IChatDetailAtyInteractor interactor;

    public ChatDetailPresenter(IChatDetailAty<ChatDetailBean> view, String suffix) {

        this.view = view;
        // The base constructor has already set mTag to the class name. A null or empty suffix
        // keeps it as it is, while a suffix of "42" gives "ChatDetailPresenter42". This must
        // happen before any cache call.
        mTag = mTag + (TextUtils.isEmpty(suffix) ? "" : suffix);
        this.interactor = new ChatDetailInteractor(this);
    }

    @Override
    public void onRefreshSuccess(List<ChatDetailBean> list) {

        this.view.refreshListData(list);
        super.onCache(list);
    }

    @Override
    public void onRefreshException(String msg) {

        this.view.showRefreshException(msg);
    }

    @Override
    public void onNetWorkException(String msg) {

        this.view.showNetWorkException(msg);
    }

    @Override
    public void onEmpty(String msg) {

        this.view.showEmpty(msg);
    }

    @Override
    public void initialized() {

        // This shows cached data only; no request is sent here.
        super.onRecovery(view);
    }

    @Override
    public void cancelRequest() {

        this.interactor.cancelRequest();
    }

    @Override
    public void refreshListData(int pagenum, int pagesize) {

        this.interactor.refreshListData(pagenum, pagesize);
    }

    @Override
    public void requestAddAnswer(String answerContent, int answerSource, int questionId,
        int expertId, int userId, String signature, String image,
        AVLoadingIndicatorView loadingIndicatorView, ChatDetailBean bean, boolean isScrollToBottom) {

        // The indicator, bean and scroll flag travel with the request data to the interactor. They
        // match the three values onAnswerSuccess later hands to the view's refreshList.
        this.interactor.requestAddAnswer(answerContent, answerSource, questionId, expertId, userId,
            signature, image, loadingIndicatorView, bean, isScrollToBottom);
    }

    @Override
    public void showMessage(String tip) {

        this.view.showMessage(tip);
    }

    @Override
    public void onAnswerSuccess(AVLoadingIndicatorView loadingIndicatorView, ChatDetailBean bean,
        boolean isScrollToBottom) {

        this.view.refreshList(loadingIndicatorView, bean, isScrollToBottom);
    }

    @Override
    public void onSendSuccess() {

        this.view.sendSuccess();
    }

    @Override
    public void onSendVoiceSuccess() {

        this.view.sendVoiceSuccess();
    }

    @Override
    public void onSendVoice(int expertId, int contentType, int questionId, String speechLength,
        String speechUrl, int userId) {

        // A voice message is sent as a stored speech URL with its length, not as audio data.
        interactor.onSendVoice(expertId, contentType, questionId, speechLength, speechUrl, userId);
    }

}
