/*
 * Adds equal space around every RecyclerView item, sized once from density-independent pixels.
 */
package com.mivorio.dev732456.app905836;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Spaces grid cells by the given dp: half of it on each side of every cell. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    public SpacingItemDecoration(Context context, float dp) {
        // 8 dp at density 2 gives 16 pixels and a half of 8; neighbouring cells then sum to 16
        // between them, while the grid's outer edges get only 8.
        halfSpacing = Math.round(dp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
