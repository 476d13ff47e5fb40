/*
 * Loads a question-and-answer thread, posts answers and uploads voice replies, reporting every
 * outcome to the presenter rather than returning it. Each public method builds a Retrofit call and
 * stores it in its own field so cancelRequest can cancel it. It then enqueues the call with a
 * CommonApiUtils.ApiCallback whose onSuccess forwards to a local handleResponse. In all three
 * flows, network errors go to onNetWorkException, and internal, server and unknown errors go to
 * onRefreshException. No method needs another to run first.
 */
package com.dalrania.expert.interactor.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.IChatDetailAtyInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.ChatDetailBean;
import com.dalrania.expert.pojo.response.ChatDetailResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;
import com.dalrania.expert.presenter.IChatDetailAtyPresenter;
import com.dalrania.expert.utils.VoiceFileUtil;
import com.dalrania.library.net.CommonApiUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

public class ChatDetailInteractor extends BaseInteractor implements IChatDetailAtyInteractor {

    /**
     * The only outlet for results, since the request methods return nothing.
     */
    private final IChatDetailAtyPresenter<ChatDetailBean> presenter;
    /**
     * Each field holds only the latest request of its kind. Calling the same method again
     * overwrites it, so cancelRequest reaches only the newest call of each kind.
     */
    private Call<ChatDetailResponse> chatDetailCall;
    private Call<CommonResponseWrapper> addAnswerCall;
    private Call<CommonResponseWrapper> voiceUploadCall;

    public ChatDetailInteractor(IChatDetailAtyPresenter<ChatDetailBean> presenter) {
        this.presenter = presenter;
    }

    /**
     * A field stays null until its method has run once, which is why every cancel is guarded.
     */
    @Override
    public void cancelRequest() {
        if (chatDetailCall != null)
            chatDetailCall.cancel();
        if (addAnswerCall != null)
            addAnswerCall.cancel();
        if (voiceUploadCall != null)
            voiceUploadCall.cancel();
    }

    @Override
    public void refreshListData(int page, int pageSize) {
        // page and pageSize are forwarded unchanged, because this class keeps no paging state of
        // its own.
        chatDetailCall = ApiManager.getExpertAskApi().getAskChatDetailList(page, pageSize);
        chatDetailCall.enqueue(new CommonApiUtils.ApiCallback<ChatDetailResponse>() {
            @Override
            public void onSuccess(ChatDetailResponse response) {
                handleResponse(response);
            }

            @Override
            public void onNetWorkError(String message) {
                presenter.onNetWorkException(message);
            }

            @Override
            public void onInternalError(String message) {
                presenter.onRefreshException(message);
            }

            @Override
            public void onServerError(String message) {
                presenter.onRefreshException(message);
            }

            @Override
            public void onUnKnowError(String message) {
                presenter.onRefreshException(message);
            }

            // Builds one bean per detail entry. Thread-wide values (IDs, avatars, nickname,
            // answered flag) are copied onto every bean, so any row can be drawn on its own. A 200
            // with no details reports empty. A 400 reports the server message as the empty state.
            // Any other code goes to onRefreshException with the server's message.
            public void handleResponse(ChatDetailResponse response) {
                // A null response matches no branch, so the presenter is told nothing.
                if (response != null && response.code == 200) {
                    List<ChatDetailBean> beans = new ArrayList<>();
                    ChatDetailBean bean;
                    int userId = response.data.userID;
                    for (ChatDetailResponse.DataEntity.DetailsEntity de : response.data.details) {
                        bean = new ChatDetailBean();
                        bean.expertId = response.data.expertID;
                        // An empty or null avatar URL is replaced by the literal string "empty",
                        // so this field never holds null or "" on a bean.
                        bean.userHeadUrl = TextUtils.isEmpty(response.data.avatarUrl) ? "empty" : response.data.avatarUrl;
                        bean.expertHeadUrl = TextUtils.isEmpty(response.data.headImgUrl) ? "empty" : response.data.headImgUrl;
                        // True only when the thread's isAnswerd is 0, and the same value is set on
                        // every row.
                        bean.isNeedIncreamCount = response.data.isAnswerd == 0;
                        bean.time = de.createTime;
                        bean.nickName = response.data.nickName;
                        bean.userID = userId;
                        // messageType 0 and 1 both become text, 2 becomes voice and 3 becomes
                        // image. Any other value sets no type or content, but the bean is still
                        // added. authors 1 yields codes 1, 5 and 4 for text, voice and image, and
                        // any other author yields 2, 6 and 3. Example: an image entry with authors
                        // 2 gets currentType 3.
                        switch (de.messageType) {
                            case 0:
                            case 1:
                                bean.currentType = de.authors == 1 ? 1 : 2;
                                bean.content = de.answerContent;
                                // Set only for text rows written by authors 2. Voice and image
                                // rows leave isAppendAsk at its default.
                                bean.isAppendAsk = (de.authors == 2);
                                break;
                            case 2:
                                bean.currentType = de.authors == 1 ? 5 : 6;
                                bean.voiceUrl = de.answerContent;
                                bean.voiceLength = de.speechLength;
                                // Each voice URL is also passed to VoiceFileUtil.downloadFile
                                // while the list is built, so this runs once per voice row on
                                // every refresh.
                                VoiceFileUtil.downloadFile(de.answerContent);
                                break;
                            case 3:
                                bean.currentType = de.authors == 1 ? 4 : 3;
                                bean.imageUrl = de.answerContent;
                                break;
                        }
                        beans.add(bean);
                    }
                    // A thread with no details is reported through onEmpty with fixed text, not as
                    // an empty list to onRefreshSuccess.
                    if (beans.size() == 0) {
                        presenter.onEmpty("暂无问答详情");
                    } else {
                        presenter.onRefreshSuccess(beans);
                    }
                } else if (response != null && response.code == 400) {
                    presenter.onEmpty(response.message);
                } else if (response != null) {
                    presenter.onRefreshException(response.message);
                }
            }
        });
    }

    /**
     * The first seven arguments are sent to addAnswer. loadingView, newBean and needIncreament are
     * not sent. The callback captures them and hands them back to onAnswerSuccess on a 200.
     */
    @Override
    public void requestAddAnswer(String answerContent, int answerSource, int questionId, int expertId, int userId, String signature, String image, AVLoadingIndicatorView loadingView, ChatDetailBean newBean, boolean needIncreament) {
        addAnswerCall = ApiManager.getExpertAskApi().addAnswer(answerContent, answerSource, questionId, expertId, userId, signature, image);
        addAnswerCall.enqueue(new CommonApiUtils.ApiCallback<CommonResponseWrapper>() {
            @Override
            public void onSuccess(CommonResponseWrapper response) {
                handleResponse(response);
            }

            @Override
            public void onNetWorkError(String message) {
                presenter.onNetWorkException(message);
            }

            @Override
            public void onInternalError(String message) {
                presenter.onRefreshException(message);
            }

            @Override
            public void onServerError(String message) {
                presenter.onRefreshException(message);
            }

            @Override
            public void onUnKnowError(String message) {
                presenter.onRefreshException(message);
            }

            public void handleResponse(CommonResponseWrapper response) {
                // On a 200, onAnswerSuccess runs before onSendSuccess. A non-200 reply surfaces
                // only through showMessage, and only if it carries a non-empty message. A null
                // response, or a non-200 without a message, reports nothing.
                if (response != null && response.code == 200) {
                    presenter.onAnswerSuccess(loadingView, newBean, needIncreament);
                    presenter.onSendSuccess();
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    /**
     * contentType is not sent. The upload carries null and the fixed values 1, 2 and 1 alongside
     * the expert, question, length, URL and user.
     */
    @Override
    public void onSendVoice(int expertId, int contentType, int questionId, String speechLength, String speechUrl, int userId) {
        voiceUploadCall = ApiManager.getMessageApi().uploadVoice(null, 1, expertId, 2, questionId, speechLength, speechUrl, userId, 1);
        voiceUploadCall.enqueue(new CommonApiUtils.ApiCallback<CommonResponseWrapper>() {
            @Override
            public void onSuccess(CommonResponseWrapper response) {
                handleResponse(response);
            }

            @Override
            public void onNetWorkError(String message) {
                presenter.onNetWorkException(message);
            }

            @Override
            public void onInternalError(String message) {
                presenter.onRefreshException(message);
            }

            @Override
            public void onServerError(String message) {
                presenter.onRefreshException(message);
            }

            @Override
            public void onUnKnowError(String message) {
                presenter.onRefreshException(message);
            }

            public void handleResponse(CommonResponseWrapper response) {
                // Follows the same rule as the answer request: a 200 calls onSendVoiceSuccess, and
                // otherwise only a non-empty server message is shown.
                if (response != null && response.code == 200) {
                    presenter.onSendVoiceSuccess();
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

}
