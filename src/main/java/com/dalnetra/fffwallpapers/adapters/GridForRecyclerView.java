/*
 * Gives a RecyclerView that fills GridLayoutAnimationController parameters for each child when it
 * has an adapter and a GridLayoutManager, so grid layout animations know each child's row and
 * column. In any other setup it falls back to RecyclerView's own handling.
 */
package com.dalnetra.fffwallpapers.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridForRecyclerView extends RecyclerView {
    public GridForRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void attachLayoutAnimationParameters(View child,
                                                     ViewGroup.LayoutParams params,
                                                     int index,
                                                     int count) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Both conditions are needed: the span count comes from GridLayoutManager, and without an
        // adapter the default path is taken.
        if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;

            // Existing parameters on the child are reused and overwritten rather than replaced.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            animationParams.count = count;
            animationParams.index = index;
            int columns = ((GridLayoutManager) layoutManager).getSpanCount();
            animationParams.columnsCount = columns;
            // A partial last row counts as a row: 10 items in 3 columns give 4 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;

            // Positions are counted from the last item backwards.
            final int invertedIndex = count - 1 - index;
            // With 10 items in 3 columns, index 9 lands at column 2, row 3, and index 1 at column
            // 0, row 1; index 0 sits alone in row 0 at column 2, so a short row ends up first and
            // right-aligned.
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;

        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
