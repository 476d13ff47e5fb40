/*
 * Carries an expert's profile for the personal center. The builder fills the top-level fields
 * through the constructor, while detailInfo starts as an empty PersonDetailInfo whose fields are
 * assigned separately.
 */
package com.dalrania.expert.pojo.model;

import java.util.List;

/**
 * 个人中心数据处理
 */
public class AccountBean {

    public int expertID;
    public String phoneNumber;
    public String expertName;
    public String expertNickname;
    public String expertIntro;
    public String remark;
    public String headImgUrl;
    public String city;
    public List<String> carBrandIds;
    public List<String> tagIds;
    public String lifeTime;
    public String sex;
    public String examineStatus;
    public int examineStatusInt;
    /**
     * Created when the bean is made, so code can read its fields without a null check before any
     * detail data arrives.
     */
    public PersonDetailInfo detailInfo = new PersonDetailInfo();

    /**
     * id is stored as expertID and imgUrl as headImgUrl; the two lists are stored by reference, so
     * later changes by the caller show through.
     */
    public AccountBean(int id, String phoneNumber, String expertName, String expertNickname, String expertIntro,
                       String remark, String imgUrl, String city, List<String> carBrandIds, List<String> tagIds, String lifeTime,
                       String sex, String examineStatus, int examineStatusInt) {
        this.expertID = id;
        this.phoneNumber = phoneNumber;
        this.expertName = expertName;
        this.expertNickname = expertNickname;
        this.expertIntro = expertIntro;
        this.remark = remark;
        this.headImgUrl = imgUrl;
        this.city = city;
        this.carBrandIds = carBrandIds;
        this.tagIds = tagIds;
        this.lifeTime = lifeTime;
        this.sex = sex;
        this.examineStatus = examineStatus;
        this.examineStatusInt = examineStatusInt;

    }

    /**
     * Nested holder for extra counters and status text; it has no constructor, so each field keeps
     * its default until assigned.
     */
    public static class PersonDetailInfo {
        public int isAuth;
        public String headUril;
        public String expertName;


        public boolean isSign;
        public int expertExp;

        public String profitCount;
        public String score;
        public int adoptCount;
        public int answerCount;
        public String fercent;

        public String authStatus;
        public String inviteCode;
        public String expertGrade;
    }
}
