/*
 * Shows one question with its expert replies in a pull-to-refresh list, with a bottom bar for
 * answering. initViewsAndEvents builds the presenter, the list and the listeners, then starts the
 * first request. The presenter reports back through refreshListData, showRefreshException,
 * showNetWorkException or showEmpty. The pull gesture, the subscribed refresh event and all five
 * retry handlers call presenter.refreshListData with the account's expert id and questionId.
 * Scrolling slides the bottom bar away and back and toggles the reply-count strip, and onDestroy
 * cancels the presenter's request.
 */
package com.dalrania.expert.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;

import com.dalrania.expert.R;
import com.dalrania.expert.event.RefreshAskModuleEvent;
import com.dalrania.expert.pojo.model.AskDetailBean;
import com.dalrania.expert.presenter.IAskDetailAtyPresenter;
import com.dalrania.expert.presenter.impl.AskDetailPresenter;
import com.dalrania.expert.ui.adapter.AskDetailAdapter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IAskDetailAty;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.DensityUtils;
import com.dalrania.library.utils.OnRecyclerViewScrollListener;
import com.dalrania.library.view.RecyclerDivider;
import com.dalrania.library.view.refreshLayout.NormalRefreshViewHolder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;
import com.squareup.otto.Subscribe;

import java.util.List;

public class AskDetailAty extends BaseSwipeBackActivity implements IAskDetailAty<AskDetailBean>, RefreshLayout.RefreshLayoutDelegate {
    IAskDetailAtyPresenter<AskDetailBean> presenter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    AskDetailAdapter adapter;
    @Bind(R.id.recyclerViewRefreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Read from the "questionID" extra, -1 when that extra is absent, and sent with every list
     * request.
     */
    int questionId;
    @BindString(R.string.network_exception)
    String networkExceptionText;
    @Bind(R.id.replyCount)
    TextView replyCount;
    @Bind(R.id.countLayout)
    LinearLayout countLayout;
    /**
     * refreshType and targetPosition are read from the extras and used here only to be passed on
     * to the chat screen in openChat.
     */
    int refreshType;
    int targetPosition;
    String title;
    @Bind(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @Bind(R.id.bottomLayoutText)
    TextView bottomLayoutText;
    private int bottomLayoutHeight;
    private boolean scrollToExpert;
    LinearLayoutManager layoutManager;
    /**
     * Height of the first list row plus 10dp, the scroll distance beyond which the reply-count
     * strip shows; it stays -1 until that row has been laid out.
     */
    int itemHeight = -1;

    /**
     * Packs the arguments under the same keys that getBundleExtras reads, so a key renamed in one
     * place must be renamed in the other.
     */
    public static void startAty(Context context, int questionId, String title, int refreshType, int targetPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt("questionID", questionId);
        bundle.putString("title", title);
        bundle.putInt("refreshType", refreshType);
        bundle.putInt("targetPosition", targetPosition);
        Intent intent = new Intent(context, AskDetailAty.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        questionId = extras.getInt("questionID", -1);
        title = extras.getString("title");
        refreshType = extras.getInt("refreshType", -1);
        targetPosition = extras.getInt("targetPosition", -1);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.aty_askdetail;
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        presenter = new AskDetailPresenter(this);
        // The refresh layout calls back onRefreshing for a pull; onLoadingMore returns false and
        // requests nothing.
        refreshLayout.setRefreshViewHolder(new NormalRefreshViewHolder(mContext, true));
        refreshLayout.setDelegate(this);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerDivider(mContext));
        adapter = new AskDetailAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // The title from the extras shows first; refreshListData replaces it with the asker's
        // nickname once data arrives.
        assert mToolbar != null;
        mToolbar.setTitle(title);
        // Row taps open the chat for that reply's user, expert and question; the adapter also
        // pushes the reply-count text and image taps up through this callback.
        adapter.setCallBack(new AskDetailAdapter.ICallBack() {
            @Override
            public void itemClick(AskDetailBean bean) {
                Bundle bundle = new Bundle();
                bundle.putInt("userID", bean.userId);
                bundle.putInt("expertID", bean.expertId);
                bundle.putInt("questionID", bean.questionId);
                bundle.putString("title", title);
                readyGo(AskChatDetailAty.class, bundle);
            }

            @Override
            public void onSetExpertCount(String tipString) {
                replyCount.setText(tipString);
            }

            @Override
            public void onStartImgDetail(View originalView, String originalPic) {
                OneImageDetail.start(AskDetailAty.this, originalView, originalPic);
            }
        });


        // Any scroll movement, whether dragging or settling, slides the bottom bar out; it slides
        // back only when the list comes to rest.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    hideFAB();
                } else {
                    showFAB();
                }
            }
        });
        recyclerView.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onBottom() {

            }

            @Override
            public void onMoved(int distanceX, int distanceY) {
                updateCountVisibility(distanceY);
            }
        });
        bottomLayoutText.setOnClickListener(this::openChat);

        // The loading view covers the list, which getLoadingTargetView returns, until the
        // presenter answers.
        showLoading();
        presenter.refreshListData(getAccount().expertID, questionId);

        // One-shot listener: it removes itself before running, records the bar's measured height
        // at the first draw, and returning false cancels that single drawing pass.
        bottomLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        bottomLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        bottomLayoutHeight = bottomLayout.getHeight();
                        return false;
                    }
                });

    }

    final void openChat(View v) {
        // Uses the first item's user and question ids; with an empty list the tap does nothing.
        if (adapter.getAskDetailBeans().size() > 0) {
            AskChatDetailAty.startAty(mContext, adapter.getAskDetailBeans().get(0).userId, AskDetailAty.this.getAccount().expertID,
                    adapter.getAskDetailBeans().get(0).questionId,
                    title, refreshType, targetPosition);
        }
    }

    public void hideFAB() {
        // Slides the bar down by its own height plus its bottom margin so it leaves the screen
        // fully; for example, a 48px bar with a 16px margin moves 64px. The cast requires the
        // bar's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomLayout.getLayoutParams();
        int bottomMargin = layoutParams.bottomMargin;
        bottomLayout.animate().translationY(bottomMargin+bottomLayout.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    public void showFAB() {
        // Returning to translation 0 restores the laid-out position, whatever distance hideFAB
        // moved the bar.
        bottomLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }


    /**
     * 更新回复数的显示状态
     */
    private void updateCountVisibility(int distanceY) {

        // Position 0 only has a view while it is laid out; when it is off screen the last measured
        // itemHeight is reused. Example: with a 200px first row on a screen where 10dp is 20px,
        // itemHeight is 220, so distanceY 150 hides the strip and 300 shows it.
        if (layoutManager.findViewByPosition(0) != null) {
            int height = layoutManager.findViewByPosition(0).getHeight();
            itemHeight = height + DensityUtils.dip2px(mContext, 10);
        }

        countLayout.setVisibility(distanceY < itemHeight ? View.GONE : View.VISIBLE);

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
    protected boolean isBindEventBusHere() {
        return true;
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
        return "提问";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

    @Override
    public void jumpToCommunicateDetailAty() {

    }

    @Override
    public void refreshListData(List<AskDetailBean> datas) {
        // The error or loading state is cleared and the bar shown before the new list is set and
        // the view jumps back to the top.
        restoreView();
        bottomLayout.setVisibility(View.VISIBLE);
        adapter.setDatas(datas);
        recyclerView.scrollToPosition(0);
        refreshLayout.endRefreshing();
        // If the list is empty or the first item has no head, the exception is swallowed and the
        // button keeps its previous label; otherwise the label depends on whether the question is
        // already answered.
        try {
            String string = adapter.getAskDetailBeans().get(0).head.isAnswered ? "继续回答" : "我来回答";
            bottomLayoutText.setText(string);
        } catch (Exception e) {

        }

        // One-shot: scrolls to the current expert's reply, 50dp below the top, then clears the
        // flag so later refreshes stay at the top.
        if (scrollToExpert) {
            int position = adapter.findCurrentExpertExist(getAccount().expertID);
            if (position != -1)
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, DensityUtils.dip2px(mContext, 50));
            scrollToExpert = false;
        }

        // The toolbar title becomes the asker's nickname plus a suffix whenever the first item has
        // a head.
        if (null != mToolbar && null != datas && null != datas.get(0).head) {
            String title = datas.get(0).head.nickName + "的提问";
            if (!TextUtils.isEmpty(title)) {
                mToolbar.setTitle(title);
            }
        }
    }

    @Override
    public void showRefreshException(String exceptionMsg) {
        // Stops both refresh indicators first. An empty list gets the full-screen error with
        // retry; a non-empty one keeps its rows and shows a toast with a retry action.
        showException(exceptionMsg);
        if (adapter.getItemCount() == 0) {
            toggleShowError(true, exceptionMsg, this::onNetRetryClick);
        } else {
            showToast(exceptionMsg, "重试", this::onToastRetryClick);
        }
    }

    final void onNetRetryClick(View v) {
        onRefreshing(null);
    }

    final void onToastRetryClick(View v) {
        onRefreshing(null);
    }

    @Override
    public void showNetWorkException(String exceptionMsg) {
        // Same split as showRefreshException, but the toast uses the bound network-exception text
        // instead of the passed message.
        showException(null);
        if (adapter.getItemCount() == 0) {
            toggleNetworkError(true, this::onErrorRetryClick);
        } else {
            showToast(networkExceptionText, "重试", this::onEmptyRetryClick);
        }
    }

    final void onErrorRetryClick(View v) {
        onRefreshing(null);
    }

    final void onEmptyRetryClick(View v) {
        onRefreshing(null);
    }

    @Override
    public void showException(String exceptionMsg) {
        // Ends both refresh spinners and hides the bottom bar; the message argument is not used.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * 处理异常重试的点击事件
     */
    private void onRetryClick(View v) {
        onRefreshing(null);
    }

    @Override
    public void showEmpty(String emptyText) {
        // The answer bar is hidden along with the empty view; with no first item, openChat would
        // do nothing anyway.
        toggleShowEmpty(true, emptyText, R.mipmap.empty_02, this::onRetryClick);
        bottomLayout.setVisibility(View.GONE);
    }


    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType currentNetType) {

    }

    @Override
    public void onRefreshing(RefreshLayout refreshLayout) {
        // The refreshLayout argument is ignored, which is why the retry handlers can pass null.
        presenter.refreshListData(getAccount().expertID, questionId);
    }

    @Override
    public boolean onLoadingMore(RefreshLayout refreshLayout) {
        return false;
    }

    @Subscribe
    public void refreshData(RefreshAskModuleEvent event) {
        presenter.refreshListData(getAccount().expertID, questionId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's outstanding request once the screen is torn down.
        presenter.cancelRequest();
    }
}
