/*
 * Uses reflection over R.layout to inflate every layout with a context carrying the app theme,
 * each into a throwaway FrameLayout. It collects every failure instead of stopping at the first,
 * so one run reports all broken layouts. isMerge reads each layout's root tag to decide whether it
 * must be attached. A second test checks that a drawable exists at one fixed resource id.
 */
package com.dalrania.expert;

import android.app.Application;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Every layout must inflate with the app theme: the custom view classes it names must exist and
 * accept their XML attributes, and every referenced resource must resolve.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes in the layouts resolve as
        // they would in the app.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            int id = field.getInt(null);
            try {
                // A <merge> root can only be inflated into a parent it attaches to.
                inflater.inflate(id, new FrameLayout(context), isMerge(context, id));
            } catch (Throwable e) {
                // The innermost cause names the missing class, attribute or resource, rather than
                // the exception that wraps it during inflation.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + cause);
            }
        }
        assertTrue("layouts that fail to inflate:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * ShakeBean, AcceptMineBean and MyAnswerBean write the reward icon as <img src='2130903149'/>;
     * res/values/public.xml pins a drawable at that id.
     */
    @Test
    public void rewardIconKeepsItsHardCodedId() {
        // getDrawable throws Resources.NotFoundException when no drawable sits at the id, which
        // fails the test.
        assertNotNull(RuntimeEnvironment.getApplication().getResources().getDrawable(2130903149));
    }

    private static boolean isMerge(ContextThemeWrapper context, int id) throws Exception {
        XmlResourceParser parser = context.getResources().getLayout(id);
        try {
            // The parser starts before the document, so next() is called until the first start
            // tag, which is the root; the parser is closed in every case.
            while (parser.next() != XmlPullParser.START_TAG) {
                // skip to the root element
            }
            return "merge".equals(parser.getName());
        } finally {
            parser.close();
        }
    }
}
