/*
 * Loads the full list of area tags and hands them to AreaTagPresenter as AreaTagItem objects.
 * getAllAreaTag enqueues the request and stores it for cancelRequest. The callback sends network
 * failures to onNetWorkException and the other failure kinds to onRefreshException. A delivered
 * response goes through parseAreaTagResponse, which picks between onRefreshSuccess, onEmpty and
 * onRefreshException.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.interactor.IAreaTagInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.AreaTagItem;
import com.dalrania.expert.pojo.response.AreaTagResponse;
import com.dalrania.expert.presenter.impl.AreaTagPresenter;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

public class AreaTagInteractor extends BaseInteractor implements IAreaTagInteractor {

    private final AreaTagPresenter presenter;
    private Call<AreaTagResponse> request;

    public AreaTagInteractor(AreaTagPresenter presenter) {
        this.presenter = presenter;
    }

    public void getAllAreaTag() {
        request = ApiManager.getLoginRegisterApi().getAllAreaTag();
        request.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                parseAreaTagResponse((AreaTagResponse) o);
            }

            @Override
            public void onNetWorkError(String msg) {
                presenter.onNetWorkException(msg);
            }

            @Override
            public void onInternalError(String msg) {
                presenter.onRefreshException(msg);
            }

            @Override
            public void onServerError(String msg) {
                presenter.onRefreshException(msg);
            }

            @Override
            public void onUnKnowError(String msg) {
                presenter.onRefreshException(msg);
            }

            // A null entity reaches no presenter method at all.
            public void parseAreaTagResponse(AreaTagResponse entity) {
                // A code other than 200, or null data, is reported through onRefreshException with
                // the server's message.
                if (entity != null && entity.code == 200 && entity.data != null) {
                    List<AreaTagItem> list = new ArrayList<AreaTagItem>();
                    for (int i = 0; i < entity.data.size(); i++) {
                        AreaTagResponse.DataEntity dataEntity = entity.data.get(i);
                        AreaTagItem item = new AreaTagItem();
                        item.tagId = dataEntity.tagID;
                        // Concatenating with "" always yields a String, so a null tagName becomes
                        // the text null.
                        item.tagName = dataEntity.tagName + "";
                        // position records the index in response order, so the first tag gets 0
                        // and the third gets 2.
                        item.position = i;
                        list.add(item);
                    }
                    // A 200 response whose data list is empty goes to onEmpty with position 5 of
                    // EMPTY_ARRAY, not to onRefreshSuccess with an empty list.
                    if (list.size() > 0) {
                        presenter.onRefreshSuccess(list);
                    } else {
                        presenter.onEmpty(BaseInteractor.getEmptyStringTAG(5));
                    }
                } else if (entity != null) {
                    presenter.onRefreshException(entity.message);
                }

            }
        });

    }


    @Override
    public void cancelRequest() {
        // Cancels only the call stored by the latest getAllAreaTag, and does nothing before the
        // first one.
        if (request != null) {
            request.cancel();
        }
    }
}
