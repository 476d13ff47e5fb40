/*
 * Fetches every car brand and turns each entry into a CarBrandBean for BrandSelectAtyPresenter.
 * getAllCarBrand enqueues the call and stores it in request for cancelRequest. Network failures go
 * to onNetWorkException and the remaining failure kinds to onRefreshException. A delivered
 * response goes through parseCarBrandResponse, which picks between onRefreshSuccess, onEmpty and
 * onRefreshException.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.interactor.ICarBrandAtyInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.CarBrandBean;
import com.dalrania.expert.pojo.response.CarBrandResponse;
import com.dalrania.expert.presenter.impl.BrandSelectAtyPresenter;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

public class CarBrandAtyInteractor extends BaseInteractor implements ICarBrandAtyInteractor {
    /**
     * Package-private and overwritten by each getAllCarBrand, so it holds the latest call, or null
     * before the first one.
     */
    Call<CarBrandResponse> request;
    private final BrandSelectAtyPresenter presenter;

    public CarBrandAtyInteractor(BrandSelectAtyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getAllCarBrand() {
        request = ApiManager.getLoginRegisterApi().getAllCarBrand();
        request.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                parseCarBrandResponse((CarBrandResponse) o);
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
            public void parseCarBrandResponse(CarBrandResponse entity) {
                // A code other than 200, or missing pageData, goes to onRefreshException with the
                // server's message; an empty pageData reaches onEmpty.
                if (entity != null && entity.code == 200 && entity.data != null && entity.data.pageData != null) {
                    List<CarBrandBean> datas = new ArrayList<CarBrandBean>();
                    // Entries keep the server's order; nothing here sorts them or groups them by
                    // initial.
                    for (CarBrandResponse.DataEntity.PageDataEntity item : entity.data.pageData) {
                        CarBrandBean bean = new CarBrandBean();
                        bean.id = item.stdID;
                        bean.name = item.stdName;
                        bean.imgUrl = item.imageUrl;
                        bean.topc = item.initial;
                        datas.add(bean);
                    }
                    if (datas.size() == 0) {
                        presenter.onEmpty("暂无品牌数据");
                    } else {
                        presenter.onRefreshSuccess(datas);
                    }
                } else if (entity != null) {
                    presenter.onRefreshException(entity.message);
                }

            }
        });
    }


    @Override
    public void cancelRequest() {
        if (request != null) {
            request.cancel();
        }
    }


}
