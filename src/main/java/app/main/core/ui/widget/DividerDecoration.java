/*
 * Both callbacks ask hasDivider for each child, so the space reserved in getItemOffsets and the
 * drawable painted in onDraw cover the same items. onDraw places the divider in that gap, starting
 * at the child's bottom or right edge and extending over the drawable's intrinsic height or width.
 * Until setDrawable is called, every offset is empty and nothing is drawn.
 */
package app.main.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable under each item (orientation 0) or at its right (any other
 * orientation), leaving room for it; the last item gets one only when drawLast is set.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final boolean drawLast;
    private Drawable divider;

    public DividerDecoration(Context context, int orientation, boolean drawLast) {
        this.orientation = orientation;
        this.drawLast = drawLast;
    }

    public void setDrawable(Drawable divider) {
        this.divider = divider;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        // Only the last adapter position is skipped: with 5 items, position 4 gets no divider
        // unless drawLast is true.
        return divider != null && (drawLast || position != parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Items without a divider get zero offsets, whatever the rect held before.
            outRect.setEmpty();
        } else if (orientation == 0) {
            // Orientation 0 reserves the drawable's intrinsic height below the item; for example,
            // a 2 px drawable leaves a 2 px gap.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == 0) {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + divider.getIntrinsicHeight());
            } else {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
            }
            divider.draw(canvas);
        }
    }
}
