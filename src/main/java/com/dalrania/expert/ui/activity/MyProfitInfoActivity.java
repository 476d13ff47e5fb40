/*
 * Shows a paged, pull-to-refresh list of ProfitBean records, filtered by a trade type that the
 * options menu can change. The activity passes itself to a presenter and forwards refresh and
 * load-more requests to it. Results and errors come back through the IMyProfitInfoAty callbacks,
 * which update the adapter and the refresh layout. currentPage and totalPages are set by those
 * callbacks and read by onLoadingMore to decide whether another page exists. When opened from a
 * push, finishing also starts MainActivity.
 */
package com.dalrania.expert.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.ProfitBean;
import com.dalrania.expert.presenter.IMyProfitInfoPresenter;
import com.dalrania.expert.presenter.impl.MyProfitInfoPresenter;
import com.dalrania.expert.ui.adapter.MyProfitInfoAdapter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IMyProfitInfoAty;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.view.RecyclerDivider;
import com.dalrania.library.view.refreshLayout.NormalRefreshViewHolder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyProfitInfoActivity extends BaseSwipeBackActivity implements IMyProfitInfoAty<ProfitBean>, RefreshLayout.RefreshLayoutDelegate {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.recyclerViewRefreshLayout)
    RefreshLayout refreshLayout;

    IMyProfitInfoPresenter presenter;

    MyProfitInfoAdapter adapter;

    List<ProfitBean> profits;
    // trade type: 0 = all, 1 = profit, 2 = withdraw
    int tradeType = 2;
    /**
     * Page count taken from the first row of the last refresh; 0 means no further pages can be
     * loaded.
     */
    int totalPages = 0;
    /**
     * One-based number of the page most recently requested or loaded.
     */
    int currentPage = 1;
    /**
     * Defaults to -1 when the extra is absent; only load-more uses it, while refresh uses the
     * account's expert id.
     */
    private int expertId;
    /**
     * When true, finish() also opens MainActivity.
     */
    private boolean finishGoMain;


    public static void startAty(Context context, int expertId, int tradeType) {
        Bundle bundle = new Bundle();
        bundle.putInt("expertID", expertId);
        bundle.putInt("tradeType", tradeType);
        Intent intent = new Intent(context, MyProfitInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
     */
    public static void startAtyForPush(Context context, int expertId, int tradeType) {
        Bundle bundle = new Bundle();
        bundle.putInt("expertID", expertId);
        bundle.putInt("tradeType", tradeType);
        bundle.putBoolean("finishGoMainAty", true);
        Intent intent = new Intent(context, MyProfitInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Paging is reset before the filter changes, so the previous type's page count cannot
        // allow a load-more on the new list. A menu id outside the three cases still resets paging
        // but triggers no refresh.
        totalPages = 0;
        currentPage = 1;
        switch (item.getItemId()) {
            case R.id.profit:
                tradeType = 1;
                onRefreshing(null);
                break;
            case R.id.withdraw:
                tradeType = 2;
                onRefreshing(null);
                break;
            case R.id.all:
                tradeType = 0;
                onRefreshing(null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra gives 0 (all), overriding the field's initial value of 2.
        tradeType = extras.getInt("tradeType", 0);
        expertId = extras.getInt("expertID", -1);
        finishGoMain = extras.getBoolean("finishGoMainAty", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_profit_info;
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        adapter = new MyProfitInfoAdapter(recyclerView);
        presenter = new MyProfitInfoPresenter(this);

        refreshLayout.setRefreshViewHolder(new NormalRefreshViewHolder(mContext, true));
        refreshLayout.setDelegate(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new RecyclerDivider(mContext));
        recyclerView.setAdapter(adapter);
        profits = new ArrayList<>();
        adapter.setDatas(profits);

        // The list is empty and attached before the first request, so early callbacks have an
        // adapter to fill.
        presenter.initialized();

        showLoading();
        onRefreshing(null);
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
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    protected String getToolbarTitle() {
        return "账单";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

    @Override
    public void onRefreshing(RefreshLayout refreshLayout) {
        // Always asks for page 1 with a page size of 20, using the current tradeType.
        presenter.refreshListData(getAccount().expertID, 1, 20, tradeType);
    }

    @Override
    public boolean onLoadingMore(RefreshLayout refreshLayout) {
        // For example, with totalPages 3 and currentPage 3 this returns false and sends no
        // request. After a refresh that returned no rows, totalPages is 0, so this also returns
        // false.
        if (currentPage >= totalPages)
            return false;

        // The page is advanced before the request, and showLoadMoreException undoes the advance if
        // the request fails.
        currentPage++;
        presenter.loadMoreListData(expertId, currentPage, 20, tradeType);
        return true;
    }

    @Override
    public void loadMoreListData(List<ProfitBean> data) {
        // Appends the page to the rows already shown; paging counters are not touched here.
        adapter.addMoreDatas(data);
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showLoadMoreException(String excMsg) {
        refreshLayout.endLoadingMore();
        // Undo the increment made in onLoadingMore, so that the next load asks for the same page.
        currentPage--;
        showToast(excMsg);
    }

    @Override
    public void refreshListData(List<ProfitBean> data) {
        restoreView();
        // For example, if the first row carries pageTotal 4, load-more can then request pages 2, 3
        // and 4.
        currentPage = 1;
        totalPages = data.size() > 0 ? data.get(0).pageTotal : 0;
        adapter.setDatas(data);
        refreshLayout.endRefreshing();
    }

    @Override
    public void showRefreshException(String excMsg) {
        refreshLayout.endRefreshing();
        // The retry action on the error view reloads page 1.
        toggleShowError(true, excMsg, view -> onRetry(view));
    }

    @Override
    public void showNetWorkException(String excMsg) {
        refreshLayout.endRefreshing();
        toggleNetworkError(true, view -> onRetry(view));
    }

    @Override
    public void showEmpty(String emptyTips) {
        // A new empty list replaces the shown rows so that no stale entries from a previous filter
        // remain.
        profits = new ArrayList<>();
        adapter.setDatas(profits);
        // Any exception from ending the refresh is printed and ignored, so the empty view is still
        // shown.
        try {
            refreshLayout.endRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str = "";
        // Picks the empty message for the current trade type; any other value leaves the message
        // empty.
        switch (tradeType) {
            case 0:
                str = "还木有收益信息，\n 快去解答问题获得收益吧!";
                break;
            case 1:
                str = "还木有收益信息， \n 快去解答问题获得收益吧!";
                break;
            case 2:
                str = "还木有提现信息, \n 快去赚钱等到提现的日子满载而归吧!";
                break;
        }
        toggleShowEmpty(true, str, R.mipmap.empty_03, view -> onRetry(view));
    }

    void onRetry(View view) {
        onRefreshing(null);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending presenter request once the screen is destroyed; the null check
        // covers teardown before initViewsAndEvents has run.
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelRequest();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() is called only if the superclass has not already finished the activity, which
        // avoids starting MainActivity twice in the push case.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // super.finish() runs first, and then MainActivity is opened so a screen reached from a
        // push does not leave an empty task.
        if (finishGoMain) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
