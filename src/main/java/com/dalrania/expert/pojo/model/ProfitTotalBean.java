package com.dalrania.expert.pojo.model;

/**
 * 收益总览数据实体
 */

public class ProfitTotalBean {

    //问答收益
    public String answerProfit;

    //断网重连红包奖励
    public String chehuReward;

    //现金收益
    public String cumulativeProfit;

    //专家id
    public int expertID;

    //已提现
    public String cumulativeDraw;

    //可提现
    public String totalProfit;

    //积分转换
    public int scoreExchange;


}
