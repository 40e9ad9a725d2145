/*
 * Gives every grid cell the same padding, computed once from dp.
 */
package com.daldera.frasesfilosOficas;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Puts the given space, in dp, between the cells of a grid: half of it on each side of a cell. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpace;

    public SpacingItemDecoration(Context context, float spaceDp) {
        // Example: 8 dp at density 2.0 gives 16 px, so 8 px per side. The halves of two neighbours
        // add up to the full 16 px between them, while the outer edges get only 8.
        halfSpace = Math.round(spaceDp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
