/*
 * Checks the order of BaseAppCompatActivity's creation steps and its event-bus registration, using
 * TestActivity, which stubs every abstract hook and records the calls that matter in calls.
 * getBundleExtras runs after the content view is set and before initViewsAndEvents, and only when
 * the starting intent has extras. Because isBindEventBusHere returns true, the activity is
 * registered on BusProvider's Otto bus from create until destroy.
 */
package com.dalrania.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.BusProvider;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseAppCompatActivityTest {

    /**
     * Public and static so that Robolectric can instantiate it as an activity by reflection.
     */
    public static class TestActivity extends BaseAppCompatActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate because AppCompat needs an AppCompat theme by
            // the time the views are created.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
        }

        /**
         * Otto finds this method by its annotation and its String parameter, and calls it for each
         * String posted while the activity is registered.
         */
        @Subscribe
        public void onEvent(String event) {
            calls.add("event:" + event);
        }

        @Override
        protected void getBundleExtras(Bundle extras) {
            // The content view is already set when extras arrive.
            calls.add("extras:" + extras.getString("k") + ",view:" + (findViewById(android.R.id.text1) != null));
        }

        @Override
        protected void initViewsAndEvents(Bundle savedInstanceState) {
            calls.add("init");
        }

        @Override
        protected int getContentViewLayoutID() {
            // The root of the platform row layout is a TextView with id text1, so finding text1
            // proves the content view is in place.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected boolean isBindEventBusHere() {
            // Returning true makes the base class register the activity on the bus.
            return true;
        }

        @Override
        protected View getLoadingTargetView() {
            return null;
        }

        @Override
        protected void onNetworkConnected(NetUtils.NetType type) {
        }

        @Override
        protected void onNetworkDisConnected() {
        }

        @Override
        protected boolean isApplyStatusBarTranslucency() {
            return false;
        }

        @Override
        protected boolean toggleOverridePendingTransition() {
            return false;
        }

        @Override
        protected TransitionMode getOverridePendingTransitionMode() {
            return null;
        }

        @Override
        protected String getToolbarTitle() {
            return null;
        }

        @Override
        protected OnToolBarRightObject getToolBarRightObject() {
            return null;
        }
    }

    @Test
    public void extrasReachGetBundleExtrasAfterContentViewAndBeforeInit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtra("k", "v");
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, intent).create().get();
        // With extras, the extra's value is seen while the content view is present, followed by
        // init.
        assertEquals(Arrays.asList("extras:v,view:true", "init"), activity.calls);

        TestActivity withoutExtras = Robolectric.buildActivity(TestActivity.class).create().get();
        // Without extras, getBundleExtras is not called at all; only init is recorded.
        assertEquals(Collections.singletonList("init"), withoutExtras.calls);
    }

    @Test
    public void busIsRegisteredFromCreateUntilDestroy() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).create();
        TestActivity activity = controller.get();
        // Otto delivers on the posting thread, so a is recorded at once. After destroy unregisters
        // the activity, b is not delivered.
        BusProvider.getInstance().post("a");
        controller.destroy();
        BusProvider.getInstance().post("b");
        assertEquals(Arrays.asList("init", "event:a"), activity.calls);
    }
}
