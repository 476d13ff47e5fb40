/*
 * Shows the paged list of accepted answers with pull-to-refresh and load-more. Each request goes
 * through the presenter tagged REFRESH_CODE or LOAD_MORE_CODE. onSuccess and onFailed use that
 * code to decide which spinner to stop, and whether to replace rows or append them. pageIndex is
 * the last page shown and totalPages comes from the first item of each non-empty answer.
 * onLoadingMore uses both to decide whether another page exists. The first successful answer
 * creates the adapter, and later answers refresh or extend it.
 */
package com.dalrania.expert.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.AcceptMineBean;
import com.dalrania.expert.presenter.IAcceptMinePresenter;
import com.dalrania.expert.presenter.impl.AcceptMinePresenter;
import com.dalrania.expert.ui.adapter.AcceptMinAdapter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IAcceptMineAty;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.view.refreshLayout.NormalRefreshViewHolder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;

import java.util.List;

public class AcceptMineActivity extends BaseSwipeBackActivity implements IAcceptMineAty, RefreshLayout.RefreshLayoutDelegate {

    private IAcceptMinePresenter presenter;
    @Bind(R.id.recyclerViewRefreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private AcceptMinAdapter adapter;
    /**
     * Last page shown, 1-based. It starts at 1 and is reset to 1 on each refresh.
     */
    private int pageIndex = 1; //页码
    private int pageSize = 10; //每页显示数量
    /**
     * Stays 0 until a non-empty answer arrives, so load-more is refused before then, because
     * pageIndex 1 >= 0.
     */
    private int totalPages;

    /**
     * These codes travel with each request and come back unchanged in onSuccess or onFailed, so
     * the reply can be matched to the right spinner.
     */
    private static final int REFRESH_CODE = 100; //刷新请求码
    private static final int LOAD_MORE_CODE = 101; //加载更多请求码
    @Bind(R.id.totalCount)
    TextView totalCountView;
    @Bind(R.id.totalCountLL)
    LinearLayout totalLayout;

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_accept_mine;
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        presenter = new AcceptMinePresenter(this);
        // The first page is requested before the refresh layout is set up. The reply creates the
        // adapter in onSuccess.
        presenter.queryAcceptMine(getAccount().expertID, pageSize, pageIndex, REFRESH_CODE);

        refreshLayout.setRefreshViewHolder(new NormalRefreshViewHolder(mContext, true));
        refreshLayout.setDelegate(this);

        // The total-count bar is hidden while the refresh layout reports an intercept, and shown
        // again when it stops.
        refreshLayout.setInterceptCallback(new RefreshLayout.OnIntercept() {
            @Override
            public void onIntercept(boolean intercept) {
                totalLayout.setVisibility(intercept ? View.GONE : View.VISIBLE);
            }
        });
        showLoading();
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
        return "被采纳";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

    @Override
    public void onRefreshing(RefreshLayout refreshLayout) {
        // A refresh always starts again from page 1, and the reply replaces the adapter's rows.
        pageIndex = 1;
        presenter.queryAcceptMine(getAccount().expertID, pageSize, pageIndex, REFRESH_CODE);
    }

    @Override
    public boolean onLoadingMore(RefreshLayout refreshLayout) {

        // Example: pageIndex 1 and totalPages 3 request page 2. pageIndex becomes 2 only in
        // onSuccess, so a failed load-more requests page 2 again next time. At pageIndex 3 this
        // returns false and no request is made.
        if (pageIndex >= totalPages) {
            return false;
        } else {
            presenter.queryAcceptMine(getAccount().expertID, pageSize, pageIndex + 1, LOAD_MORE_CODE);
            return true;
        }
    }

    @Override
    public void onSuccess(List<AcceptMineBean> item, int requestCode) {

        // The loading view from initViewsAndEvents is removed before results are shown.
        restoreView();

        if (requestCode == REFRESH_CODE) {
            refreshLayout.endRefreshing();
        } else {
            refreshLayout.endLoadingMore();
        }

        // An empty first page shows the empty view with a reload action and hides the total bar.
        // An empty load-more page leaves the list as it is.
        if (item.size() == 0 && requestCode == REFRESH_CODE) {
            toggleShowEmpty(true, " 木有被采纳的问题， \n 快快发挥你的聪明才智解答问题吧!", R.mipmap.empty_03,
                    view -> onReloadClick(view));
            if (totalLayout != null) {
                totalLayout.setVisibility(View.GONE);
            }
        }

        if (item.size() > 0) {
            // Every item carries the page and row totals, and only the first item is read for
            // them.
            totalPages = item.get(0).pageTotal;
            totalCountView.setText(String.valueOf(item.get(0).dataTotal));
        }

        // The first successful reply creates the adapter with its rows, whatever the request code,
        // and attaches a vertical layout manager. Later replies reuse that adapter.
        if (adapter == null) {
            adapter = new AcceptMinAdapter(mContext, item, getAccount().expertID);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            // A load-more reply appends rows and advances pageIndex, so the next onLoadingMore
            // asks for the page after it.
            if (requestCode == LOAD_MORE_CODE) {
                if (item.size() > 0) {
                    adapter.addMore(item);
                }
                if (item.size() >= 0) {
                    pageIndex++;
                }
            } else {
                // A refresh reply replaces all rows. pageIndex was already reset to 1 in
                // onRefreshing.
                adapter.update(item);
            }
        }
    }

    final void onReloadClick(View view) {
        onRefreshing(null);
    }

    @Override
    public void onFailed(String errorMsg, int requestCode) {

        // refreshLayout is null once the ViewBinder's unbind has cleared it, and the failure is
        // then ignored.
        if (refreshLayout != null) {

            restoreView();

            if (requestCode == REFRESH_CODE) {
                refreshLayout.endRefreshing();
            } else {
                refreshLayout.endLoadingMore();
            }
            // Failure of either request kind shows the error text in the empty view, and a retry
            // click runs a full refresh.
            toggleShowEmpty(true, errorMsg, R.mipmap.empty_03, view -> onRetryClick(view));
        }
    }

    void onRetryClick(View view) {
        onRefreshing(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request, so a late reply does not reach a destroyed activity.
        if (presenter != null) {
            presenter.cancelRequest();
        }
    }
}
