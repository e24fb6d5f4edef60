/*
 * Spaces RecyclerView items horizontally by writing margins straight into each child's layout
 * params, giving the first and last items edgeMargin on their outer side and innerMargin
 * everywhere else. Vertical spacing is added separately through outRect.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int edgeMargin;
    public final int innerMargin;
    public final int topOffset;
    public final int bottomOffset;

    public SpacingItemDecoration(int edgeMargin, int innerMargin, int topOffset, int bottomOffset){
        this.edgeMargin = edgeMargin;
        this.innerMargin = innerMargin;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int maxItem = parent.getAdapter().getItemCount();
        // With three items, edge 16 and inner 8, positions 0, 1 and 2 get left/right margins of
        // 16/8, 8/8 and 8/16; a single item gets 16 on both sides.
        int leftMargin = pos == 0 ? edgeMargin : innerMargin;
        int rightMargin = pos == maxItem-1 ? edgeMargin : innerMargin;

        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
        layoutParams.setMargins(leftMargin,0,rightMargin,0);
        view.setLayoutParams(layoutParams);

        // The base call zeroes outRect, so the offsets are added to zero; -1 in either field
        // leaves that side untouched.
        super.getItemOffsets(outRect, view, parent, state);
        if (topOffset != -1) {
            outRect.top += topOffset;
        }
        if (bottomOffset != -1) {
            outRect.bottom += bottomOffset;
        }
    }
}
