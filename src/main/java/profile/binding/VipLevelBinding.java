/*
 * Gives typed access to a VIP level layout: a root ConstraintLayout holding an arrow ImageView and
 * a NetworkImageView found by id. inflate creates the layout and passes its root to bind, which
 * throws on the first absent child. Unlike several sibling holders it implements only ViewBinding,
 * so it has getRoot but no getView.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.profile.R;

public final class VipLevelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final NetworkImageView ivVipLevel;

    public VipLevelBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivArrow,
        @NonNull NetworkImageView ivVipLevel
    ) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivVipLevel = ivVipLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipLevelBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // iv_arrow is checked first, so if both are absent the message names iv_arrow and
        // iv_vip_level is never searched.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_vip_level;
            NetworkImageView ivVipLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivVipLevel == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a ConstraintLayout.
            return new VipLevelBinding((ConstraintLayout) rootView, ivArrow, ivVipLevel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VipLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false returns the layout's own root for bind. attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_vip_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
