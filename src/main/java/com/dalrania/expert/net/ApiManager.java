/*
 * Hands out service instances for each backend interface through the inherited createApi, always
 * with host C.HOST and a header built from persisted state. Every getter calls getHeaderBean
 * again. That method reads the stored account and the C.XinGeToken value from Hawk, and the app
 * version from the package manager. The header therefore reflects whatever is stored at the moment
 * the service is requested, and when no account is stored its expertId is null.
 */
package com.dalrania.expert.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

import com.dalrania.expert.app.App;
import com.dalrania.expert.net.api.ApiExpertAsk;
import com.dalrania.expert.net.api.ApiLogin;
import com.dalrania.expert.net.api.ApiMessage;
import com.dalrania.expert.net.api.ApiTask;
import com.dalrania.expert.net.api.ApiUser;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.utils.C;
import com.dalrania.library.bean.HeaderBean;
import com.dalrania.library.net.CommonApiUtils;
import com.dalrania.library.utils.SystemTool;
import com.orhanobut.hawk.Hawk;

public class ApiManager extends CommonApiUtils {

    public static ApiTask getTaskApi() {
        return createApi(ApiTask.class, C.HOST, getHeaderBean());
    }

    public static ApiMessage getMessageApi() {
        return createApi(ApiMessage.class, C.HOST, getHeaderBean());
    }

    public static ApiUser getUserApi() {
        return createApi(ApiUser.class, C.HOST, getHeaderBean());
    }

    public static ApiExpertAsk getExpertAskApi() {
        return createApi(ApiExpertAsk.class, C.HOST, getHeaderBean());
    }

    public static ApiLogin getLoginRegisterApi() {
        return createApi(ApiLogin.class, C.HOST, getHeaderBean());
    }

    /**
     * Generic entry for any interface; it uses the same host and header as the named getters.
     */
    public static <T> T createApi(Class<T> clazz) {
        return createApi(clazz, C.HOST, getHeaderBean());
    }

    public static HeaderBean getHeaderBean() {
        AccountBean accountBean = Hawk.get(C.Account);

        String token = Hawk.get(C.XinGeToken);

        HeaderBean headerBean = new HeaderBean();

        // The empty-string concatenation turns expertID into a String, so an expertID of 42
        // becomes "42"; with no stored account the field stays null rather than empty.
        headerBean.expertId = accountBean != null ? "" + accountBean.expertID : null;
        // Null and empty tokens both become null, so IMEI is never set to an empty string.
        headerBean.IMEI = TextUtils.isEmpty(token) ? null : token;
        headerBean.Version = getAppVersionName(App.getInstance());
        return headerBean;
    }

    /**
     * 获取APP版本号
     *
     * @param context
     * @return 当前应用的版本号
     */
    public static String getAppVersionName(Context context) {
        String version = null;
        try {
            // A null context skips the lookup and returns null instead of throwing.
            if (context != null) {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                version = info.versionName;
            }
            return version;
        } catch (NameNotFoundException e) {
            // The checked lookup failure becomes an unchecked exception, so getHeaderBean and its
            // callers need no try/catch.
            throw new RuntimeException(SystemTool.class.getName() + "the application not found");
        }
    }
}
