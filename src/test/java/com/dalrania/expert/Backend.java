/*
 * Test rule that gives each test a fresh backend and process. before() clears static state left by
 * earlier tests, then starts the server on a free port and stores its address as the host setting
 * in Hawk. Only after that does it run the application's onCreate and RetrofitUtils.init again, so
 * both come after the setting is stored. after() restores the saved C.HOST and runs init again
 * before stopping the server. login() stores a fixed account, and settle/await drive the
 * Robolectric main looper while answers come in from other threads.
 */
package com.dalrania.expert;

import android.os.Looper;

import com.dalrania.backend.BackendServer;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.pojo.model.InitBean;
import com.dalrania.expert.utils.C;
import com.dalrania.library.net.RetrofitUtils;
import com.dalrania.library.netstatus.NetStateReceiver;
import com.dalrania.library.utils.BusProvider;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Bus;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule: starts the backend stand-in in-process on a free loopback port and points the app at it
 * through App's host setting (C.InitParam), as the start does; stops it afterwards.
 */
public class Backend extends ExternalResource {

    public BackendServer server;
    private String builtInHost;

    @Override
    protected void before() throws Throwable {
        resetProcessState();
        // Port 0 lets the server take any free port; url() then reports the address in use.
        server = new BackendServer(0);
        server.start();
        // Saved before onCreate runs with the stored setting, so after() can put back the value
        // that was there first.
        builtInHost = C.HOST;
        InitBean setting = new InitBean();
        setting.host = server.url();
        Hawk.put(C.InitParam, setting);
        RuntimeEnvironment.getApplication().onCreate();
        RetrofitUtils.init();
    }

    @Override
    protected void after() {
        // The host is restored before init runs again, so later code starts from the built-in host
        // and not from a server that is about to stop.
        C.HOST = builtInHost;
        RetrofitUtils.init();
        server.stop();
    }

    /**
     * Each test gets a new application, but statics outlive it: ButterKnife drops taps until a runnable
     * posted on the last test's looper re-enables them, and the network receiver stays registered on the
     * last test's application, screens earlier tests left open stay on the process-wide event bus
     * and would hear this test's events, and the snackbar manager keeps the last test's snackbar as the
     * one showing, so that a new one waits for it to leave (which never happens). All are reset so
     * that every test starts alone.
     */
    public static void resetProcessState() throws ReflectiveOperationException {
        // The ButterKnife, NetStateReceiver and SnackbarManager fields are static and are written
        // with a null target; the Bus map is an instance field, cleared in place on the shared
        // bus.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field receiver = NetStateReceiver.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        receiver.set(null, null);
        Field handlers = Bus.class.getDeclaredField("handlersByType");
        handlers.setAccessible(true);
        ((Map<?, ?>) handlers.get(BusProvider.getInstance())).clear();
        Field snackbars = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    /** Stores the account of the seed's expert (id 1) as a login does. */
    public AccountBean login() {
        // Fixed test data for the account with id 1; the lists are fresh Arrays.asList values.
        AccountBean account = new AccountBean(1, "13800138000", "张工", "张工", "", "", "", "北京",
                Arrays.asList("1", "2"), Arrays.asList("1", "2"), "2010-01", "男", "认证通过", 2);
        Hawk.put(C.Account, account);
        // init runs again after the account is stored, the same order before() uses for the host
        // setting.
        RetrofitUtils.init();
        return account;
    }

    /** Runs the main looper for a second, so that answers still under way arrive (or surely none comes). */
    public static void settle() {
        // The condition turns true after one second, well inside await's 10 s limit, so settle
        // never fails.
        long until = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > until);
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads); fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        boolean met;
        // The condition is checked before each idle; the 10 ms sleep gives other threads time to
        // post their answers to the main looper.
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // What the answer posted next runs too; a passing state it ends (e.g. a bar replaced) still counts.
        shadowOf(Looper.getMainLooper()).idle();
        // A condition that held in the loop still passes even if the final idle ended that state.
        assertTrue("condition not met within 10 s", met || condition.getAsBoolean());
    }
}
