/*
 * Declares the expert question-and-answer endpoints as Retrofit interface methods: paged question
 * lists, a shake list, question and chat detail lookups, and posting an answer. Every method
 * returns an unexecuted Call, so nothing is sent until the caller executes or enqueues it. Each
 * request names the expert through an explicit expertID parameter.
 */
package com.dalrania.expert.net.api;

import com.dalrania.expert.pojo.response.AskDetailResponse;
import com.dalrania.expert.pojo.response.ChatDetailResponse;
import com.dalrania.expert.pojo.response.HighScoreListResponse;
import com.dalrania.expert.pojo.response.ShakeDataResponse;
import com.dalrania.expert.pojo.response.WaitReplyListResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Arguments bind to server names by declared position: pageIndex or pageNum becomes pageNum, and
 * pageSize or numPerPage becomes numPerPage. For example, getWaitReplyList(7, 2, 20) requests page
 * 2 with 20 rows for expert 7. getWaitReplyList and getMyExpertList both parse into
 * WaitReplyListResponse. addAnswer is form-encoded, so its content, signature and image strings go
 * in the POST body rather than the URL.
 */
public interface ApiExpertAsk {


    /**
     * @param expertID
     * @param pageIndex
     * @param pageSize
     * @return 待回复问题列表
     */
    @GET("question/getWaitReplyList")
    Call<WaitReplyListResponse> getWaitReplyList(@Query("expertID") int expertID, @Query("pageNum") int pageIndex, @Query("numPerPage") int pageSize);


    /**
     * @param expertID
     * @return 摇一摇列表
     */
    @GET("question/getYaoYiYaoQuestionList")
    Call<ShakeDataResponse> getShakeData(@Query("expertID") int expertID);


    /**
     * @param expertID
     * @param pageNum
     * @param numPerPage
     * @return 高分问题列表
     */

    @GET("question/getTallScoreList")
    Call<HighScoreListResponse> getHighScoreList(@Query("expertID") int expertID, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * @param expertID
     * @param pageNum
     * @param numPerPage
     * @return 专家提问列表
     */
    @GET("question/getSpecialityList")
    Call<WaitReplyListResponse> getMyExpertList(@Query("expertID") int expertID, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);


    /**
     * 获取聊天详情
     *
     * @param expertID
     * @param questionID
     * @return
     */
    @GET("answer/getQuestionDetailById")
    Call<ChatDetailResponse> getAskChatDetailList(@Query("expertID") int expertID, @Query("questionID") int questionID);


    /**
     * 聊天详情页面
     *
     * @param answerContent
     * @param answerSource
     * @param questionID
     * @param expertID
     * @param userID
     * @param signature
     * @param image
     * @return
     */
    @FormUrlEncoded
    @POST("answer/addAnswer")
    Call<CommonResponseWrapper> addAnswer(
            @Field("answerContent") String answerContent,//回答内容
            @Field("answerSource") int answerSource,//回答来源
            @Field("questionID") int questionID,//问题ID
            @Field("expertID") int expertID,//专家id
            @Field("userID") int userID,//用户id
            @Field("signature") String signature,//签名
            @Field("image") String image
    );


    /**
     * 问题详情
     *
     * @param expertID
     * @param questionID
     * @return
     */
    @GET("question/getQuestionDetails")
    Call<AskDetailResponse> getAskDetailList(@Query("expertID") int expertID, @Query("questionID") int questionID);

}
