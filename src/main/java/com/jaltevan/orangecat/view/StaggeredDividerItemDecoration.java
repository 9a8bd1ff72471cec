package com.jaltevan.orangecat.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps for a staggered grid: the given space (in dp) on the outer edges, between columns and
 * below every item, and above the items of the first row. Inner gaps are split between the two
 * neighbours so every column keeps the same width.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    public Context mContext;
    public int mSpace;

    public StaggeredDividerItemDecoration(Context context, int spaceDp) {
        mContext = context;
        mSpace = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof StaggeredGridLayoutManager)
                || !(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            outRect.set(mSpace, mSpace, mSpace, mSpace);
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        int spanIndex = params.isFullSpan() ? 0 : params.getSpanIndex();
        int columns = params.isFullSpan() ? 1 : spanCount;
        // Same formula as an equal-width grid with outer edges: (columns + 1) gaps shared.
        outRect.left = mSpace - spanIndex * mSpace / columns;
        outRect.right = (spanIndex + 1) * mSpace / columns;
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position != RecyclerView.NO_POSITION && position < spanCount ? mSpace : 0;
        outRect.bottom = mSpace;
    }
}
