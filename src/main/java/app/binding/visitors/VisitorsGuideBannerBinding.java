/*
 * Wraps a layout whose root view is itself an avatar view, exposing that one view both as the root
 * and as the avatar field. inflate builds the tree from the layout resource and hands its root to
 * bind, which casts it and constructs the holder.
 */
package app.binding.visitors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.visitors.R;

import app.binding.base.ViewProvider;

public final class VisitorsGuideBannerBinding implements ViewProvider {
    @NonNull
    public final AvatarView rootView;

    @NonNull
    public final AvatarView avatar;

    public VisitorsGuideBannerBinding(@NonNull AvatarView rootView2, @NonNull AvatarView avatar2) {
        this.rootView = rootView2;
        this.avatar = avatar2;
    }

    @NonNull
    @Override
    public AvatarView getView() {
        return this.rootView;
    }

    @NonNull
    public static VisitorsGuideBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return the layout's own root rather than the
        // parent, so bind gets the avatar; attaching is done afterwards when asked.
        View root = inflater.inflate(R.layout.item_visitors_guide_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VisitorsGuideBannerBinding bind(@NonNull View rootView2) {
        if (rootView2 != null) {
            // The root view itself is the avatar
            AvatarView avatar2 = (AvatarView) rootView2;
            // Both fields hold the same object, so changes made through avatar show on the view
            // getView returns.
            return new VisitorsGuideBannerBinding(avatar2, avatar2);
        }
        throw new NullPointerException("rootView");
    }
}
