/*
 * Tags a phone number by list membership: the team list is checked first, so a number in both
 * lists gets CHEHU_TEAM_TAG, one only in the test list gets TEST_TAG, and any other gets null.
 */
package com.dalrania.expert.utils;

import java.util.ArrayList;
import java.util.List;

public class WhiteName {

    public static final String CHEHU_TEAM_TAG = "CHEHU_TEAM";

    public static final String TEST_TAG = "TEST";


    public static List<String> CHEHU_TAG_List = new ArrayList<>();
    public static List<String> TEST_TAG_List = new ArrayList<>();

    static {
        CHEHU_TAG_List.add("13800000001");
        TEST_TAG_List.add("13800000002");
    }

    public static String getMatchTag(String phone) {
        if (CHEHU_TAG_List.contains(phone)) {
            return CHEHU_TEAM_TAG;
        }
        if (TEST_TAG_List.contains(phone)) {
            return TEST_TAG;
        }
        return null;
    }
}
