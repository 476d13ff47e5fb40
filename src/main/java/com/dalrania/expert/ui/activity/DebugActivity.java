/*
 * Lets the user toggle logging and choose a server host; both settings live in the InitBean that
 * Hawk stores under C.InitParam. The switch and the bottom sheet's menu each read that bean, first
 * storing an empty InitBean if none exists. Each then changes one field and writes the bean back.
 * Tapping the host row opens the sheet. The toolbar's right button stores null under C.Account and
 * exits the app through App.
 */
package com.dalrania.expert.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalrania.expert.R;
import com.dalrania.expert.app.App;
import com.dalrania.expert.pojo.model.InitBean;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.utils.C;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.widgets.SwitchView;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.RecyclerViewDelegate;
import com.mingle.sweetpick.SweetSheet;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class DebugActivity extends BaseSwipeBackActivity {

    @Bind(R.id.host)
    RelativeLayout hostLayout;
    @Bind(R.id.log)
    SwitchView logSwitch;
    @Bind(R.id.mainContent)
    FrameLayout mainContent;

    @OnClick({R.id.host})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.host:
                sweetSheet.show();
                break;
        }
    }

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
        return R.layout.aty_debug;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        // The switch starts off when no bean is stored; the null check comes first so the cast
        // value is only read when present.
        logSwitch.setOn(Hawk.get(C.InitParam) != null && ((InitBean) Hawk.get(C.InitParam)).log);

        logSwitch.setOnSwitchStateChangeListener(new SwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean log) {

                // Storing an empty bean first means the get below returns a bean whose log field
                // can be set.
                if (Hawk.get(C.InitParam) == null) {
                    Hawk.put(C.InitParam, new InitBean());
                }

                InitBean bean = Hawk.get(C.InitParam);

                bean.log = log;

                Hawk.put(C.InitParam, bean);
            }
        });


        sweetSheet = new SweetSheet(mainContent);

        List<MenuEntity> list = new ArrayList<>();
        // Entry order must match positions 0 to 2 in the click listener below, which stores the
        // host for each position.
        list.add(buildMenuEntity("Develop：http://dev.api.example/"));
        list.add(buildMenuEntity("OutSite：http://api.example/"));
        list.add(buildMenuEntity("Test：http://test.api.example/"));
        sweetSheet.setMenuList(list);

        sweetSheet.setDelegate(new RecyclerViewDelegate(true));

        sweetSheet.setBackgroundEffect(new DimEffect(8));

        sweetSheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {

                // Same create-if-missing step as the switch, so either control can be used first.
                if (Hawk.get(C.InitParam) == null) {
                    Hawk.put(C.InitParam, new InitBean());
                }

                InitBean bean = Hawk.get(C.InitParam);

                // A position outside 0 to 2 leaves host unchanged, but the bean is still written
                // back.
                switch (position) {
                    case 0:
                        bean.host = "http://dev.api.example/";
                        break;
                    case 1:
                        bean.host = "http://api.example/";
                        break;
                    case 2:
                        bean.host = "http://test.api.example/";
                        break;
                }

                Hawk.put(C.InitParam, bean);
                return true;
            }
        });
    }

    private MenuEntity buildMenuEntity(String str) {
        MenuEntity menuEntity = new MenuEntity();
        menuEntity.title = str;
        return menuEntity;
    }
    /**
     * Created in initViewsAndEvents; onDestroy calls isShow on it, so it must be set by then.
     */
    SweetSheet sweetSheet;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the sheet if it is still open when the activity is destroyed.
        if (sweetSheet.isShow()){
            sweetSheet.dismiss();
        }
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
        return "Debug";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return OnToolBarRightObject.getInstance("save", DebugActivity::logout);
    }

    /**
     * Static so it can serve as the toolbar's click handler without an instance; it stores null
     * under C.Account, then exits the whole app.
     */
    static void logout(View v) {

        Hawk.put(C.Account, null);

        App.getInstance().exitApp();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
