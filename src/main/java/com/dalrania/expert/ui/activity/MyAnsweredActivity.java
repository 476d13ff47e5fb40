/*
 * Paged list of the questions the expert has answered, with pull-to-refresh and load-more. Each
 * request goes through the presenter with a request code: 100 for a refresh from page 1 and 101
 * for the next page. onSuccess and onFailed use that code to end the right indicator and then
 * replace or append the adapter's data. currentPage and pageTotal track paging, and the
 * total-count bar hides whenever the refresh layout reports intercept as true.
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
import com.dalrania.expert.pojo.model.MyAnswerBean;
import com.dalrania.expert.presenter.IMyAnswerPresenter;
import com.dalrania.expert.presenter.impl.MyAnswerPresenter;
import com.dalrania.expert.ui.adapter.MyAnswerAdapter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IMyAnswerAty;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.view.refreshLayout.NormalRefreshViewHolder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;

import java.util.List;

public class MyAnsweredActivity extends BaseSwipeBackActivity implements IMyAnswerAty, RefreshLayout.RefreshLayoutDelegate {

    private static final int REFRESH_REQUEST_CODE = 100;
    private static final int LOAD_MORE_REQUEST_CODE = 101;

    @Bind(R.id.recyclerViewRefreshLayout) RefreshLayout refreshLayout;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.totalCount) TextView totalCountView;
    @Bind(R.id.totalCountLL) LinearLayout totalCountLayout;

    private MyAnswerAdapter adapter;

    /**
     * Last page loaded. It moves forward only when a load-more reply succeeds and resets to 1 on
     * refresh.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Page count taken from the first item of the latest non-empty reply. It stays 0 until then,
     * so load-more is refused before any data arrives.
     */
    int pageTotal = 0;

    IMyAnswerPresenter presenter;

    @Override
    protected boolean isBindEventBusHere() {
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
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_answer;
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        presenter = new MyAnswerPresenter(this);
        // The first load uses the refresh code, so onSuccess treats it like a pull-to-refresh.
        presenter.queryMyAnswerQuestions(getAccount().expertID, pageSize, currentPage, REFRESH_REQUEST_CODE);

        refreshLayout.setRefreshViewHolder(new NormalRefreshViewHolder(mContext, true));
        refreshLayout.setDelegate(this);

        refreshLayout.setInterceptCallback(new RefreshLayout.OnIntercept() {
            @Override
            public void onIntercept(boolean intercept) {
                totalCountLayout.setVisibility(intercept ? View.GONE : View.VISIBLE);
            }
        });

        // getLoadingTargetView names recyclerView as the loading target; restoreView in both
        // callbacks undoes it.
        showLoading();
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.RIGHT;
    }

    @Override
    protected String getToolbarTitle() {
        return "我的回答";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

    @Override
    public void onRefreshing(RefreshLayout refreshLayout) {
        currentPage = 1;
        presenter.queryMyAnswerQuestions(getAccount().expertID, pageSize, currentPage, REFRESH_REQUEST_CODE);
    }

    @Override
    public boolean onLoadingMore(RefreshLayout refreshLayout) {
        // Returning false tells the layout there is no more data; with pageTotal 3 and currentPage
        // 3, no request is sent. The next page is asked for as currentPage + 1, while currentPage
        // itself changes only in onSuccess.
        if (currentPage >= pageTotal) {
            // 已经是最后一页
            return false;
        } else {
            presenter.queryMyAnswerQuestions(getAccount().expertID, pageSize,currentPage + 1, LOAD_MORE_REQUEST_CODE);

            return true;
        }
    }

    @Override
    public void onSuccess(List<MyAnswerBean> list, int requestCode) {
        restoreView();
        if (requestCode == REFRESH_REQUEST_CODE) {
            refreshLayout.endRefreshing();
        } else {
            refreshLayout.endLoadingMore();
        }

        // An empty refresh shows the empty state with a listener created for this activity and
        // hides the count bar.
        if (list.size() == 0 && requestCode == REFRESH_REQUEST_CODE) {
            toggleShowEmpty(true, "还木有回答过问题，\n 快去答题解救车主吧！",
                    R.mipmap.empty_03, MyAnsweredClickListener.create(this));

            if (totalCountLayout != null) {
                totalCountLayout.setVisibility(View.GONE);
            }
        }

        if (list.size() > 0) {
            // The paging totals are read from the first item only.
            pageTotal = list.get(0).pageTotal;
            totalCountView.setText(String.valueOf(list.get(0).dataTotal));
        }

        // The first successful reply of either kind creates the adapter and layout manager. Later
        // refresh replies replace the data, and load-more replies append it and advance
        // currentPage.
        if (null == adapter) {
            adapter = new MyAnswerAdapter(mContext, list, getAccount().expertID);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        } else if (requestCode == LOAD_MORE_REQUEST_CODE) {
            if (list.size() > 0) {
                adapter.addMore(list);
            }
            if (list.size() >= 0) {
                currentPage++;
            }
        } else {
            adapter.update(list);
        }
    }

    final void onRetryClick(View view) {
        // onRefreshing never uses its argument, so passing null is harmless.
        onRefreshing(null);
    }

    @Override
    public void onFailed(String msg, int requestCode) {
        restoreView();
        if (requestCode == REFRESH_REQUEST_CODE) {
            refreshLayout.endRefreshing();
        } else {
            refreshLayout.endLoadingMore();
        }

        // A failure of either kind shows the message in the empty view.
        toggleShowEmpty(true, msg, R.mipmap.empty_03, MyAnsweredAccessClickListener.create(this));
    }

    void reloadData(View view) {
        onRefreshing(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.cancelRequest();
        }
    }
}
