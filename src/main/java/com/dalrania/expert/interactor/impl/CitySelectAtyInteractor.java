/*
 * Loads the full city list from the login-register API and turns it into CitySelectBean rows for
 * the presenter, with hot cities moved to the front under their own section key. getAllCityData
 * stores its call in cityCall so cancelRequest can cancel it. Network errors go to
 * onNetWorkException, and other transport errors go to onRefreshException.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.interactor.ICitySelectAtyInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.CitySelectBean;
import com.dalrania.expert.pojo.response.CityResponse;
import com.dalrania.expert.presenter.impl.CitySelectAtyPresenter;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

public class CitySelectAtyInteractor extends BaseInteractor implements ICitySelectAtyInteractor {
    private CitySelectAtyPresenter presenter;
    private Call<CityResponse> cityCall;

    public CitySelectAtyInteractor(CitySelectAtyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getAllCityData() {
        cityCall = ApiManager.getLoginRegisterApi().getAllCity();
        cityCall.enqueue(new CommonApiUtils.ApiCallback<CityResponse>() {
            @Override
            public void onSuccess(CityResponse response) {
                handleResponse(response);
            }

            @Override
            public void onNetWorkError(String message) {
                presenter.onNetWorkException(message);
            }

            @Override
            public void onInternalError(String message) {
                presenter.onRefreshException(message);
            }

            @Override
            public void onServerError(String message) {
                presenter.onRefreshException(message);
            }

            @Override
            public void onUnKnowError(String message) {
                presenter.onRefreshException(message);
            }

            // A code other than 200, or null data or pageData, goes to onRefreshException with the
            // server's message.
            public void handleResponse(CityResponse response) {
                // Hot and ordinary cities are collected into separate lists, each kept in server
                // order, and merged only after the loop.
                List<CitySelectBean> beans = new ArrayList<>();
                List<CitySelectBean> hotBeans = new ArrayList<>();
                CitySelectBean csb;
                // A null response skips both branches, so nothing is reported.
                if (response != null && response.code == 200 && response.data != null && response.data.pageData != null) {
                    for (CityResponse.DataEntity.PageDataEntity pde : response.data.pageData) {
                        csb = new CitySelectBean();
                        // Each hot city goes only into hotBeans, so no city appears twice in the
                        // result.
                        csb.id = pde.cityID;
                        csb.name = pde.cityName;
                        csb.isHot = pde.hotCity == 1;
                        // Hot cities form one section, keyed '热' as the index's "#" entry expects.
                        csb.topc = csb.isHot ? "热" : pde.initial;
                        if (csb.isHot) {
                            hotBeans.add(csb);
                        } else {
                            beans.add(csb);
                        }
                    }
                    // Only ordinary cities are counted here. A response whose cities are all hot
                    // therefore reports empty, and the hot list is discarded.
                    if (beans.size() == 0) {
                        presenter.onEmpty("暂无城市列表");
                    } else {
                        // Inserting at index 0 puts the hot section ahead of the lettered ones.
                        // Example: 3 hot and 20 other cities give 23 rows, with the 3 hot cities
                        // first in server order.
                        beans.addAll(0, hotBeans);
                        presenter.onRefreshSuccess(beans);
                    }
                } else if (response != null) {
                    presenter.onRefreshException(response.message);
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        if (cityCall != null)
            cityCall.cancel();
    }
}
