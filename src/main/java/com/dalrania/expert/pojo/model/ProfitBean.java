/*
 * Holds one income or withdrawal record. ALL, PROFIT, WITH_DRAW and WITHDRAWALS are tradeType
 * values, and STATUS_PROCESSING, STATUS_SUCCESS and STATUS_FAILED are handleStatus values.
 */
package com.dalrania.expert.pojo.model;

/**
 * 收益数据实体
 */

public class ProfitBean {
    public static final int WITH_DRAW = 2;
    public static final int PROFIT = 1;
    public static final int ALL = 0;
    public static final int WITHDRAWALS = 5;

    public static final int STATUS_PROCESSING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = -1;

    public String tradeName;
    public int id;
    public int tradeType;
    public String totalAmount;
    public int expertID;
    public String dayTime;

    public int pageTotal;

    public int handleStatus;
    public String handlerString;

    /**
     * Sets only handlerString from the argument and leaves handleStatus unchanged. 1 gives
     * processing, 2 gives withdrawal succeeded and -1 gives withdrawal failed. Any other value
     * leaves handlerString as it was, null if never set.
     */
    public void setHandlerString(int handleStatus){
        switch (handleStatus){
            case STATUS_PROCESSING:
                handlerString="(处理中)";
                break;
            case STATUS_SUCCESS:
                handlerString="(提现成功)";
                break;
            case STATUS_FAILED:
                handlerString="(提现失败)";
                break;
        }
    }

}
