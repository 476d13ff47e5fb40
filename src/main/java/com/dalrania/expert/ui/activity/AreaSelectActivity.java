/*
 * Lets the user pick up to three area tags and returns them to the caller. Tags passed in the
 * "tags" extra start in the chosen list (hasChoiceAdapter). The presenter then loads the offered
 * tags into choiceAdapter and removes those already chosen. Clicking an offered tag moves it to
 * the chosen list. Deleting a chosen tag puts it back among the offered ones at its remembered
 * position. An observer on the chosen list switches between the placeholder label and the list.
 * Confirming returns the chosen tags in a "tags" extra.
 */
package com.dalrania.expert.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.AreaTagItem;
import com.dalrania.expert.presenter.impl.AreaTagPresenter;
import com.dalrania.expert.ui.adapter.FreeAskChoiceAdapter;
import com.dalrania.expert.ui.adapter.FreeAskHasChoiceAdapter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IAreaTag;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.PropertiesAnimUtils;
import com.dalrania.library.widgets.TagGroup;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectActivity extends BaseSwipeBackActivity implements IAreaTag<AreaTagItem> {

    AreaTagPresenter presenter;

    @Bind(R.id.validTagRv)
    RecyclerView validTagRecyclerView;

    @Bind(R.id.standLabel)
    TextView standLabel;

    @Bind(R.id.mtitleRecycle)
    RecyclerView titleRecyclerView;

    FreeAskChoiceAdapter choiceAdapter;
    FreeAskHasChoiceAdapter hasChoiceAdapter;
    ArrayList<AreaTagItem> selectedTags;
    ArrayList<String> tagNames = new ArrayList<String>();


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
        return R.layout.aty_areaselect;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        assert mToolbar != null;
        mToolbar.setNavigationIcon(R.mipmap.navigationbar_close_nor);
        titleRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        hasChoiceAdapter = new FreeAskHasChoiceAdapter(mContext);
        // The delete callback rebuilds the offered list with the removed tag put back. The
        // capacity of 9 is only an initial size.
        hasChoiceAdapter.setReachLimit(new FreeAskHasChoiceAdapter.IReachLimit() {
            @Override
            public void callBack(List<AreaTagItem> tagNames) {
            }

            @Override
            public void delete(AreaTagItem item) {
                ArrayList<AreaTagItem> list = new ArrayList<>(9);
                list.addAll(choiceAdapter.getDatas());
                // Example: a tag remembered at position 5 when only 3 offered tags remain throws
                // IndexOutOfBoundsException and is appended at the end instead. A negative
                // position throws the same way.
                try {
                    list.add(item.position, item);
                } catch (IndexOutOfBoundsException e) {
                    list.add(item);
                }
                choiceAdapter.refreshData(list);
            }
        });
        validTagRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Only full-change and insert notifications are observed. Each one shows the placeholder
        // when no tag is chosen and the list otherwise.
        hasChoiceAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showStandLabel(hasChoiceAdapter.getItemCount() == 0);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                showStandLabel(hasChoiceAdapter.getItemCount() == 0);
            }
        });
        validTagRecyclerView.setAdapter(hasChoiceAdapter);
        // The placeholder is shown first, and the preselected tags added below then switch it off
        // through the observer.
        showStandLabel(true);
        presenter = new AreaTagPresenter(this);
        presenter.initialized();
        // The preselected tags are kept in selectedTags, so refreshListData can later remove them
        // from the offered list.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            if (null != (selectedTags = (ArrayList<AreaTagItem>) extras.getSerializable("tags"))) {
                for (AreaTagItem item : selectedTags) {
                    hasChoiceAdapter.addItem(item);
                }
            }
        }
    }


    /**
     * The toolbar view with id tv is enabled only while at least one tag is chosen, at the same
     * time as the chosen list is shown.
     */
    public void showStandLabel(boolean isShow) {
        standLabel.setVisibility(isShow ? View.VISIBLE : View.GONE);
        validTagRecyclerView.setVisibility(!isShow ? View.VISIBLE : View.GONE);
        assert mToolbar != null;
        mToolbar.findViewById(R.id.tv).setEnabled(!isShow);
    }

    private void updateTagGroupVisibility(TagGroup tagGroup) {
        if (tagGroup.getChildCount() != 0) {
            PropertiesAnimUtils.chatSendBtnAnim(tagGroup, 0, null);
        } else {
            tagGroup.setVisibility(View.GONE);
        }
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
        return "擅长领域";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return OnToolBarRightObject.getInstance("选好了", view -> onConfirmClick(view));
    }


    void onConfirmClick(View view) {
        // At least one tag is required. Otherwise a toast is shown and the screen stays open.
        if (hasChoiceAdapter.getTags().size() == 0) {
            showToast("至少选择1个");
        } else {
            Intent intent = new Intent();
            intent.putExtra("tags", hasChoiceAdapter.getTags());
            setResult(0x01, intent);
            finish();
        }
    }

    @Override
    public void refreshListData(List<AreaTagItem> response) {
        // Each load builds a new offered adapter from the response, replacing any earlier one.
        choiceAdapter = new FreeAskChoiceAdapter(this, response);
        choiceAdapter.setViewItemClickListener((view, position, data) -> onChoiceItemClick(view, position, data));
        titleRecyclerView.setAdapter(choiceAdapter);
        if (null != selectedTags) {
            for (AreaTagItem item : selectedTags) {
                // Each preselected tag takes the tagId of the matching offered item. The match is
                // found by indexOf, so AreaTagItem equality decides it; a tag absent from the
                // response is left as it is.
                int index = response.indexOf(item);
                if (index != -1) {
                    item.tagId = response.get(index).tagId;
                    choiceAdapter.deleteItem(item);
                }
            }
        }
    }

    final void onChoiceItemClick(View view, int position, AreaTagItem data) {
        // Chosen tags are capped at three: with 0, 1 or 2 chosen the click is accepted, and with 3
        // only a toast is shown.
        if (hasChoiceAdapter.getTags().size() < 3) {
            // A copy is chosen and keeps the original position, which the delete callback uses to
            // put it back in the same place.
            AreaTagItem item = new AreaTagItem(data.tagId, data.tagName);
            item.position = data.position;
            hasChoiceAdapter.addItem(item);
            choiceAdapter.deleteItem(data);
        } else {
            showToast("最多可选3个");
        }
    }

    @Override
    public void showRefreshException(String exception) {
        showToast(exception);
    }

    @Override
    public void showNetWorkException(String exception) {
        showToast(exception);
    }

    @Override
    public void showEmpty(String message) {
        showToast(message);
    }

}
