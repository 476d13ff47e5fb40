/*
 * Shows a paged, pull-to-refresh list of high-score questions for the signed-in expert. A tap on a
 * row goes through an auth dialog and then opens the question detail or the chat screen.
 * initViewsAndEvents creates the presenter, adapter and list wiring, and the first time the
 * fragment is shown it requests page 1. The presenter answers through the IHighScoreFrg callbacks,
 * either with data or with one kind of error, and those callbacks keep pageIndex and pageTotal in
 * step. The event bus carries the scroll state out to other screens and carries per-row
 * message-count updates back in.
 */
package com.dalrania.expert.ui.fragment.ask;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;

import com.dalrania.expert.R;
import com.dalrania.expert.event.AskFrgHideFabEvent;
import com.dalrania.expert.event.AskFrgShowFabEvent;
import com.dalrania.expert.event.RefreshItemExpertCountEvent;
import com.dalrania.expert.pojo.model.CloudPushBean;
import com.dalrania.expert.pojo.model.HighScoreAskBean;
import com.dalrania.expert.presenter.IHighScoreFrgPresenter;
import com.dalrania.expert.presenter.impl.HighScoreFrgPresenter;
import com.dalrania.expert.ui.activity.AskChatDetailAty;
import com.dalrania.expert.ui.activity.AskDetailAty;
import com.dalrania.expert.ui.adapter.HighScoreAdapter;
import com.dalrania.expert.ui.base.BaseFragment;
import com.dalrania.expert.ui.manager.AuthManager;
import com.dalrania.expert.ui.view.IHighScoreFrg;
import com.dalrania.library.adapter.OnItemChildClickListener;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.view.RecyclerDivider;
import com.dalrania.library.view.refreshLayout.NormalRefreshViewHolder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;
import com.squareup.otto.Subscribe;

import java.util.List;

public class HighScoreFragment extends BaseFragment implements IHighScoreFrg<HighScoreAskBean>, OnItemChildClickListener, RefreshLayout.RefreshLayoutDelegate {

    @Bind(R.id.recyclerViewRefreshLayout)
    RefreshLayout refreshLayout;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.totalLayout)
    LinearLayout totalLayout;

    @Bind(R.id.totalCount)
    TextView totalCount;

    HighScoreAdapter adapter;

    IHighScoreFrgPresenter presenter;

    @BindString(R.string.network_exception)
    String networkExceptionMessage;

    /**
     * pageIndex is the last page requested. pageTotal is the page count reported by the latest
     * refresh. onLoadingMore compares the two to decide whether another page exists.
     */
    int pageIndex = 1;
    int pageTotal = 0;

    @Override
    protected void onFirstUserVisible() {
        // The presenter is created in initViewsAndEvents, so that method must run before the
        // fragment is first shown.
        presenter.initialized();

        onRefreshing(null);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The data callbacks below use the views without null checks, so any pending request is
        // dropped together with the view.
        presenter.cancelRequest();
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViewsAndEvents() {

        presenter = new HighScoreFrgPresenter(this);

        adapter = new HighScoreAdapter(recyclerView);
        adapter.setOnItemChildClickListener(this);

        refreshLayout.setRefreshViewHolder(new NormalRefreshViewHolder(mContext, true));
        refreshLayout.setDelegate(this);

        // The total bar is hidden while the layout reports an intercept. When the intercept ends,
        // the bar comes back only if the list has at least one row.
        refreshLayout.setInterceptCallback(new RefreshLayout.OnIntercept() {
            @Override
            public void onIntercept(boolean isIntercept) {
                if (isIntercept) {
                    totalLayout.setVisibility(View.GONE);
                } else {
                    totalLayout.setVisibility(adapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerDivider(mContext));
        recyclerView.setAdapter(adapter);

        // Dragging and settling are both non-idle states and post the hide event. Only a return to
        // idle posts the show event.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    BusProvider.getInstance().post(new AskFrgHideFabEvent());
                } else {
                    BusProvider.getInstance().post(new AskFrgShowFabEvent());
                }
            }
        });

        // The list starts in its loading state here, but nothing is fetched until
        // onFirstUserVisible runs.
        showLoading();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_hign_score;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void refreshListData(List<HighScoreAskBean> datas) {
        restoreView();
        pageIndex = 1;
        pageTotal = datas.size() > 0 ? datas.get(0).pageTotal : 0;
        adapter.setDatas(datas);
        recyclerView.scrollToPosition(0);
        refreshLayout.endRefreshing();

        // The header total is taken from the first row's rewardMultiple, not from a count of the
        // rows.
        totalCount.setText(adapter.getItem(0).rewardMultiple);

    }

    @Override
    public void loadMoreListData(List<HighScoreAskBean> datas) {
        adapter.addMoreDatas(datas);
        refreshLayout.endLoadingMore();
    }

    @Override
    public void navigateDetailPage(HighScoreAskBean bean) {

    }

    @Override
    public void onRefreshing(RefreshLayout refreshLayout) {
        // Every refresh asks for page 1 with 20 rows. pageIndex itself is reset only when the data
        // arrives.
        presenter.refreshListData(getAccount().expertID, 1, 20);
    }

    @Override
    public boolean onLoadingMore(RefreshLayout refreshLayout) {

        // Example: with pageIndex 1 and pageTotal 1, this returns false and sends no request. The
        // index is advanced before the request, so a failed load has to undo it.
        if (pageIndex >= pageTotal) {
            return false;
        } else {
            presenter.loadMoreListData(getAccount().expertID, ++pageIndex, 20);
            return true;
        }

    }

    @Override
    public void showException(String msg) {
        // Stops both the pull indicator and the load-more indicator, whichever request failed. msg
        // is not used.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showRefreshException(String msg) {
        showException(msg);

        // With no rows, the whole page shows the error and a retry. If rows are already shown,
        // they stay and a toast offers the retry. Both retries rerun the page-1 refresh.
        if (adapter.getItemCount() == 0) {
            toggleShowError(true, msg, this::onRefreshErrorRetryClick);
        } else {
            showToast(msg, "重试", this::onErrorRetryClick);
        }

    }

    final void onRefreshErrorRetryClick(View view) {
        onRefreshing(null);
    }

    final void onErrorRetryClick(View view) {
        onRefreshing(null);
    }

    @Override
    public void showLoadMoreException(String msg) {
        showException(msg);
        showToast(msg, "重试", this::onLoadMoreRetryClick);
        // Undoes the increment from onLoadingMore so that a retry asks for the same page. For
        // example, index 2 becomes 3 for the failed request, drops back to 2, and the retry
        // requests page 3 again.
        pageIndex--;
    }

    void onLoadMoreRetryClick(View view) {
        onLoadingMore(null);
    }

    @Override
    public void showNetWorkException(String msg) {
        // The toast shows the bound network string instead of msg.
        showException(null);

        if (adapter.getItemCount() == 0) {
            toggleNetworkError(true, this::onRefreshRetryClick);
        } else {
            showToast(networkExceptionMessage, "重试", this::onNetworkRetryClick);
        }

    }

    void onRefreshRetryClick(View view) {
        onRefreshing(null);
    }

    void onNetworkRetryClick(View view) {
        onRefreshing(null);
    }

    @Override
    public void showEmpty(String msg) {
        showException(msg);
        toggleShowEmpty(true, msg, R.mipmap.empty_02, this::onEmptyRetryClick);
    }

    void onEmptyRetryClick(View view) {
        onRefreshing(null);
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

        // Both row actions pass through the auth dialog, with the real action as a callback bound
        // to the tapped position. Other child ids do nothing.
        switch (childView.getId()) {
            case R.id.contentLayout:
                //以列表的形式查看回答内容--状态相关
                AuthManager.getInstance().init(mContext).showAuthDialogForItem(() -> showAskDetail(position));
                break;
            case R.id.rightNowAnswer:
                //直接进入单聊界面
                AuthManager.getInstance().init(mContext).showAuthDialogForItem(() -> openChatDetail(position));
                break;
        }

    }

    /**
     * 打开聊天详情界面
     */
    void openChatDetail(int position) {
        // The tag ToHighScore and the row position go to the chat screen, so an event carrying
        // them back can find this row.
        AskChatDetailAty.startAty(mContext, adapter.getDatas().get(position).userID,
                getAccount().expertID,
                adapter.getDatas().get(position).questionID,
                adapter.getDatas().get(position).nickName + "的提问",
                RefreshItemExpertCountEvent.ToHighScore, position);
    }

    void showAskDetail(int position) {
        //查看回答详情
        HighScoreAskBean bean = adapter.getDatas().get(position);
        AskDetailAty.startAty(mContext, bean.questionID, bean.nickName + "的提问", RefreshItemExpertCountEvent.ToHighScore, position);
    }

    @Subscribe
    public void refreshItem(RefreshItemExpertCountEvent event) {
        // Events tagged for other lists are ignored. For this list, the row at targetPosition gets
        // its msgCount raised by one and only that row is redrawn.
        if (event.type == RefreshItemExpertCountEvent.ToHighScore) {

            List<HighScoreAskBean> datas = adapter.getDatas();
            HighScoreAskBean bean = datas.get(event.targetPosition);
            bean.msgCount++;
            datas.set(event.targetPosition, bean);
            adapter.notifyItemChanged(event.targetPosition);

        }
    }

    @Subscribe
    public void onReceiverPush(CloudPushBean bean) {
        // Any push only shows a toast with no action; the list is not reloaded.
        showToast("有新推送", null, null);
    }

}
