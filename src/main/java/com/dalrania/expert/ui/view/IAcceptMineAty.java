/*
 * Declares success and failure callbacks, each carrying the same int loadMoreOrRefresh flag
 * alongside its payload.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.pojo.model.AcceptMineBean;

import java.util.List;

public interface IAcceptMineAty {
    void onSuccess(List<AcceptMineBean> acceptMineBeans, int loadMoreOrRefresh);

    void onFailed(String info, int loadMoreOrRefresh);
}
