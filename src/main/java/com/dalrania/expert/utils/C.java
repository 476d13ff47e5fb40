/*
 * Holds app-wide string keys, the host taken from T.getHost() and three page addresses. All of
 * them are static but not final, so any code can reassign them, and tempAuth is a shared mutable
 * flag. HOST is read once, when the class is first loaded.
 */
package com.dalrania.expert.utils;

import com.dalrania.expert.net.T;

public class C {

    public static String HOST = T.getHost();
    public static String XinGeToken = "xinGeToken";
    public static String Account = "account";
    public static String NewVersion = "isNewVersion";

    public static String Conflict = "Conflict";
    public static String Freeze = "Freeze";

    public static String StartTab = "StartTab";

    public static String FreezeNotifyId = "FreezeNotifyId";

    public static String ExpertDetail = "expertDetail";

    public static String LastIp = "LastIp";
    public static String InitParam = "InitParam";
    public static String FirstLunch = "FirstLunch";

    public static String HasInputAccount = "HasInputAccount";

    public static String UnDebugLab = "UnDebugLab";

    public static String WorkTime = "WorkTime";

    public static String ExpertGuide = "http://res.app-host.example/other/html/ept-zjzn.html";
    public static String CalculateGuide = "http://res.app-host.example/other/html/ept-jsbz.html";
    public static String UseStandard = "http://res.app-host.example/other/html/ept-syxy.html";

    public static boolean tempAuth = false;

    /**
     * Host, H5Address and CacheKey declare no members.
     */
    public static final class Host{

    }
    public static final class H5Address {
    }

    public static final class CacheKey{

    }
}
