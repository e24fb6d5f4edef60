/*
 * Binds the layout_svip_item layout, a ConstraintLayout root with an arrow ImageView and a
 * UserSvipLevelView. inflate builds the views and passes the root to bind. bind finds the arrow,
 * then the level view, and returns a binding only when both exist.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.profile.R;

public final class SvipItemBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final UserSvipLevelView vSVipLevel;

    public SvipItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivArrow,
            @NonNull UserSvipLevelView vSVipLevel) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.vSVipLevel = vSVipLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static SvipItemBinding bind(@NonNull View rootView) {
        int id;
        // The arrow is searched first, so if both views are missing the message names iv_arrow.
        id = R.id.iv_arrow;
        ImageView ivArrow = ViewFinder.findView(rootView, id);
        if (ivArrow != null) {
            id = R.id.v_s_vip_level;
            UserSvipLevelView vSVipLevel = ViewFinder.findView(rootView, id);
            if (vSVipLevel != null) {
                // The root must be a ConstraintLayout; otherwise this cast throws even though both
                // children were found.
                return new SvipItemBinding((ConstraintLayout) rootView, ivArrow, vSVipLevel);
            }
        }
        // getResourceName gives the full resource name of the last ID tried, for example one
        // ending in id/v_s_vip_level when only the level view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SvipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root for bind; attaching below requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.layout_svip_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
