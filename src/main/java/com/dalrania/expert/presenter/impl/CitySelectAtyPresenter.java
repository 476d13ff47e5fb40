/*
 * Drives the city selection activity: it loads the full city list with cache restore and uses
 * Baidu location to report the current city. initialized restores any cached list, starts location
 * and then requests city data. The location client is created in initBaiduLocation, and the
 * listener stops it after its first callback. closeLocation and startLocation therefore depend on
 * initBaiduLocation having run first.
 */
package com.dalrania.expert.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalrania.expert.interactor.ICitySelectAtyInteractor;
import com.dalrania.expert.interactor.impl.CitySelectAtyInteractor;
import com.dalrania.expert.pojo.model.CitySelectBean;
import com.dalrania.expert.presenter.ICitySelectAtyPresenter;
import com.dalrania.expert.presenter.common.BaseListViewPresenter;
import com.dalrania.expert.ui.activity.CitySelectActivity;

import java.util.List;

public class CitySelectAtyPresenter extends BaseListViewPresenter<CitySelectBean>
    implements ICitySelectAtyPresenter<CitySelectBean> {

    private Context context;
    private CitySelectActivity activity;
    private LocationClient locationClient;
    private ICitySelectAtyInteractor interactor;

    public CitySelectAtyPresenter(CitySelectActivity activity) {

        this.context = activity;
        this.activity = activity;
        this.interactor = new CitySelectAtyInteractor(this);
    }

    /**
     * Reports the city only when one was resolved, then stops the client whatever the outcome.
     */
    private class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            String cityName = bdLocation.getCity();
            if (!TextUtils.isEmpty(cityName)) {
                activity.getLocationCity(cityName);
            }
            // Stopping here makes the fix one-shot, even though the options ask for repeated
            // scans.
            closeLocation();
        }
    }

    @Override
    public void initBaiduLocation() {

        locationClient = new LocationClient(context.getApplicationContext());
        LocationReceiver locationReceiver = new LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is Baidu's own latitude and longitude coordinate system.
        option.setCoorType("bd09ll");
        // Address details must be requested, or getCity has no city name to return.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // A 1000 ms span requests an update every second until the receiver stops the client.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        startLocation();
    }

    @Override
    public void initialized() {

        super.onRecovery(activity);
        // Location starts before the city request, so the two run side by side.
        initBaiduLocation();
        interactor.getAllCityData();
    }

    @Override
    public void cancelRequest() {

        this.interactor.cancelRequest();
    }

    public void closeLocation() {

        // Call this only after initBaiduLocation, because locationClient stays null until then.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    public void startLocation() {

        // The isStarted check keeps repeated calls from restarting a client that is already
        // running.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    @Override
    public void onRefreshSuccess(List<CitySelectBean> list) {

        activity.refreshListData(list);
        super.onCache(list);
    }

    @Override
    public void onRefreshException(String msg) {

        activity.showRefreshException(msg);
    }

    @Override
    public void onNetWorkException(String msg) {

        activity.showNetWorkException(msg);
    }

    @Override
    public void onEmpty(String msg) {

        activity.showEmpty(msg);
    }

}
