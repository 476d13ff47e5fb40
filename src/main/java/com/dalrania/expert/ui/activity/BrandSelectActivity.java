/*
 * Lets the user pick up to three car brands from an indexed list and returns them to the caller.
 * Brands passed in the starting intent's "brands" extra seed selectedNames and the tag strip. The
 * presenter delivers the full list through refreshListData, which marks matching names selected
 * before handing the data to the adapter. Row taps, tag deletions and tag clicks keep
 * selectedNames, each row's isSelect flag and the TagGroup in step. The confirm button sends
 * adapter.getSelectList() back with result code 2.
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
import com.dalrania.expert.pojo.model.CarBrandBean;
import com.dalrania.expert.presenter.impl.BrandSelectAtyPresenter;
import com.dalrania.expert.ui.adapter.BrandSelectAdapter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IBrandSelectAty;
import com.dalrania.library.view.RecyclerDivider;
import com.dalrania.expert.utils.indexView.IndexView;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.PropertiesAnimUtils;
import com.dalrania.library.widgets.TagGroup;
import com.dalrania.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandSelectActivity extends BaseSwipeBackActivity implements IBrandSelectAty<CarBrandBean> {

    BrandSelectAdapter adapter;
    BrandSelectAtyPresenter presenter;

    @Bind(R.id.city_tags)
    TagGroup brandTags;
    @Bind(R.id.rv)
    RecyclerView recyclerView;
    @Bind(R.id.item_char)
    TextView topText;
    @Bind(R.id.indexview)
    IndexView indexView;

    /**
     * Names of the currently chosen brands in selection order; after each row tap the TagGroup is
     * rebuilt from this list.
     */
    ArrayList<String> selectedNames = new ArrayList<>();
    /**
     * Brands passed in by the caller, or null when none were given; refreshListData only checks
     * whether it is non-empty to enable the confirm text.
     */
    ArrayList<CarBrandBean> brands;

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
        return R.layout.aty_brandselect;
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
        adapter = new BrandSelectAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        // Row taps and index-bar letter changes are routed to the methods below through method
        // references.
        adapter.setOnItemChildClickListener(this::handleItemChildClick);
        indexView.setOnChangedListener(this::scrollToSection);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // The guard avoids reading from an empty adapter; the first visible row's topc
                // text becomes the floating header, so scrolling from a row under A to one under B
                // switches it.
                if (adapter.getItemCount() > 0) {
                    int firstVisibleItem = ((LinearLayoutManager) BrandSelectActivity.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    topText.setText(((CarBrandBean) adapter.getItem(firstVisibleItem)).topc);
                }
            }
        });

        // Tapping a chosen brand's tag scrolls the list to that brand.
        brandTags.setOnTagClickListener(this::scrollToBrand);
        brandTags.setOnTagChangeListener(new TagGroup.OnTagChangeListener() {
            @Override
            public void onAppend(TagGroup tagGroup, String tag) {
                updateTagsVisibility(tagGroup);
            }

            @Override
            public void onDelete(TagGroup tagGroup, String tag) {
                // The name must leave selectedNames and the row's isSelect flag must be cleared,
                // otherwise the next row tap would rebuild the tag from selectedNames and the row
                // would stay checked.
                selectedNames.remove(tag);
                updateTagsVisibility(tagGroup);

                //还原选中状态
                CarBrandBean clickData = adapter.getSelList(tag);
                clickData.isSelect = false;
                // clickData.index serves as the brand's adapter position, so only that row is
                // redrawn.
                adapter.notifyItemChanged(clickData.index);
            }
        });

        //初始化Presenter
        presenter = new BrandSelectAtyPresenter(this);
        // The presenter gets this view and reports back through refreshListData and the show
        // methods.
        presenter.initialized();

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Unchecked cast: the extra must hold an ArrayList of CarBrandBean; a missing key
            // leaves brands null and no tags are shown.
            brands = (ArrayList<CarBrandBean>) bundle.getSerializable("brands");

            if (brands != null) {
                List<String> names = new ArrayList<>();
                for (CarBrandBean brand : brands) {
                    names.add(brand.name);
                }

                selectedNames.addAll(names);

                // Shows the caller's brands as tags at once, from the same list later used to mark
                // rows selected.
                brandTags.setTags(selectedNames);
                brandTags.submitTag();

            }
        }

    }

    /**
     * Toggles the tapped brand. Deselecting always succeeds; selecting is refused with a toast
     * once three tags exist, so with A, B and C chosen a tap on D changes nothing. After either
     * change the row is redrawn and the tags are rebuilt from selectedNames.
     */
    final void handleItemChildClick(ViewGroup adapterView, View view, int position) {
        switch (view.getId()) {
            case R.id.item_click:

                if (adapter.getItem(position).isSelect) {
                    adapter.getItem(position).isSelect = false;
                    selectedNames.remove(adapter.getItem(position).name);
                } else {

                    // The limit counts tag views, not selectedNames, so it depends on both holding
                    // the same number of names.
                    if (brandTags.getChildCount() >= 3){
                        showToast("最多选择3个");
                        return;
                    }

                    adapter.getItem(position).isSelect = true;
                    selectedNames.add(adapter.getItem(position).name);
                }

                adapter.notifyItemChanged(position);

                brandTags.setTags(selectedNames);
                brandTags.submitTag();

                break;
        }
    }

    /**
     * Only the first character of the index label is used; getPositionForSection gives -1 when no
     * brand has that section, and the list then stays where it is.
     */
    final void scrollToSection(String section) {
        int position = adapter.getPositionForSection(section.charAt(0));

        if (position != -1) {
            recyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    /**
     * The row is placed 68 dp below the list's top edge, converted to pixels for the screen
     * density, rather than flush with it.
     */
    void scrollToBrand(String name) {
        CarBrandBean clickData = adapter.getSelList(name);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(clickData.index, DensityUtils.dip2px(mContext, 68));
    }

    /**
     * Runs an animation on the strip while it has tags and hides it when empty; the toolbar's text
     * view with id tv is enabled only while at least one tag exists.
     */
    private void updateTagsVisibility(TagGroup tagGroup) {
        if (tagGroup.getChildCount() != 0) {
            PropertiesAnimUtils.chatSendBtnAnim(tagGroup, 0, null);
        } else {
            tagGroup.setVisibility(View.GONE);
        }

        assert mToolbar != null;
        mToolbar.findViewById(R.id.tv).setEnabled(tagGroup.getChildCount() != 0);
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
        return "擅长品牌";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return OnToolBarRightObject.getInstance("选好了", this::onConfirmClick);
    }

    /**
     * At least one tag is required; the result comes from adapter.getSelectList(), not
     * selectedNames, and is returned with result code 2.
     */
    private void onConfirmClick(View v) {
        if (brandTags.getChildCount() == 0) {

            showToast("至少选择1个");
        } else {

            Intent data = new Intent();
            data.putExtra("brands", adapter.getSelectList());
            setResult(2, data);
            finish();
        }
    }

    @Override
    public void refreshListData(List<CarBrandBean> datas) {
        // Each incoming bean is compared with every selected name, so the list opens with the
        // caller's brands checked.
        if (selectedNames.size() != 0) {
            for (CarBrandBean brandBean : datas) {
                for (String name : selectedNames) {
                    if (brandBean.name.equals(name)) {
                        brandBean.isSelect = true;
                    }
                }
            }
        }
        adapter.setDatas(datas);
        if (mToolbar != null) {
            // The confirm text is enabled here by the caller's brands, not by the current tags.
            mToolbar.findViewById(R.id.tv).setEnabled(brands!=null && brands.size()>0 ? true : false);
        }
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's outstanding request when the screen is destroyed.
        presenter.cancelRequest();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
