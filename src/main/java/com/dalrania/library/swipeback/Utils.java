/*
 * Switches an activity's window to translucent, choosing the mechanism by API level. From Android
 * 11 it uses the public setTranslucent; before that it reflects on the hidden
 * convertToTranslucent, swallowing every failure.
 */
package com.dalrania.library.swipeback;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;

public class Utils {

    /**
     * Makes the activity's window translucent so the activity below is drawn while this one slides
     * away. Before Android 11 this goes through the hidden Activity.convertToTranslucent; if that
     * is unavailable the window simply stays opaque.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
            return;
        }
        try {
            Class<?> listenerClass = null;
            // Finds the nested listener type by name because it cannot be referenced directly; if
            // none matches, listenerClass stays null and the method lookup ends in the catch.
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = clazz;
                }
            }
            // From Lollipop the method also takes ActivityOptions, so the signature to look up
            // depends on the level.
            Method method = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, android.app.ActivityOptions.class)
                    : Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass);
            method.setAccessible(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Both arguments are null: no completion callback and no options.
                method.invoke(activity, null, null);
            } else {
                // Wrapped in an array so the single null is passed as one argument rather than
                // read as a null varargs array.
                method.invoke(activity, new Object[]{null});
            }
        } catch (Throwable ignored) {
        }
    }
}
