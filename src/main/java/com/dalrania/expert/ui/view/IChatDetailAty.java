/*
 * Joins the list-refresh listener and view contracts, and adds callbacks for sent text, sent
 * voice, a message and a list refresh.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.listeners.IBaseListRefreshListener;
import com.dalrania.expert.pojo.model.ChatDetailBean;
import com.dalrania.expert.ui.view.common.IBaseListRefreshView;
import com.wang.avi.AVLoadingIndicatorView;

public interface IChatDetailAty<T> extends IBaseListRefreshListener<T>, IBaseListRefreshView {
    void sendSuccess();

    /**
     * Receives the loading indicator widget itself along with the record, so an implementation can
     * act on that widget directly; isFirstLoad flags the first load.
     */
    void refreshList(AVLoadingIndicatorView avi_loading, ChatDetailBean record, boolean isFirstLoad);

    void sendVoiceSuccess();

    void showMessage(String s);
}
