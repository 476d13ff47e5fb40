/*
 * Supplies fixed configuration for the ask screen's pager: three fragment classes, their tab
 * titles, and circle points. The circle-point request is answered at once, without any network
 * call.
 */
package com.dalrania.expert.interactor.impl;

import android.content.Context;

import com.dalrania.expert.interactor.IAskFrgInteractor;
import com.dalrania.expert.listeners.IBaseMultiLoaded;
import com.dalrania.expert.pojo.model.CirclePointBean;
import com.dalrania.expert.presenter.impl.AskFrgPresenter;
import com.dalrania.expert.ui.fragment.ask.HighScoreFragment;
import com.dalrania.expert.ui.fragment.ask.MyExpertFragment;
import com.dalrania.expert.ui.fragment.ask.WaitAskFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AskFrgInteractor implements IAskFrgInteractor {
    private Context context;
    private IBaseMultiLoaded<List<CirclePointBean>> presenter;

    public AskFrgInteractor(Context context, AskFrgPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public Class[] getPagerFragments() {

        // Order matters here: class i is paired with title i from getTitles, so both arrays must
        // change together.
        return new Class[]{WaitAskFragment.class, HighScoreFragment.class, MyExpertFragment.class};

    }

    @Override
    public String[] getTitles() {

        String[] titles = new String[]{"等待回答", "高分悬赏", "我擅长的"};
        return titles;
    }


    @Override
    public void getAllCirclePoints() {


        List<CirclePointBean> list = new ArrayList<CirclePointBean>();

        Collections.addAll(list, new CirclePointBean[]{
                new CirclePointBean(0, false, 100), new CirclePointBean(1, false, 99),
                new CirclePointBean(2, false, 9)});
        // onSuccess is called synchronously, before getAllCirclePoints returns.
        presenter.onSuccess(null);
    }

    @Override
    public void cancelRequest() {
    }
}
