/*
 * Declares login, SMS code, two-step registration and reference-data endpoints. The documented
 * registration order is as follows: getRegisterCode sends a code, registerNext submits phone,
 * invitation code and validation code, and register then posts brand ids, city id, field ids and
 * profile data. Reads are GETs with query parameters, and the writes shown are form-encoded POSTs.
 */
package com.dalrania.expert.net.api;

import com.dalrania.expert.pojo.response.AccountResponse;
import com.dalrania.expert.pojo.response.AreaTagResponse;
import com.dalrania.expert.pojo.response.CarBrandResponse;
import com.dalrania.expert.pojo.response.CityResponse;
import com.dalrania.expert.pojo.response.RegisterSuccessResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * login is a GET, so the phone, token, validation code and IMEI travel in the query string.
 * registerNext declares phone, invitationCode, validateCode, and arguments bind in that declared
 * order, not the order its javadoc lists. getAllCity and getAllCarBrand fix numPerPage=4000 and
 * pageNum=1 in the relative URL, fetching one large first page in a single request with no paging
 * arguments.
 */
public interface ApiLogin {


    /**
     * 登录
     *
     * @param appType
     * @param expertPhone
     * @param expertToken
     * @param validateCode
     * @param IMEI
     * @return
     */
    @GET("expertUser/expertLogin")
    Call<AccountResponse> login(
            @Query("appType") int appType,
            @Query("expertPhone") String expertPhone,
            @Query("expertToken") String expertToken,
            @Query("validateCode") String validateCode,
            @Query("IMEI") String IMEI
            );


    /**
     * 登录获取验证码
     *
     * @param expertPhone
     * @return
     */
    @GET("expertUser/getLoginShortMessage")
    Call<CommonResponseWrapper> getLoginCode(@Query("expertPhone") String expertPhone);

    /**
     * 获取注册验证码发送短信
     *
     * @param expertPhone
     * @return
     */
    @GET("expertUser/getRegisterShortMessage")
    Call<CommonResponseWrapper> getRegisterCode(@Query("expertPhone") String expertPhone);


    /**
     * 注册1/2,关于车系
     *
     * @param expertPhone
     * @param validateCode
     * @param invitationCode
     * @return
     */
    @GET("expertUser/expertRegisterNext")
    Call<CommonResponseWrapper> registerNext(
            @Query("expertPhone") String expertPhone,
            @Query("invitationCode") String invitationCode,
            @Query("validateCode") String validateCode
    );

    /**
     * 注册2/2,车系
     *
     * @param brandIds
     * @param cityId
     * @param filedIds
     * @param invitationCode
     * @param expertName
     * @param expertPhone
     * @param headUrl
     * @return
     */
    @FormUrlEncoded
    @POST("expertUser/expertRegisterNew")
    Call<RegisterSuccessResponse>register(
            @Field("brandIds") String brandIds,
            @Field("cityId") String cityId,
            @Field("filedIds") String filedIds,
            @Field("invitationCode") String invitationCode,
            @Field("expertName") String expertName,
            @Field("expertPhone") String expertPhone,
            @Field("headUrl") String headUrl
    );


    /**
     * 拉取所有的城市列表
     *
     * @return
     */
    @GET("car/getAllCity?numPerPage=4000&pageNum=1")
    Call<CityResponse> getAllCity();


    /**
     * 拉取领域列表
     *
     * @return
     */
    @GET("car/getAllTag")
    Call<AreaTagResponse> getAllAreaTag();


    /**
     * 拉取所有的车系
     *
     * @return
     */
    @GET("car/pageQueryCarStandard?numPerPage=4000&pageNum=1")
    Call<CarBrandResponse> getAllCarBrand();


    /**
     * The Java parameter signType is sent as the form field exitSignType, together with expertID,
     * in the POST body.
     */
    @FormUrlEncoded
    @POST("expertUser/expertExitSign")
    Call<CommonResponseWrapper> safeExit(@Field("exitSignType") int signType, @Field("expertID") int expertID);




}
