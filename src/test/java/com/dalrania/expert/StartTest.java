/*
 * The app's start is checked against the activities the app starts itself, without a Backend rule.
 * next() advances the main looper 3 s and reads the intent the current activity started. It then
 * checks the intent's class and that the current activity is finishing, and builds the expected
 * one from that intent. The stored-account test first runs one start through Welcome so that the
 * next Splash is a later start. It stores the account in Hawk before that second start.
 */
package com.dalrania.expert;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.ui.activity.LoginActivity;
import com.dalrania.expert.ui.activity.MainActivity;
import com.dalrania.expert.ui.activity.SplashActivity;
import com.dalrania.expert.ui.activity.WelcomeActivity;
import com.dalrania.expert.utils.C;
import com.dalrania.library.widgets.matreialEditText.MaterialEditText;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as the manifest joins it: Splash → Welcome on first run → Login; with a stored
 * account, a later start goes from Splash to Main and its three tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        // Three seconds of looper time run the delayed posts that open the next screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The previous screen must finish, so back does not return to it.
        assertTrue(from.isFinishing());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void firstStartShowsWelcomeThenLogin() {
        Activity welcome = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), WelcomeActivity.class);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_pager);
        // Jumping to the last page without animation and then idling lets the pager lay out the
        // pages around it.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The pager's children are the pages it keeps loaded, in no set order, so the enter button
        // is clicked wherever it is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View enter = pager.getChildAt(i).findViewById(R.id.welcome_enter);
            if (enter.getVisibility() == View.VISIBLE) enter.performClick();
        }

        Activity login = next(welcome, LoginActivity.class);
        assertTrue(login.findViewById(R.id.phone_input) instanceof MaterialEditText);
        assertTrue(login.findViewById(R.id.code_input) instanceof MaterialEditText);
    }

    @Test
    public void storedAccountStartsMainWithThreeTabs() {
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), WelcomeActivity.class);
        // The lists are null here, unlike in Backend.login().
        Hawk.put(C.Account, new AccountBean(7, "13800138000", "张工", "张工", "", "", "", "北京",
                null, null, "2010-01", "男", "2", 2));

        Activity main = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
        PagerAdapter tabs = ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
        assertEquals(3, tabs.getCount());
    }

    @Test
    public void leavingTheSplashAtOnceOpensNothingLater() {
        ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class).setup();
        // Back followed by the rest of the lifecycle ends the splash; after 3 s of looper time no
        // start may be recorded, so the delayed start must be dropped when the splash leaves.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
