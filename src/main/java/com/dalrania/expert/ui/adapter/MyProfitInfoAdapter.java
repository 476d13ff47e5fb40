/*
 * Binds ProfitBean trade records into item_profit_info rows via the library RecyclerViewAdapter,
 * writing the title, day, coloured signed amount and status text for each row.
 */
package com.dalrania.expert.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.ProfitBean;
import com.dalrania.library.adapter.RecyclerViewAdapter;
import com.dalrania.library.adapter.ViewHolderHelper;

public class MyProfitInfoAdapter extends RecyclerViewAdapter<ProfitBean> {

    public MyProfitInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_profit_info);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, ProfitBean model) {
        helper.setText(R.id.tv_title, "" + model.tradeName);
        helper.setText(R.id.tv_time, model.dayTime);
        // Colour and sign test tradeType separately: type 1 gets text_origen and all others
        // text_green, while only type 5 gets a minus. So type 5 with amount 20 shows -20 in
        // text_green.
        helper.setTextColor(R.id.tv_money, model.tradeType == 1 ? mContext.getResources().getColor(R.color.text_origen) : mContext.getResources().getColor(R.color.text_green));
        helper.setText(R.id.tv_money, (model.tradeType == 5 ? "-" : "+") + model.totalAmount);
        helper.setText(R.id.tv_status, model.handlerString);
    }

}
