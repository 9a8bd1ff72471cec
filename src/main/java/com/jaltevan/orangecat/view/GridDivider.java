package com.jaltevan.orangecat.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a grid with spanCount columns: horizontalSpace between
 * columns and verticalSpace between rows, none on the outer edges. Each column gives up the same
 * share of width, so all cells stay the same size.
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    public int mHorizontalSpace;
    public int mVerticalSpace;
    public int mSpanCount;

    public GridDivider(int horizontalSpace, int verticalSpace, int spanCount) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        outRect.left = column * mHorizontalSpace / mSpanCount;
        outRect.right = mHorizontalSpace - (column + 1) * mHorizontalSpace / mSpanCount;
        // Every row but the first has the row gap above it.
        outRect.top = position >= mSpanCount ? mVerticalSpace : 0;
        outRect.bottom = 0;
    }
}
