/*
 * Builds a LinearLayoutManager from a RecyclerView, using only the view's context and passing the
 * orientation and reverse-layout flag through unchanged.
 */
package com.support.item;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(RecyclerView view, int orientation, boolean reverseLayout) {
        super(view.getContext(), orientation, reverseLayout);
    }
}
