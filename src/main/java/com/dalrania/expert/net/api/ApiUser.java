/*
 * Declares the expert's own account endpoints: daily sign-in, score and home data, answered and
 * adopted questions, profile and certification, payment password and Alipay binding, earnings and
 * withdrawal, avatar upload, do-not-disturb and invite code. Most methods return a Retrofit Call
 * that runs only when executed or enqueued. checkSignIn, queryScore and getPersonInfo instead
 * return an RxJava Observable, which needs an RxJava call adapter registered on the Retrofit
 * instance. Every request names the expert through an explicit expertID argument, and writes are
 * form-encoded POSTs whose fields travel in the body.
 */
package com.dalrania.expert.net.api;

import com.dalrania.expert.pojo.response.AcceptMineResponse;
import com.dalrania.expert.pojo.response.AlipayResponse;
import com.dalrania.expert.pojo.response.CheckPassIsLockResponse;
import com.dalrania.expert.pojo.response.CheckSignResponse;
import com.dalrania.expert.pojo.response.InviteCodeResponse;
import com.dalrania.expert.pojo.response.MyAnswerResponse;
import com.dalrania.expert.pojo.response.PersonDetailInfo;
import com.dalrania.expert.pojo.response.PersonInfo;
import com.dalrania.expert.pojo.response.ProfitResponse;
import com.dalrania.expert.pojo.response.ProfitTotalResponse;
import com.dalrania.expert.pojo.response.QueryAuthResponse;
import com.dalrania.expert.pojo.response.QueryScoreResponse;
import com.dalrania.expert.pojo.response.ResetPwdResponse;
import com.dalrania.expert.pojo.response.SettingDisturbResponse;
import com.dalrania.expert.pojo.response.UploadHeadResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * Arguments bind by declared position, and the order differs between calls. queryMyAnswerQuestion
 * and queryAcceptMine take numPerPage before pageNum, so (9, 20, 1) asks for page 1 of 20 rows for
 * expert 9. queryProfitOrDraw takes pageNum, numPerPage and then tradeType, unlike its javadoc
 * order. setDisturb sends the boolean in its string form, giving isDisturb=true or
 * isDisturb=false. saveExpertInfo sends carElement as carBrandIds and scene as tagIds. drawMoney
 * sends both a String amount and an int drawMoneyAmount, and saveHeadIcon sends the image as the
 * imgStr form string.
 */
public interface ApiUser {

    /**
     * 签到
     * @param expertID
     * @return
     */
    @FormUrlEncoded
    @POST("expertUser/dailyCheckins")
    Call<CommonResponseWrapper> signIn(@Field("expertID") int expertID);


    /**
     * 判断今日是否签到
     * @param expertID
     * @return
     */
    @GET("expertUser/isCheckSign")
    Observable<CheckSignResponse> checkSignIn(@Query("expertID") int expertID);


    /**
     * 获取专家分数
     * @param expertID
     * @return
     */
    @GET("expertAccount/queryScore")
    Observable<QueryScoreResponse> queryScore(@Query("expertID") int expertID);


    /**
     * 我回答的问题
     * @param expertID
     * @param pageSize
     * @param pageNum
     * @return
     */
    @GET("question/queryExpertAnswerQuestions")
    Call<MyAnswerResponse> queryMyAnswerQuestion(
            @Query("expertID") int expertID,
            @Query("numPerPage") int pageSize,
            @Query("pageNum") int pageNum
    );


    /**
     * 哪些问题被采纳了
     * @param expertID
     * @param numberPerPage
     * @param pageNum
     * @return
     */
    @GET("question/queryIsAdopt")
    Call<AcceptMineResponse> queryAcceptMine(
        @Query("expertID") int expertID,
        @Query("numPerPage") int numberPerPage,
        @Query("pageNum") int pageNum
    );


    /**
     * 专家信息详情
     * @param expertID
     * @return
     */
    @GET("expertUser/selectBasicData")
    Call<PersonDetailInfo>queryExpertInfo(@Query("expertID") int expertID);


    /**
     * 保存专家信息
     * @param carElement
     * @param city
     * @param expertID
     * @param expertIntro
     * @param expertName
     * @param lifeTime
     * @param sex
     * @param scene
     * @return
     */
    @FormUrlEncoded
    @POST("expertUser/updateDetailedData")
    Call<CommonResponseWrapper>saveExpertInfo(
        @Field("carBrandIds") String carElement,
        @Field("city") String city,
        @Field("expertID") int expertID,
        @Field("expertIntro") String expertIntro,
        @Field("expertName") String expertName,
        @Field("lifeTime") String lifeTime,
        @Field("sex") int sex,
        @Field("tagIds") String scene
    );

    /**
     * 专家认证查询
     * @param expertID
     * @return
     */
    @GET("expertUser/selectCertificates")
    Call<QueryAuthResponse> queryAuthStatus(@Query("expertID") int expertID);


    /**
     * Certification upload sends four document strings under certificatesOne, certificatesTow,
     * certificatesThree and certificatesFour, plus expertID, all in the form body. For the
     * password reset, setAuthCode is documented to trigger an SMS code. resetAlipayPassword then
     * submits that authCode with the new password twice and a signature, and setAlipayPassword is
     * the same request without a code. checkPassIsLock and queryAlipayInfo are plain GETs keyed
     * only by expertID.
     */
    @FormUrlEncoded
    @POST("expertUser/certificates")
    Call<CommonResponseWrapper>saveAuthDoc(
        @Field("certificatesOne") String docFrontString,
        @Field("certificatesTow") String docBackString,
        @Field("certificatesThree") String docHandledString,
        @Field("certificatesFour") String docOthers,
        @Field("expertID") int expertID
    );

    /**
     * 通过发送的短信验证码去找回密码;
     *
     * @param expertID
     */
    @FormUrlEncoded
    @POST("expertAccount/sendAuthCode")
    Call<ResetPwdResponse> setAuthCode(@Field("expertID") int expertID);


    /**
     * 再次设置支付密码
     *
     * @param authCode
     * @param expertID
     * @param payPassword
     * @param payPasswordConfirm
     * @param signature
     * @return
     */
    @FormUrlEncoded
    @POST("expertAccount/resetAlipayPassword")
    Call<CommonResponseWrapper> resetAlipayPassword(
        @Field("authCode") String authCode,
        @Field("expertID") int expertID,
        @Field("payPassword") String payPassword,
        @Field("payPasswordConfirm") String payPasswordConfirm,
        @Field("signature") String signature
    );

    /**
     * 设置支付密码
     *
     * @param expertID
     * @param payPassword
     * @param payPasswordConfirm
     * @param signature
     * @return
     */
    @FormUrlEncoded
    @POST("expertAccount/setAlipayPassword")
    Call<CommonResponseWrapper> setAlipayPassword(
        @Field("expertID") int expertID,
        @Field("payPassword") String payPassword,
        @Field("payPasswordConfirm") String payPasswordConfirm,
        @Field("signature") String signature
    );


    /**
     * 绑定支付宝信息
     *
     * @param expertID
     * @param payAccount
     * @param payIdentityCard
     * @param payIdentityCardName
     * @param signature
     * @return
     */
    @FormUrlEncoded
    @POST("expertAccount/bindAlipay")
    Call<CommonResponseWrapper> bindAlipayInfo(
            @Field("expertID") int expertID,
            @Field("payAccount") String payAccount,
            @Field("payIdentityCard") String payIdentityCard,
            @Field("payIdentityCardName") String payIdentityCardName,
            @Field("signature") String signature
    );


    /**
     * @param expertID
     * @param tradeType
     * @param pageNum
     * @param numPerPage
     * @return 获取收益/取现的列表;
     */
    @GET("profitFlow/pageQueryTrade")
    Call<ProfitResponse> queryProfitOrDraw(
            @Query("expertID") int expertID,
            @Query("pageNum") int pageNum,
            @Query("numPerPage") int numPerPage,
            @Query("tradeType") int tradeType
    );


    /**
     * @param expertID
     * @return 查询专家支付宝信息;
     */
    @GET("expertAccount/queryIdentityCardAndAlipay")
    Call<AlipayResponse> queryAlipayInfo(@Query("expertID") int expertID);


    /**
     * @param amount
     * @param drawMoneyAmount
     * @param expertID
     * @param payPassword
     * @param signature
     * @return 取现结果提交
     */
    @FormUrlEncoded
    @POST("expertAccount/drawMoney")
    Call<CommonResponseWrapper> drawMoney(
            @Field("amount") String amount,
            @Field("drawMoneyAmount") int drawMoneyAmount,
            @Field("expertID") int expertID,
            @Field("payPassword") String payPassword,
            @Field("signature") String signature
    );


    /**
     * @param expertID
     * @param bitmap
     * @return 上传头像
     */
    @FormUrlEncoded
    @POST("expertUser/headUpload")
    Call<UploadHeadResponse> saveHeadIcon(
            @Field("expertID") int expertID,
            @Field("imgStr") String bitmap
    );


    /**
     * @param expertId
     * @param disturb
     * @return 设置免打扰
     */
    @FormUrlEncoded
    @POST("expertInfo/updateNodisturb")
    Call<CommonResponseWrapper> setDisturb(@Field("expertID") int expertId, @Field("isDisturb") boolean disturb);


    /**
     * @param expertId
     * @return 查询免打扰
     */
    @GET("expertInfo/querySet")
    Call<SettingDisturbResponse> queryDisturbStatus(@Query("expertID") int expertId);


    /**
     * 根据专家ID获取对应的邀请码
     *
     * @param expertID
     * @return
     */
    @GET("expertInfo/inviteCode")
    Call<InviteCodeResponse> queryInviteCode(@Query("expertID") int expertID);

    /**
     * @param expertId 专家ID
     * @return 查询是否被锁定;
     */
    @GET("expertAccount/checkPassIsLock")
    Call<CheckPassIsLockResponse> checkPassIsLock(@Query("expertID") int expertId);


    /**
     * 获取专家首页数据
     * @param expertId
     * @return
     */
    @GET("expertHomePage/selectHomePageInfo")
    Observable<PersonInfo> getPersonInfo(@Query("expertID") int expertId);


    /**
     * 获取金额统计;
     * @param expertID
     * @return
     */
    @GET("expertProfitTotal/expertProfitTotal")
    Call<ProfitTotalResponse>queryProfitTatal(@Query("expertID") int expertID);

}
