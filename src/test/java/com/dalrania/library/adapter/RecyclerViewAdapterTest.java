/*
 * Tests RecyclerViewAdapter through TextAdapter, a minimal subclass that puts each string into
 * text1 of the platform single-line row and registers text1 for child clicks. One test covers the
 * list operations and how they change getItemCount and getItem. The other attaches the adapter and
 * lays out the RecyclerView so that real rows exist, then clicks a child view to check what
 * reaches OnItemChildClickListener.
 */
package com.dalrania.library.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewAdapterTest {

    static class TextAdapter extends RecyclerViewAdapter<String> {
        TextAdapter(RecyclerView recyclerView) {
            super(recyclerView, android.R.layout.simple_list_item_1);
        }

        @Override
        protected void setItemChildListener(ViewHolderHelper helper) {
            helper.setItemChildClickListener(android.R.id.text1);
        }

        @Override
        protected void fillData(ViewHolderHelper helper, int position, String model) {
            helper.setText(android.R.id.text1, model);
        }
    }

    /**
     * A layout manager is needed because a RecyclerView lays out no rows without one.
     */
    private RecyclerView newRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        return recyclerView;
    }

    @Test
    public void dataOperationsKeepTheRowsInOrder() {
        TextAdapter adapter = new TextAdapter(newRecyclerView());
        adapter.setDatas(new ArrayList<>(Arrays.asList("a", "b")));
        // addMoreDatas appends after the current items, giving a, b, c, d.
        adapter.addMoreDatas(Arrays.asList("c", "d"));
        assertEquals(Arrays.asList("a", "b", "c", "d"), adapter.getDatas());

        // Removing index 1 drops b, so c moves to index 1 and the count falls from 4 to 3.
        adapter.removeItem(1);
        assertEquals(3, adapter.getItemCount());
        assertEquals("c", adapter.getItem(1));

        adapter.clear();
        assertEquals(0, adapter.getItemCount());
        // Null is taken as an empty list, not an error.
        adapter.setDatas(null);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void childClickReachesListenerWithParentAndRowPosition() {
        RecyclerView recyclerView = newRecyclerView();
        TextAdapter adapter = new TextAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setDatas(new ArrayList<>(Arrays.asList("a", "b", "c")));
        final Object[] clicked = new Object[3];
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                clicked[0] = parent;
                clicked[1] = childView;
                clicked[2] = position;
            }
        });
        // Measuring and laying out at 480 by 800 creates the row views, so getChildAt(1) is the
        // second row, which holds b.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        TextView text = (TextView) recyclerView.getChildAt(1).findViewById(android.R.id.text1);
        assertEquals("b", text.getText().toString());
        text.performClick();

        // The listener gets the RecyclerView as parent, the clicked TextView itself, and its
        // adapter position, 1.
        assertSame(recyclerView, clicked[0]);
        assertSame(text, clicked[1]);
        assertEquals(1, clicked[2]);
    }
}
