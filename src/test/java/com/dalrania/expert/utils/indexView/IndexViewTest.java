/*
 * Lays out an IndexView or CityIndexView with one 10-pixel cell per letter, touches it at chosen
 * heights and collects the letters its listener reports.
 */
package com.dalrania.expert.utils.indexView;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IndexViewTest {

    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<String> letters = new ArrayList<>();

    /**
     * Lays the bar out one 10px cell per letter and touches it at the given heights.
     */
    private void touch(IndexView view, int letterCount, int action, float... ys) {
        view.setOnChangedListener(letters::add);
        view.layout(0, 0, 30, 10 * letterCount);
        for (float y : ys) {
            // x is 15, the middle of the 30-pixel width. Only the first event uses the given
            // action; the rest are moves.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 15, y, 0));
            action = MotionEvent.ACTION_MOVE;
        }
    }

    @Test
    public void reportsEachLetterTheFingerReachesOnce() {
        // With 10 px cells, y 25 and y 28 both fall in cell 2, C, which is reported once; y 255
        // falls in cell 25, Z.
        touch(new IndexView(RuntimeEnvironment.getApplication(), null), 26, MotionEvent.ACTION_DOWN, 25, 28, 255);
        assertEquals(asList("C", "Z"), letters);
    }

    @Test
    public void cityBarStartsWithHotCities() {
        // The city bar has 27 cells: y 5 is cell 0, #, which comes before A in cell 1 at y 15.
        touch(new CityIndexView(RuntimeEnvironment.getApplication(), null), 27, MotionEvent.ACTION_DOWN, 5, 15);
        assertEquals(asList("#", "A"), letters);
    }
}
