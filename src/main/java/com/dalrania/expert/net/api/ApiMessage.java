/*
 * Declares the message-centre endpoints: the unread count, lists of online push messages, likes,
 * system notices and questions addressed to the expert, their deletions, a system message detail,
 * and sending a voice answer. Reads are GETs paged by pageNum and numPerPage, while deletions and
 * the voice upload are form-encoded POSTs whose fields go in the body. Push, system and pump-me
 * messages each have a delete-by-ids call and a delete-all call keyed only by expertID. Likes are
 * deleted singly by msgID or all at once by expertID.
 */
package com.dalrania.expert.net.api;

import com.dalrania.expert.pojo.response.AskMeResponse;
import com.dalrania.expert.pojo.response.LikeListResponse;
import com.dalrania.expert.pojo.response.OnlinePushResponse;
import com.dalrania.expert.pojo.response.SystemMessageDetailResponse;
import com.dalrania.expert.pojo.response.SystemNotifyResponse;
import com.dalrania.expert.pojo.response.UnReadMessageResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Id-list deletions take one prebuilt String that is sent as a single form value, so the caller
 * decides how ids are joined. deleteOnlinePushMessage and deletePumpMeMessage send it under
 * questionIds even though the Java parameter is messageIds. uploadVoice posts to the same
 * answer/addAnswer path as ApiExpertAsk.addAnswer, but with contentType, messageType, speechLength
 * and speechUrl. Because speechLength is a String, the caller formats the duration. In
 * getAskMeList, (5, 1, 10) asks for expert 5's first page of ten rows.
 */
public interface ApiMessage {

    /**
     * 消息模块获取未读消息数
     *
     * @param expertID
     * @return
     */
    @GET("message/getMessageNoReadCount")
    Call<UnReadMessageResponse> getMessageModuleUnReadMessageCount(@Query("expertID") int expertID);


    /**
     * 获取推单消息
     *
     * @param expertID
     * @param pageNum
     * @param numPerPage
     * @return
     */
    @GET("question/getOnlineCarryQuestion")
    Call<OnlinePushResponse> getPushList(@Query("expertID") int expertID, @Query("pageNum") int pageNum,
                                         @Query("numPerPage") int numPerPage);


    /**
     * 删除推单消息
     *
     * @param expertID
     * @param messageIds
     * @return
     */
    @FormUrlEncoded
    @POST("question/deleteOnlineCarryQuestion")
    Call<CommonResponseWrapper> deleteOnlinePushMessage(@Field("expertID") int expertID, @Field("questionIds") String messageIds);

    /**
     * 删除推单消息(全部)
     * @param expertID
     * @return
     */
    @FormUrlEncoded
    @POST("question/deleteAllOnlineCarryQuestion")
    Call<CommonResponseWrapper> deleteAllOnlinePushMessage(@Field("expertID") int expertID);


    /**
     * 获取点赞我的消息列表
     *
     * @param expertID
     * @param pageNum
     * @param numPerPage
     * @return
     */
    @GET("applaud/getApplaudMeList")
    Call<LikeListResponse> getLikeMeList(
            @Query("expertID") int expertID,
            @Query("pageNum") int pageNum,
            @Query("numPerPage") int numPerPage
    );

    /**
     * 删除点赞项目
     *
     * @param msgID
     * @return
     */
    @FormUrlEncoded
    @POST("applaud/deleteApplaudByID")
    Call<CommonResponseWrapper> deleteLikeItem(
            @Field("msgID") int msgID
    );

    /**
     * 删除全部以及点赞项目
     *
     * @param expertID
     * @return
     */
    @FormUrlEncoded
    @POST("applaud/deleteAllApplaud")
    Call<CommonResponseWrapper> deleteLikeItems(
            @Field("expertID") int expertID
    );

    /**
     * 删除全部点赞消息
     *
     * @param expertID
     * @return
     */
    @FormUrlEncoded
    @POST("applaud/deleteAllApplaud")
    Call<CommonResponseWrapper> deleteAllLikeMessage(@Field("expertID") int expertID);

    /**
     * 获取系统通知消息列表
     *
     * @param expertID
     * @param pageNum
     * @param numPerPage
     * @return
     */
    @GET("message/pageQueryMessageById")
    Call<SystemNotifyResponse> getSystemNotifyList(@Query("expertID") int expertID, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * 删除系统推送的消息
     *
     * @param expertID
     * @param messageIds
     * @return
     */
    @FormUrlEncoded
    @POST("message/deleteMessageByIds")
    Call<CommonResponseWrapper> deleteSystemMessage(@Field("expertID") int expertID, @Field("messageIds") String messageIds);


    /**
     * 删除全部系统推送的消息
     *
     * @param expertID
     * @return
     */
    @FormUrlEncoded
    @POST("message/deleteAllSystemMessage")
    Call<CommonResponseWrapper> deleteAllSystemMessage(@Field("expertID") int expertID);


    /**
     * @param expertID
     * @param pageIndex
     * @param pageSize
     * @return 获取问我列表
     */
    @GET("question/getTraceQuestionList")
    Call<AskMeResponse> getAskMeList(@Query("expertID") int expertID, @Query("pageNum") int pageIndex, @Query("numPerPage") int pageSize);


    /**
     * 发送语音消息
     *
     * @param answerContent
     * @param contentType
     * @param expertID
     * @param messageType
     * @param questionID
     * @param speechLength
     * @param speechUrl
     * @param userID
     * @param answerSource
     * @return
     */
    @FormUrlEncoded
    @POST("answer/addAnswer")
    Call<CommonResponseWrapper> uploadVoice(
            @Field("answerContent") String answerContent,
            @Field("contentType") int contentType,
            @Field("expertID") int expertID,
            @Field("messageType") int messageType,
            @Field("questionID") int questionID,
            @Field("speechLength") String speechLength,
            @Field("speechUrl") String speechUrl,
            @Field("userID") int userID,
            @Field("answerSource") int answerSource
    );

    /**
     * 删除回我的余额提醒信息
     *
     * @param expertID
     * @param messageIds
     * @return
     */
    @FormUrlEncoded
    @POST("question/deletePumpMeQuestionByIds")
    Call<CommonResponseWrapper> deletePumpMeMessage(@Field("expertID") int expertID, @Field("questionIds") String messageIds);


    /**
     * 删除某个类别余额消息（回我的余额提醒）
     *
     * @param expertID
     * @return
     */
    @FormUrlEncoded
    @POST("question/deleteAllPumpMeQuestion")
    Call<CommonResponseWrapper> deleteAllPumpMeMessage(@Field("expertID") int expertID);

    /**
     * 获取系统消息详情
     *
     * @param expertID
     * @param messageID
     * @return
     */
    @GET("message/findMessageById")
    Call<SystemMessageDetailResponse> getSystemMessageDetail(@Query("expertID") int expertID, @Query("messageID") int messageID);

}
