package com.dalrania.expert.ui.view;

import com.dalrania.library.net.CommonApiUtils;

/**
 * Errors carry both the text and the API error kind.
 */
public interface IQInviteAty {
    /**
     * 加载我的邀请码
     */
    void setInviteCode(String code);

    /**
     * 加载错误
     *
     * @param message  错误信息
     * @param apiError {@link CommonApiUtils.Error}
     */
    void showErrorMessage(String message, CommonApiUtils.Error apiError);
}
