/*
 * Shows a paged list of "liked me" messages for the current expert, backed by a presenter that
 * fetches and deletes data and calls back through the view interface methods here. Setup wires the
 * adapter, divider and pull-to-refresh delegate, shows the loading state and requests page 1.
 * currentPage and totalPages are shared by refresh, load-more and the load-more error path to
 * decide whether another page is requested. Long-pressing a row asks to delete it, and tapping
 * opens the question detail and marks the row read locally.
 */
package com.dalrania.expert.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindString;

import com.dalrania.expert.R;
import com.dalrania.expert.event.RefreshSystemInfoEvent;
import com.dalrania.expert.pojo.model.LikeMeBean;
import com.dalrania.expert.presenter.ILikeMeAtyPresenter;
import com.dalrania.expert.presenter.impl.LikeMeAtyPresenter;
import com.dalrania.expert.ui.adapter.LikeMeAdapter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.fragment.message.DeleteType;
import com.dalrania.expert.ui.view.ILikeMeAty;
import com.dalrania.library.adapter.OnRVItemClickListener;
import com.dalrania.library.adapter.OnRVItemLongClickListener;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.view.RecyclerDivider;
import com.dalrania.library.view.refreshLayout.NormalRefreshViewHolder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;
import com.dalrania.library.widgets.MaterialDialog;

import java.util.List;

/**
 * Description : 赞我的
 */
public class LikeMeActivity extends BaseSwipeBackActivity implements ILikeMeAty<LikeMeBean>, OnRVItemClickListener, OnRVItemLongClickListener, RefreshLayout.RefreshLayoutDelegate {
    /**
     * Set by the generated view binder before initViewsAndEvents runs; the two view fields are
     * null again after unbind.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.recyclerViewRefreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Created in initViewsAndEvents and used until onDestroy cancels its requests.
     */
    ILikeMeAtyPresenter presenter;// 处理器
    LikeMeAdapter adapter;
    @BindString(R.string.network_exception)
    String networkExceptionMessage;
    MaterialDialog deleteAllDialog;
    MaterialDialog deleteItemDialog;
    /**
     * Page most recently requested or loaded; refresh always fetches page 1 with 20 items.
     */
    int currentPage = 1;
    /**
     * Read from the first item's pageTotal on refresh; while it is 0, onLoadingMore never requests
     * a page.
     */
    int totalPages = 0;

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

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.aty_like_list;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, error and empty states are drawn over the list.
        return recyclerView;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        presenter = new LikeMeAtyPresenter(this);
        adapter = new LikeMeAdapter(recyclerView);
        adapter.setOnRVItemLongClickListener(this);
        adapter.setOnRVItemClickListener(this);
        refreshLayout.setRefreshViewHolder(new NormalRefreshViewHolder(mContext, true));
        refreshLayout.setDelegate(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerDivider(mContext));
        recyclerView.setAdapter(adapter);
        // Loading state stays until refreshListData calls restoreView or an error or empty state
        // replaces it.
        showLoading();
        presenter.initialized();
        // onRefreshing ignores its argument, so null is passed.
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
        return "赞我的";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

    @Override
    public void loadMoreListData(List<LikeMeBean> datas) {
        // Appends to the existing rows rather than replacing them.
        adapter.addMoreDatas(datas);
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showLoadMoreException(String message) {
        showException(message);
        showToast(message, "重试", this::onLoadMoreRetryClick);
        // Undoes the increment made in onLoadingMore so a retry asks for the same page: page 3
        // fails, currentPage drops from 3 to 2, and the retry raises it back to 3.
        currentPage--;
    }

    final void onLoadMoreRetryClick(View view) {
        onLoadingMore(null);
    }

    @Override
    public void refreshListData(List<LikeMeBean> datas) {
        restoreView();
        currentPage = 1;
        // An empty result gives 0 pages, which disables load-more; a pageTotal of 4 allows pages 2
        // to 4.
        totalPages = datas.size() > 0 ? datas.get(0).pageTotal : 0;
        adapter.setDatas(datas);
        recyclerView.scrollToPosition(0);
        refreshLayout.endRefreshing();
    }

    @Override
    public void showRefreshException(String message) {
        showException(message);
        // A full-screen error appears only when no rows are shown; otherwise the existing rows
        // stay and a toast offers a retry.
        if (adapter.getItemCount() == 0) {
            toggleShowError(true, message, this::onRefreshRetryClick);
        } else {
            showToast(message, "重试", this::onErrorRetryClick);
        }
    }

    final void onRefreshRetryClick(View view) {
        onRefreshing(null);
    }

    final void onErrorRetryClick(View view) {
        onRefreshing(null);
    }

    @Override
    public void showException(String message) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showNetWorkException(String message) {
        // Stops both refresh animations; showException does not use its message argument.
        showException(null);
        if (adapter.getItemCount() == 0) {
            toggleNetworkError(true, this::onNetworkRetryClick);
        } else {
            showToast(networkExceptionMessage, "重试", this::onEmptyRetryClick);
        }
    }

    final void onNetworkRetryClick(View view) {
        onRefreshing(null);
    }

    final void onEmptyRetryClick(View view) {
        onRefreshing(null);
    }

    @Override
    public void showEmpty(String message) {
        showException(message);
        toggleShowEmpty(true, message, R.mipmap.empty_02, this::onEmptyRefreshClick);
        // Rows are cleared after the empty view is shown, so the count is 0 for later error
        // handling.
        adapter.clear();
    }

    final void onEmptyRefreshClick(View view) {
        onRefreshing(null);
    }


    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideDialog(DeleteType type, int position) {
        switch (type) {
            case ONE:
                if (deleteItemDialog != null) {
                    deleteItemDialog.dismiss();
                }
                adapter.removeItem(position);
                // Only a single-item delete posts a RefreshSystemInfoEvent on the bus.
                BusProvider.getInstance().post(new RefreshSystemInfoEvent());
                break;
            case ALL:
                if (deleteAllDialog != null) {
                    deleteAllDialog.dismiss();
                }
                adapter.removeAll();
                break;
        }
        // In either branch, an emptied list is handed to the presenter as the empty state.
        if (adapter.getDatas().size() == 0) {
            presenter.onEmpty("暂无赞我消息");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending presenter requests are cancelled after the base teardown.
        presenter.cancelRequest();
    }

    @Override
    public boolean onRVItemLongClick(ViewGroup parent, View itemView, int position) {
        showDeleteItemDialog(position);
        // Returns true to report the long press as handled.
        return true;
    }


    public void showDeleteItemDialog(int position) {
        // Each long press creates a new dialog and overwrites the field, so hideDialog and
        // dismissDeleteItemDialog act on the most recent one.
        deleteItemDialog = new MaterialDialog(mContext);
        deleteItemDialog.setCancelable(true).setCanceledOnTouchOutside(true).setMessage("删除此条消息？").setTitle("消息提示")
                .setNegativeButton("否", this::dismissDeleteItemDialog)
                .setPositiveButton("是", v -> confirmDeleteItem(position, v));
        deleteItemDialog.show();
    }

    //隐藏item确定对话框
    void dismissDeleteItemDialog(View v) {
        deleteItemDialog.dismiss();
    }

    final void confirmDeleteItem(int position, View v) {
        // The position is captured when the dialog opens; the presenter gets it along with the
        // row's msgID, and hideDialog later removes that same position.
        presenter.requestDeleteItem(position, adapter.getDatas().get(position).msgID);
    }

    @Override
    public void onRefreshing(RefreshLayout refreshLayout) {
        // currentPage is not reset here, only when results arrive in refreshListData.
        presenter.refreshListData(getAccount().expertID, 1, 20);
    }

    @Override
    public boolean onLoadingMore(RefreshLayout refreshLayout) {
        boolean canLoadMore = true;
        // No request is made once the last known page is reached: with totalPages 3, currentPage 3
        // returns false, while currentPage 2 requests page 3.
        if (currentPage >= totalPages) {
            canLoadMore = false;
        } else {
            currentPage += 1;
            presenter.loadMoreListData(getAccount().expertID, currentPage, 20);
        }
        return canLoadMore;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        //Description :查看问题详情 标为已读
        List<LikeMeBean> datas = adapter.getDatas();
        LikeMeBean item = adapter.getItem(position);
        // Title is the asker's nickname followed by the suffix; the two -1 values are passed as
        // they stand.
        AskDetailAty.startAty(mContext, item.questionID,
                item.nickName + "的提问", -1, -1);

        // Changes the flag locally and redraws only that row; no request is sent from here.
        if (item.isRead == 1) { // 如果未读
            item.isRead = 0;
            datas.set(position, item);
            adapter.notifyItemChanged(position);
        }
    }
}
