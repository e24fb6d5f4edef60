/*
 * Inflates or binds a small item layout and exposes its root, an image view and a text view. The
 * inflate method creates the tree from the layout resource and hands it to bind. bind finds the
 * two children by id, reuses the root as ringLayout, and throws with the resource name of the
 * first child it cannot find.
 */
package couple.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.couple.R;

/**
 * View bindings for the layout file {@code layout_love_house_ring_item.xml}.
 */
public final class LoveHouseRingItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by the id iv_ring beneath the root and typed as NetworkImageView.
     */
    @NonNull
    public final NetworkImageView ivRing;

    @NonNull
    public final ConstraintLayout ringLayout;

    @NonNull
    public final AppCompatTextView tvRing;

    public LoveHouseRingItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull NetworkImageView ivRing, @NonNull ConstraintLayout ringLayout,
        @NonNull AppCompatTextView tvRing) {
        this.rootView = rootView;
        this.ivRing = ivRing;
        this.ringLayout = ringLayout;
        this.tvRing = tvRing;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static LoveHouseRingItemBinding bind(@NonNull View rootView) {
        // Looks up every child view in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_ring;
            NetworkImageView ivRing = ViewBindings.findChildViewById(rootView, id);
            if (ivRing == null) {
                break missingId;
            }

            // ringLayout is not looked up but is the root itself, so it and rootView refer to one
            // object; this cast runs before the tv_ring lookup, so a root of the wrong type fails
            // here with ClassCastException.
            ConstraintLayout ringLayout = (ConstraintLayout) rootView;

            id = R.id.tv_ring;
            AppCompatTextView tvRing = ViewBindings.findChildViewById(rootView, id);
            if (tvRing == null) {
                break missingId;
            }

            return new LoveHouseRingItemBinding((ConstraintLayout) rootView, ivRing, ringLayout, tvRing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot false, so the parent, when given, only supplies layout params;
     * when attachToParent is true the root is added to parent afterwards, which requires a
     * non-null parent.
     */
    @NonNull
    public static LoveHouseRingItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_love_house_ring_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child throws with the new root already added to
        // parent.
        return bind(root);
    }

}
