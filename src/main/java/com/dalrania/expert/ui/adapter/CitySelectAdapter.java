/*
 * Shows cities grouped by initial letter in a base RecyclerViewAdapter, with a letter header only
 * on the first city of each group. fillData uses the same section lookup pair as the brand list to
 * decide where headers go. getItemWithName finds a city by name.
 */
package com.dalrania.expert.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.CitySelectBean;
import com.dalrania.library.adapter.RecyclerViewAdapter;
import com.dalrania.library.adapter.ViewHolderHelper;

/**
 * 城市选择Adapter
 */

public class CitySelectAdapter extends RecyclerViewAdapter<CitySelectBean> {

    public CitySelectAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_indexview_cityselect);
    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.item);
    }

    @Override
    protected void fillData(ViewHolderHelper viewHolder, int position, CitySelectBean model) {

        // For example, cities with topc "C" at rows 7 to 9 map to section 'C', whose first row is
        // 7, so rows 8 and 9 hide the header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.setVisibility(R.id.item_char_layout, View.VISIBLE);
            viewHolder.setText(R.id.item_char, model.topc);
        } else {
            viewHolder.setVisibility(R.id.item_char_layout, View.GONE);
        }
        viewHolder.setText(R.id.item, model.name);
    }


    /**
     * 获取指定位置条目首字母的char值
     */
    public int getSectionForPosition(int position) {
        return mDatas.get(position).topc.charAt(0);
    }

    /**
     * 获取此首字母在列表中首次出现的位置
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            // The first row whose upper-cased initial equals the section is returned; -1 if none
            // does.
            char firstChar = mDatas.get(i).topc.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    public CitySelectBean getItemWithName(String city) {
        for (CitySelectBean bean : mDatas) {
            // Name matching ignores case; the first match is returned, or null.
            if (city.equalsIgnoreCase(bean.name)) {
                return bean;
            }
        }
        return null;
    }
}
