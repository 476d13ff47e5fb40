/*
 * Loads one question with all its expert answers and flattens it into AskDetailBean rows for the
 * question-detail presenter. refreshListData enqueues the request and keeps it for cancelRequest.
 * Network failures go to onNetWorkException, the other failure kinds to onRefreshException, and a
 * delivered response to parseAskDetailResponse. The list sent to onRefreshSuccess starts with a
 * header row of currentType 0. That row is followed either by one currentType 1 row for each
 * expert answer, or by a single currentType 2 row when there are no answers.
 */
package com.dalrania.expert.interactor.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.IAskDetailAtyInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.AskDetailBean;
import com.dalrania.expert.pojo.response.AskDetailResponse;
import com.dalrania.expert.presenter.IAskDetailAtyPresenter;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Call;

public class AskDetailInteractor extends BaseInteractor implements IAskDetailAtyInteractor {

    private Call<AskDetailResponse> request;
    private IAskDetailAtyPresenter<AskDetailBean> presenter;

    public AskDetailInteractor(IAskDetailAtyPresenter<AskDetailBean> presenter) {
        this.presenter = presenter;
    }



    @Override
    public void cancelRequest() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void refreshListData(int qID, int pageSize) {

        // The stored call is replaced on each refresh, so cancelRequest reaches only the latest
        // one.
        request = ApiManager.getExpertAskApi().getAskDetailList(qID, pageSize);
        request.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                parseAskDetailResponse((AskDetailResponse) o);
            }

            @Override
            public void onNetWorkError(String msg) {
                presenter.onNetWorkException(msg);

            }

            @Override
            public void onInternalError(String msg) {
                presenter.onRefreshException(msg);

            }

            @Override
            public void onServerError(String msg) {
                presenter.onRefreshException(msg);

            }

            @Override
            public void onUnKnowError(String msg) {
                presenter.onRefreshException(msg);

            }

            // Example: a question with three expert answers yields four rows, the header and then
            // three answer rows. Each answer row has messageCount "3", and only the first of them
            // has hasFirstItem set.
            public void parseAskDetailResponse(AskDetailResponse entity) {

                if (entity != null && entity.code == 200 && entity.data != null) {


                    List<AskDetailBean> list = new ArrayList<AskDetailBean>();
                    AskDetailBean bean = new AskDetailBean();
                    bean.questionId = entity.data.questionID;
                    bean.userId = entity.data.userID;
                    bean.currentType = 0;


                    AskDetailBean.Head head = new AskDetailBean.Head();
                    head.userId = entity.data.userID;
                    head.awardScore = entity.data.awardScore;
                    // hasAppendAsk is true only for a non-empty traceAnswer, and appendAskText is
                    // then that text, otherwise the empty string.
                    head.hasAppendAsk = (!TextUtils.isEmpty(entity.data.traceAnswer)) ? true : false;
                    head.appendAskText = (head.hasAppendAsk) ? entity.data.traceAnswer : "";
                    head.carBrand = entity.data.stdName;
                    head.tag = entity.data.tagName;
                    head.title = entity.data.questionContent;
                    head.nickName = entity.data.nickName;
                    head.isAnswered = (entity.data.isAnswer == 1);
                    // The image string is wrapped whole as a one-element list, not split. When it
                    // is empty, head.img is left unassigned.
                    if (!TextUtils.isEmpty(entity.data.questionImage)) {


                        ArrayList<String> imgList = new ArrayList<String>();
                        String str = entity.data.questionImage;

                        Collections.addAll(imgList,
                                new String[]{str});
                        head.img = imgList;
                    }
                    head.time = entity.data.createTime;
                    head.answerId = entity.data.answerID;
                    bean.head = head;

                    list.add(bean);//问题item


                    if (entity.data.details != null && entity.data.details.size() > 0) {

                        for (int i = 0; i < entity.data.details.size(); i++) {


                            AskDetailResponse.DataEntity.DetailsEntity detail = entity.data.details.get(i);

                            AskDetailBean item = new AskDetailBean();  //问题对话

                            item.hasFirstItem = (i == 0);
                            item.messageCount = entity.data.details.size() + "";
                            item.headIcon = detail.headImgUrl;
                            item.hasAdopt = (detail.isAdopt == 1);
                            // isAnswered and hasQuestionOver come from question-level fields, so
                            // all answer rows of one question share the same values.
                            item.isAnswered = (entity.data.isAnswer == 1);
                            item.applaudCount = detail.applaudCount;
                            item.nickName = detail.expertName;
                            item.conservationCount = detail.dataTotal;
                            item.rating = detail.duty;
                            item.expertId = detail.expertID;
                            item.time = detail.createTime;
                            item.questionId = entity.data.questionID;
                            // userId is the asker's id taken from the header, not the expert's id.
                            item.userId = head.userId;
                            item.hasQuestionOver = (entity.data.questionStatus == 1);
                            item.authenticate = (!TextUtils.isEmpty(detail.duty));//专家认证
                            // Sub-details are read in order: index 0 becomes the answer body, 1
                            // and 2 fill the two follow-up slots, and later entries only move
                            // item.time.
                            for (int j = 0; j < detail.details.size(); j++) {

                                AskDetailResponse.DataEntity.DetailsEntity.SubDetailsEntity sub = detail.details.get(j);
                                AskDetailBean.SubAsk subAsk = new AskDetailBean.SubAsk();
                                subAsk.answerId = sub.answerID;
                                subAsk.content = sub.answerContent;
                                subAsk.time = sub.createTime;
                                if (j == 0) {


                                    item.mainContent = subAsk;//回答
                                    // Only the main answer's imageUrl becomes item.img, again as a
                                    // one-element list.
                                    if (!TextUtils.isEmpty(sub.imageUrl)) {
                                        ArrayList<String> imgList2 = new ArrayList<String>();

                                        Collections.addAll(imgList2,
                                                new String[]{sub.imageUrl});
                                        item.img = imgList2;
                                    }
                                } else {
                                    // showType is true when authors is 0. It is set only on
                                    // follow-ups, never on the main answer.
                                    subAsk.showType = (sub.authors == 0);
                                    item.time = subAsk.time;//如果有追问，就以最后追问时间为准
                                    if (j == 1) item.subContentOne = subAsk;//追问
                                    // A fourth or later sub-detail fills no slot but still sets
                                    // time above. With four entries, for example, time ends as the
                                    // createTime at index 3.
                                    if (j == 2) item.subContentSecond = subAsk;//第二次追问
                                }


                            }
                            // currentType is set after the inner loop, so every answer row is type
                            // 1 whatever its sub-details hold.
                            item.currentType = 1;
                            list.add(item);
                        }
                    } else {
                        // This placeholder row has only currentType set, and every other field
                        // keeps its default.
                        AskDetailBean item = new AskDetailBean();
                        item.currentType = 2;
                        list.add(item);

                    }


                    presenter.onRefreshSuccess(list);


                } else {
                    // A null entity reports nothing. Any other failed check goes to onEmpty with
                    // the server message, or with a built-in default text when that message is
                    // empty.
                    if (entity != null)
                        presenter.onEmpty(TextUtils.isEmpty(entity.message) ? "暂无问答详情" : entity.message);
                }


            }
        });

    }

}
