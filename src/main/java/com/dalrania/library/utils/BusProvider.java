/*
 * Holds one app-wide Otto event bus built with ThreadEnforcer.ANY, so register, unregister and
 * post may run on any thread; the wrapper adds varargs helpers that handle several subscribers in
 * argument order.
 */
package com.dalrania.library.utils;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * 功    能：总线提供者
 */
public final class BusProvider {
    private static final BusWrapper bus = new BusWrapper(ThreadEnforcer.ANY);

    public static class BusWrapper extends Bus {
        public BusWrapper(ThreadEnforcer enforcer) {
            super(enforcer);
        }


        public final void registers(Object... objs) {
            for (int i = 0; i < objs.length; i++)
                super.register(objs[i]);
        }

        public final void unregisters(Object... objs) {
            for (int i = 0; i < objs.length; i++)
                super.unregister(objs[i]);
        }
    }

    /**
     * The private constructor leaves getInstance as the only way to reach the bus.
     */
    private BusProvider() {
    }

    public static BusWrapper getInstance() {
        return bus;
    }
}
