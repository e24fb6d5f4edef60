/*
 * Binds one weed-out entry under a ConstraintLayout root: an SVGA view, an AvatarView and a text
 * view. bind finds svga_weed_out_avatar, weed_out_avatar and weed_out_tv in turn. It returns a
 * binding holding them with the root, or throws naming the first id that came back null. There is
 * no inflate here, so callers must supply a view already built from a layout that contains these
 * ids.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;

public final class WeedOutItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final WenextSvgaView svgaWeedOutAvatar;

    @NonNull
    public final AvatarView weedOutAvatar;

    @NonNull
    public final AppCompatTextView weedOutTv;

    public WeedOutItemBinding(@NonNull ConstraintLayout root,
                              @NonNull WenextSvgaView svgaWeedOutAvatar,
                              @NonNull AvatarView weedOutAvatar,
                              @NonNull AppCompatTextView weedOutTv) {
        this.root = root;
        this.svgaWeedOutAvatar = svgaWeedOutAvatar;
        this.weedOutAvatar = weedOutAvatar;
        this.weedOutTv = weedOutTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static WeedOutItemBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so that after a break it still holds the id that returned
        // null; later ids are not tried.
        int id;
        missingId: {
            id = R.id.svga_weed_out_avatar;
            WenextSvgaView svgaWeedOutAvatar = ViewFinder.findView(rootView, id);
            if (svgaWeedOutAvatar == null) {
                break missingId;
            }

            id = R.id.weed_out_avatar;
            AvatarView weedOutAvatar = ViewFinder.findView(rootView, id);
            if (weedOutAvatar == null) {
                break missingId;
            }

            id = R.id.weed_out_tv;
            AppCompatTextView weedOutTv = ViewFinder.findView(rootView, id);
            if (weedOutTv == null) {
                break missingId;
            }

            // The cast is not checked, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new WeedOutItemBinding((ConstraintLayout) rootView, svgaWeedOutAvatar,
                weedOutAvatar, weedOutTv);
        }
        // Only a break reaches this point. The message names the first missing view by resource
        // name, not by its int value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
