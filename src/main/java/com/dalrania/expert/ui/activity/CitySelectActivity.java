/*
 * Lets the user pick one city and returns it as the "city" extra with result code 0. The city
 * comes either from an indexed list that the presenter supplies through refreshListData, or from
 * the located city shown in locationText. The presenter is created in initViewsAndEvents and
 * receives this view. It reports the located name through getLocationCity. Location is closed in
 * onStop and requests are cancelled in onDestroy.
 */
package com.dalrania.expert.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.CitySelectBean;
import com.dalrania.expert.presenter.impl.CitySelectAtyPresenter;
import com.dalrania.expert.ui.adapter.CitySelectAdapter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.ICitySelectAty;
import com.dalrania.library.view.RecyclerDivider;
import com.dalrania.expert.utils.indexView.CityIndexView;
import com.dalrania.library.adapter.OnItemChildClickListener;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;

import java.util.List;

public class CitySelectActivity extends BaseSwipeBackActivity implements ICitySelectAty<CitySelectBean>, OnItemChildClickListener {

    CitySelectAdapter adapter;
    CitySelectAtyPresenter presenter;

    @Bind(R.id.location_text)
    TextView locationText;
    @Bind(R.id.rv)
    RecyclerView recyclerView;
    @Bind(R.id.top_text)
    TextView topText;
    @Bind(R.id.indexview)
    CityIndexView indexView;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.aty_cityselect;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        assert mToolbar != null;
        mToolbar.setNavigationIcon(R.mipmap.navigationbar_close_nor);

        recyclerView.addItemDecoration(new RecyclerDivider(mContext));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new CitySelectAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        indexView.setOnChangedListener(this::scrollToSection);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // The guard avoids reading from an empty adapter; the first visible row's topc
                // text becomes the floating header above the list.
                if (adapter.getItemCount() > 0) {
                    int firstVisibleItem = ((LinearLayoutManager) CitySelectActivity.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    topText.setText(((CitySelectBean) adapter.getItem(firstVisibleItem)).topc);
                }
            }
        });

        locationText.setOnClickListener(this::onLocationClick);

        presenter = new CitySelectAtyPresenter(this);

        // Starts the presenter, which answers through refreshListData, getLocationCity and the
        // show methods.
        presenter.initialized();

    }

    /**
     * The label "#" is looked up as the section '热'; any other label uses its first character, so
     * B jumps to the first city in section B. A position of -1 leaves the list unmoved.
     */
    void scrollToSection(String name) {
        char ch = "#".equalsIgnoreCase(name) ? '热' : name.charAt(0);
        int position = adapter.getPositionForSection(ch);

        if (position != -1) {
            recyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    /**
     * If the text equals the location_error string, the tap retries location. Otherwise the shown
     * name is looked up in the list and that city is returned, or a toast is shown when no listed
     * city has that name.
     */
    private void onLocationClick(View v) {

        if (locationText.getText().toString().equals(getString(R.string.location_error))) {

            // Closing before starting makes the tap begin a new location run instead of adding to
            // one already open.
            presenter.closeLocation();
            presenter.startLocation();
        } else {
            CitySelectBean data = adapter.getItemWithName(locationText.getText().toString());
            if (data != null) {
                Intent i = new Intent();
                i.putExtra("city", data);
                // Result code 0 equals Activity.RESULT_CANCELED, so callers must read the "city"
                // extra rather than test for RESULT_OK.
                setResult(0, i);
                finish();
            } else {
                showToast("定位城市不在列表中，请从列表中选择城市");
            }
        }
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.RIGHT;
    }

    @Override
    protected String getToolbarTitle() {
        return "城市选择";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        // No right toolbar button: a row tap or the location text finishes the screen directly.
        return null;
    }

    @Override
    public void refreshListData(List<CitySelectBean> datas) {
        adapter.setDatas(datas);
    }

    /**
     * The name is shown as given; onLocationClick later treats the location_error text as a failed
     * location.
     */
    @Override
    public void getLocationCity(String name) {

        locationText.setText(name);
    }

    @Override
    public void showRefreshException(String error) {
        showToast(error);
    }

    @Override
    public void showNetWorkException(String error) {
        showToast(error);
    }

    @Override
    public void showEmpty(String text) {
        showToast(text);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location is closed each time the screen stops, so it is not kept running while the
        // screen is out of view.
        presenter.closeLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelRequest();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * A tap on a row's item view returns that row's bean with result code 0 and closes the screen.
     */
    @Override
    public void onItemChildClick(ViewGroup adapterView, View view, int position) {
        switch (view.getId()) {
            case R.id.item:
                Intent data = new Intent();
                data.putExtra("city", adapter.getItem(position));
                setResult(0, data);
                finish();
                break;
        }
    }
}
