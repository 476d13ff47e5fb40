/*
 * Holds the integer codes and string markers used for push messages as static constants, alongside
 * a mutable record of public fields for one message. There are no methods, so code that builds or
 * reads a message sets and reads the fields directly. The only state shared across instances is
 * the static fields, and one of them can be reassigned.
 */
package com.dalrania.expert.pojo.push;

public class PushBean {
    public static final String CAPTION = "caption";
    /**
     * This string is static but not final, so any code can reassign it and every reader sees the
     * change.
     */
    public static String Contact = "联系客服";
    /**
     * Each int constant below has a distinct value, so a switch or equality test on one of them
     * matches exactly one code.
     */
    public static final int EXPERT_APPROVE = 1;
    public static final int EXPERT_NOT_APPROVE = 2;
    public static final int INVITE_FRIENDS = 3;
    public static final int CAR_OWNER_QUESTION = 4;
    public static final int ADOPT = 5;
    public static final int REMIND_SIGN_IN = 6;
    public static final int ON_LINE_QUESTION = 7;
    public static final int APPLY_FOR_DEPOSIT_START = 8;
    public static final int APPLY_FOR_DEPOSIT_FAILURE = 9;
    public static final int APPLY_FOR_DEPOSIT_SUCCESS = 10;
    public static final int NORMAL_MESSAGE = 11;
    public static final int SYSTEM_MESSAGE = 12;
    public static final int Account_freeze = 14;
    public static final int Delete_Answer = 16;
    /**
     * This constant is declared after the code 16 one even though its value is 15, so declaration
     * order does not follow numeric order.
     */
    public static final int Delete_Question = 15;
    public static final int Reset_AliPay = 17;
    public static final int FREEDOM = 18;
    /**
     * These string markers sit beside the int codes, and nothing in this class ties a marker to a
     * code.
     */
    public static final String CONFLICT_STR = "Conflict";
    public static final String DEBUG_LAB = "DebugLab";
    public static final String UN_DEBUG_LAB = "UnDebugLab";
    public static final String FORCE_UPDATE = "Force_Update";
    public static final String Delete_Message_By_CRM = "Delete_Message_By_CRM";
    /**
     * The instance fields have no defaults beyond Java's own: zero for ints, false for the boolean
     * and null for the strings.
     */
    public int expertID;
    public String caption;
    public String url;
    public String curPenetrateString;
    /**
     * Holds an int code, and nothing in this class restricts it to the constants declared above.
     */
    public int type;
    public int messageID;
    public int questionID;
    public int userID;
    public int tradeType;
    public boolean isNotifyList;
}
