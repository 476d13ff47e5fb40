/*
 * Defines the message page's three sub-tabs and fetches their unread counts. getAllCirclePoints
 * reads the logged-in AccountBean from Hawk and requests the counts for that expertID. It turns
 * the counts into one CirclePointBean per tab for the callback, then posts a
 * BottomMessageBadgeEvent on the event bus for the bottom navigation. With no stored account, no
 * request is made and neither the callback nor the bus is notified.
 */
package com.dalrania.expert.interactor.impl;

import android.content.Context;

import com.dalrania.expert.event.BottomMessageBadgeEvent;
import com.dalrania.expert.interactor.IMessageFrgInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.listeners.IBaseMultiLoaded;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.pojo.model.CirclePointBean;
import com.dalrania.expert.pojo.response.UnReadMessageResponse;
import com.dalrania.expert.ui.fragment.message.FollowMeFragment;
import com.dalrania.expert.ui.fragment.message.PushFragment;
import com.dalrania.expert.ui.fragment.message.SystemNotificationFragment;
import com.dalrania.expert.utils.C;
import com.dalrania.library.net.CommonApiUtils;
import com.dalrania.library.utils.BusProvider;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Call;

public class MessageFrgInteractor extends BaseInteractor implements IMessageFrgInteractor {
    private Context context;
    private IBaseMultiLoaded<List<CirclePointBean>> callback;
    private Call<UnReadMessageResponse> unReadCall;

    public MessageFrgInteractor(Context context, IBaseMultiLoaded callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Class[] getPagerFragments() {
        // Index order here sets the tab index used by the CirclePointBeans below: 0 push, 1
        // follow-ups, 2 system notifications.
        return new Class[]{PushFragment.class, FollowMeFragment.class, SystemNotificationFragment.class};
    }

    @Override
    public String[] getTitles() {
        return new String[]{"在线推送", "追问我的", "系统通知"};
    }

    @Override
    public void getAllCirclePoints() {
        // The account is present only after a successful login has stored it under C.Account.
        AccountBean accountBean = Hawk.get(C.Account);
        if (null != accountBean) {
            unReadCall = ApiManager.getMessageApi().getMessageModuleUnReadMessageCount(accountBean.expertID);
            unReadCall.enqueue(new CommonApiUtils.ApiCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((UnReadMessageResponse) o);
                }

                // All failures are ignored on purpose: badges keep their last values and the
                // callback is never told.
                @Override
                public void onNetWorkError(String message) {

                }

                @Override
                public void onInternalError(String message) {

                }

                @Override
                public void onServerError(String message) {

                }

                @Override
                public void onUnKnowError(String message) {

                }

                public void handleResponse(UnReadMessageResponse response) {
                    if (null != response && response.code == 200 && response.data != null) {
                        final int carryCount = response.data.carryNoReadCount;
                        final int pumpCount = response.data.pumpNoReadCount;
                        final int allCount = response.data.allNoReadCount;
                        final int tongzhiCount = response.data.messageNoReadCount;
                        final int likeCount = response.data.applaudNoReadCount;
                        List<CirclePointBean> data = new ArrayList<>();
                        // Tab 2 shows a plain dot only when there are no like counts but there are
                        // notices, e.g. like 0 and notices 3 gives (2, true, 3), while like 4
                        // gives (2, false, 4).
                        boolean showNotifyPoint = likeCount == 0 && tongzhiCount > 0;
                        Collections.addAll(data,
                                new CirclePointBean(0, false, carryCount),
                                new CirclePointBean(1, false, pumpCount),
                                new CirclePointBean(2, showNotifyPoint, showNotifyPoint ? tongzhiCount : likeCount));


                        callback.onSuccess(data);
                        // The bottom badge follows the same rule with allCount, e.g. all 0 and
                        // notices 2 posts (1, true, 2), while all 5 posts (1, false, 5); the 1 is
                        // the message tab's index in MainAtyInteractor.
                        final boolean showPoint = allCount == 0 && tongzhiCount > 0;
                        BusProvider.getInstance().post(new BottomMessageBadgeEvent(1, showPoint, !showPoint ? allCount : tongzhiCount));

                    }
                }
            });
        }
    }

    @Override
    public void cancelRequest() {
        if (unReadCall != null) unReadCall.cancel();
    }
}
