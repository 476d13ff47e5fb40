/*
 * Runs a SwipeFlingAdapterView over an ArrayAdapter of four items and records the fling listener's
 * callbacks while the top card is thrown out to the left. The listener owns the data: when the
 * view asks it to remove the first object, it drops the item and notifies the adapter, and that is
 * how the next card reaches the top. The exit plays out on the main looper, so the test idles the
 * looper before it checks the callback order and the new top card.
 */
package com.dalrania.expert.ui.widget.flingswipe;

import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwipeFlingAdapterViewTest {

    @Test
    public void selectLeftFlingsTopCardOutAndShowsTheNext() {
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c", "d"));
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, items);
        final List<String> events = new ArrayList<>();
        SwipeFlingAdapterView view = new SwipeFlingAdapterView(RuntimeEnvironment.getApplication(), null);
        view.setAdapter(adapter);
        view.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                events.add("remove");
                items.remove(0);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                events.add("left " + dataObject);
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                events.add("right " + dataObject);
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                events.add("about to empty " + itemsInAdapter);
            }

            @Override
            public void onScroll(float scrollProgressPercent) {
            }
        });
        // Only three of the four items are laid out as cards.
        assertEquals(3, view.getChildCount());

        view.getTopCardListener().selectLeft();
        // selectLeft starts the exit on the main looper. Idling it for a second lets the exit
        // finish, and every assertion below depends on that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Removal is reported before the left-exit callback, which still receives the removed item
        // a; about-to-empty then sees 3 items left.
        assertEquals(Arrays.asList("remove", "left a", "about to empty 3"), events);
        assertEquals("b", ((TextView) view.getSelectedView()).getText().toString());
        // Once a is removed, b, c and d fill the three cards again, with b on top.
        assertEquals(3, view.getChildCount());
    }
}
