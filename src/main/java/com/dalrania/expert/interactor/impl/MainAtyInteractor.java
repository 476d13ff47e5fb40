/*
 * Supplies the main screen's fixed tab set and its badge data; nothing here goes to the network.
 * The fragment classes and titles are parallel arrays matched by index. getAllCirclePoints reports
 * an empty list synchronously, so the main tabs never get points from this class.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.interactor.IMainAtyInteractor;
import com.dalrania.expert.listeners.IBaseMultiLoaded;
import com.dalrania.expert.pojo.model.CirclePointBean;
import com.dalrania.expert.presenter.impl.MainAtyPresenter;
import com.dalrania.expert.ui.fragment.AskFragment;
import com.dalrania.expert.ui.fragment.MessageFragment;
import com.dalrania.expert.ui.fragment.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class MainAtyInteractor implements IMainAtyInteractor {
    private IBaseMultiLoaded<List<CirclePointBean>> callback;

    public MainAtyInteractor(MainAtyPresenter callback) {
        this.callback = callback;
    }

    @Override
    public Class[] getPagerFragments() {
        return new Class[]{AskFragment.class, MessageFragment.class, MyFragment.class};
    }

    @Override
    public String[] getTitles() {
        // Order must match getPagerFragments: index 0 titles AskFragment, 1 MessageFragment, 2
        // MyFragment.
        return new String[]{"问答", "消息", "我的"};
    }

    @Override
    public void getAllCirclePoints() {
        List<CirclePointBean> data = new ArrayList<>();
        // The callback runs before getAllCirclePoints returns, on the caller's thread.
        callback.onSuccess(data);
    }

    @Override
    public void cancelRequest() {

    }
}
