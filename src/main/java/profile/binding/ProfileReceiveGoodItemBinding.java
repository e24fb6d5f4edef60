/*
 * Binds one received-gift entry from the layout_profile_receive_good_item layout: a
 * ConstraintLayout root with a gift image and two text views for count and value. inflate creates
 * the tree and passes the root to bind. bind resolves the three children by ID in order and builds
 * the binding once every lookup succeeds. The first missing child ends the search and is reported
 * in a NullPointerException.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.profile.R;

public final class ProfileReceiveGoodItemBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView ivGift;

    @NonNull
    public final AppCompatTextView tvGiftCount;

    @NonNull
    public final AppCompatTextView tvGiftValue;

    public ProfileReceiveGoodItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView ivGift,
            @NonNull AppCompatTextView tvGiftCount,
            @NonNull AppCompatTextView tvGiftValue) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.tvGiftCount = tvGiftCount;
        this.tvGiftValue = tvGiftValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ProfileReceiveGoodItemBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the ID currently being looked up so the throw at the end can name it.
        id = R.id.iv_gift;
        NetworkImageView ivGift = ViewFinder.findView(rootView, id);
        if (ivGift != null) {
            id = R.id.tv_gift_count;
            AppCompatTextView tvGiftCount = ViewFinder.findView(rootView, id);
            if (tvGiftCount != null) {
                id = R.id.tv_gift_value;
                AppCompatTextView tvGiftValue = ViewFinder.findView(rootView, id);
                if (tvGiftValue != null) {
                    // Runs only when all three views were found; the root must be a
                    // ConstraintLayout for this cast to succeed.
                    return new ProfileReceiveGoodItemBinding((ConstraintLayout) rootView, ivGift, tvGiftCount, tvGiftValue);
                }
            }
        }
        // Example: if iv_gift and tv_gift_count are found but tv_gift_value is not, id was last
        // set to R.id.tv_gift_value and the message ends with id/tv_gift_value.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProfileReceiveGoodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the item root rather than parent; a non-null
        // parent is needed when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_profile_receive_good_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
