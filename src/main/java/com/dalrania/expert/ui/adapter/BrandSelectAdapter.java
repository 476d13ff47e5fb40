/*
 * Lists car brands alphabetically in a base RecyclerViewAdapter, showing a letter header above the
 * first brand of each letter group plus the brand's name, logo and selected state. The section
 * helpers map a row to its letter and a letter back to its first row. The remaining methods read
 * back the selected brands or look one up by name.
 */
package com.dalrania.expert.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.CarBrandBean;
import com.dalrania.library.adapter.RecyclerViewAdapter;
import com.dalrania.library.adapter.ViewHolderHelper;

import java.util.ArrayList;

public class BrandSelectAdapter extends RecyclerViewAdapter<CarBrandBean> {

    public BrandSelectAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_indexview_brandselect);
    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.item_click);
    }

    @Override
    protected void fillData(ViewHolderHelper viewHolder, int position, CarBrandBean model) {
        // A header shows only on the first row of its letter; for example, with topc "B" at rows 3
        // to 5, the section is 'B' and its first row is 3, so only row 3 gets the header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.setVisibility(R.id.item_char_layout, View.VISIBLE);
            viewHolder.setText(R.id.item_char, model.topc);
        } else {
            viewHolder.setVisibility(R.id.item_char_layout, View.GONE);
        }
        viewHolder.setText(R.id.item, model.name);
        Glide.with(mContext).load(model.imgUrl).into(viewHolder.getIamgeView(R.id.icon));
        viewHolder.getIamgeView(R.id.sel).setSelected(model.isSelect);
    }
    /**
     * 获取指定位置条目首字母的char值
     */
    public int getSectionForPosition(int position) {
        // The section is the char value of the first character of topc.
        return mDatas.get(position).topc.charAt(0);
    }

    /**
     * 获取此首字母在列表中首次出现的位置
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            // Scans from the top and compares the upper-cased first letter with the section, so
            // the lowest matching row wins; -1 means no row matches.
            char firstChar = mDatas.get(i).topc.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }


    /**
     * Builds a new list on each call holding every brand whose isSelect is true, in list order.
     */
    public ArrayList<CarBrandBean> getSelectList() {
        ArrayList<CarBrandBean> list = new ArrayList<>();
        for (CarBrandBean bean : mDatas) {
            if (bean.isSelect) {
                list.add(bean);
            }

        }
        return list;
    }

    public CarBrandBean getSelList(String brandId) {
        CarBrandBean brandBean = null;
        for (int i = 0; i < mDatas.size(); i++) {
            // Matches the argument against each brand's name, not an id field. The first match has
            // its list position stored in index before it is returned; null means no match.
            if (mDatas.get(i).name.equals(brandId)) {
                brandBean = mDatas.get(i);
                brandBean.index = i;
                break;
            }
        }
        return brandBean;
    }
}
