/*
 * Collects profile values through chained setters, each returning the builder, and
 * createAccountBean passes them to the AccountBean constructor. Two setters turn integer codes
 * into display text: setSex maps a sex code to a label, and setExamineStatus maps a review code
 * through getAuth. setExamineStatusInt keeps the raw code. Fields never set reach the bean as 0 or
 * null.
 */
package com.dalrania.expert.pojo.model;

import java.util.List;

/**
 * 个人中心数据建造
 */
public class AccountBeanBuilder {

    private int expertID;
    private int examineStatusInt;
    private String phoneNumber;
    private String examineStatus;
    private String expertName;
    private String expertNickname;
    private String expertIntro;
    private String remark;
    private String headImgUrl;
    private String city;
    private List<String> carBrandIds;
    private List<String> tagIds;
    private String lifeTime;
    private String sex;

    public AccountBeanBuilder setExpertID(int id) {
        expertID = id;
        return this;
    }

    public AccountBeanBuilder setExamineStatusInt(int examineStatusInt){
        this.examineStatusInt=examineStatusInt;
        return this;
    }
    public AccountBeanBuilder setExpertName(String expertName) {
        this.expertName = expertName;
        return this;
    }

    public AccountBeanBuilder setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public AccountBeanBuilder setExpertNickname(String expertNickname) {
        this.expertNickname = expertNickname;
        return this;
    }

    public AccountBeanBuilder setExpertIntro(String expertIntro) {
        this.expertIntro = expertIntro;
        return this;
    }

    public AccountBeanBuilder setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public AccountBeanBuilder setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
        return this;
    }

    public AccountBeanBuilder setCity(String city) {
        this.city = city;
        return this;
    }

    public AccountBeanBuilder setCarBrandIds(List<String> carBrandIds) {
        this.carBrandIds = carBrandIds;
        return this;
    }

    public AccountBeanBuilder setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
        return this;
    }

    public AccountBeanBuilder setLifeTime(String lifeTime) {
        this.lifeTime = lifeTime;
        return this;
    }

    /**
     * 0 gives "无" (none), 1 gives "男" (male), and every other value, including negatives, gives
     * "女" (female).
     */
    public AccountBeanBuilder setSex(int sex) {
        switch (sex) {
            case 0:
                this.sex = "无";
                break;
            case 1:
                this.sex = "男";
                break;
            default:
                this.sex = "女";
                break;
        }
        return this;
    }

    /**
     * Only the text label is stored here; call setExamineStatusInt as well if the bean needs the
     * raw code.
     */
    public AccountBeanBuilder setExamineStatus(int examineStatus) {
        this.examineStatus = getAuth(examineStatus);
        return this;
    }

    /**
     * Static, so other code can convert a code without a builder. Codes 0 to 6 mean: not reviewed,
     * under review, certified, review failed with a request to upload again, not yet completed,
     * completed, and banned. Any other value keeps the default, which is the same text as 0.
     */
    public static String getAuth(int authInt) {
        String auth = "未审核";
        switch (authInt) {
            case 0:
                auth = "未审核";
                break;
            case 1:
                auth = "正在审核中…";
                break;
            case 2:
                auth = "认证通过";
                break;
            case 3:
                auth = "认证资料审核失败, 请重新上传";
                break;
            case 4:
                auth = "还未完善…";
                break;
            case 5:
                auth = "已完善";
                break;
            case 6:
                auth = "封号";
                break;
        }
        return auth;
    }

    /**
     * Can be called more than once; each call makes a new bean from the current values, sharing
     * the same list references.
     */
    public AccountBean createAccountBean() {
        return new AccountBean(expertID, phoneNumber, expertName, expertNickname, expertIntro, remark,
                headImgUrl, city, carBrandIds, tagIds, lifeTime, sex,examineStatus, examineStatusInt);
    }
}
