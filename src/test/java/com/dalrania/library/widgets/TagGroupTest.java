/*
 * Exercises how TagGroup reports changes and clicks. The listener pair from setUp records every
 * event as a string in a shared list: "+tag" for an append, "-tag" for a delete and "click tag"
 * for a click. setTags alone reports nothing, and submitTag reports the difference from the
 * previous submit. A long click deletes a tag and reports it at once.
 */
package com.dalrania.library.widgets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TagGroupTest {
    /**
     * Empty at the start of each test, since JUnit builds a new instance for every test method.
     */
    private final List<String> events = new ArrayList<>();
    private TagGroup group;

    @Before
    public void setUp() {
        group = new TagGroup(RuntimeEnvironment.getApplication());
        group.setOnTagChangeListener(new TagGroup.OnTagChangeListener() {
            @Override
            public void onAppend(TagGroup tagGroup, String tag) {
                events.add("+" + tag);
            }

            @Override
            public void onDelete(TagGroup tagGroup, String tag) {
                events.add("-" + tag);
            }
        });
        group.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                events.add("click " + tag);
            }
        });
    }

    @Test
    public void submitReportsTheTagsAddedAndDroppedSinceTheLastSubmit() {
        group.setTags("宝马", "奔驰");
        assertEquals(0, events.size());
        group.submitTag();
        assertEquals(Arrays.asList("+宝马", "+奔驰"), events);

        events.clear();
        group.setTags(Arrays.asList("奔驰", "奥迪"));
        group.submitTag();
        // Going from {宝马, 奔驰} to {奔驰, 奥迪}, 奔驰 is kept and not reported, 奥迪 is appended and 宝马 is
        // deleted, and the append is reported before the delete.
        assertEquals(Arrays.asList("+奥迪", "-宝马"), events);
        // Only the tags of the last set remain as child views.
        assertEquals(2, group.getChildCount());
    }

    @Test
    public void clickReportsTheTagAndLongClickDeletesIt() {
        group.setTags("宝马", "奔驰");
        group.submitTag();
        events.clear();

        group.getChildAt(0).performClick();
        // The long click removes the first child, so getTags afterwards holds only 奔驰.
        group.getChildAt(0).performLongClick();
        assertEquals(Arrays.asList("click 宝马", "-宝马"), events);
        assertEquals(Arrays.asList("奔驰"), group.getTags());

        // The deletion was already reported, so the next submit reports nothing.
        group.submitTag();
        assertEquals(2, events.size());
    }
}
