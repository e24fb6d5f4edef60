/*
 * Gives typed access to an already inflated gift-guide view tree: a ConstraintLayout root with a
 * NetworkImageView, an arrow AppCompatImageView and a text view. No inflate method exists, so
 * callers inflate the layout themselves and hand its root to bind. bind checks the three ids in
 * order, returns a binding when all are present, and throws naming the first absent one. getView
 * returns the root for ViewProvider users.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiftGuideBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView gift;

    @NonNull
    public final AppCompatImageView topArrow;

    @NonNull
    public final AppCompatTextView guide;

    /**
     * Stores the views as given. bind is the only path here that proves each one was found.
     */
    public GiftGuideBinding(
        @NonNull ConstraintLayout root,
        @NonNull NetworkImageView gift,
        @NonNull AppCompatImageView topArrow,
        @NonNull AppCompatTextView guide
    ) {
        this.root = root;
        this.gift = gift;
        this.topArrow = topArrow;
        this.guide = guide;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static GiftGuideBinding bind(@NonNull View view) {
        int id;
        // Lookups run in the order iv_gift, iv_top_arrow, tv_guide, and each runs only if the
        // previous one succeeded. If iv_gift is missing, id stays R.id.iv_gift and the other two
        // ids are never looked up.
        missingId: {
            id = R.id.iv_gift;
            NetworkImageView gift = (NetworkImageView) ViewFinder.findView(view, id);
            if (gift != null) {
                id = R.id.iv_top_arrow;
                AppCompatImageView topArrow = (AppCompatImageView) ViewFinder.findView(view, id);
                if (topArrow != null) {
                    id = R.id.tv_guide;
                    AppCompatTextView guide = (AppCompatTextView) ViewFinder.findView(view, id);
                    if (guide != null) {
                        // Reached only with all three children present. The root cast throws
                        // ClassCastException if the view is not a ConstraintLayout.
                        return new GiftGuideBinding((ConstraintLayout) view, gift, topArrow, guide);
                    }
                }
            }
            break missingId;
        }
        // getResourceName converts the id of the failed lookup into a readable name for the
        // exception text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
