/*
 * Binds a layout rooted at a FrameLayout, holding a close button, a network image and an SVGA
 * player view, to typed fields. The layout is inflated elsewhere. bind finds the three children by
 * ID in order and returns the binding, or throws naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.operation.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SvgaBackgroundBinding implements ViewProvider {
    @NonNull public final FrameLayout root;
    @NonNull public final AppCompatImageView btnClose;
    @NonNull public final NetworkImageView imgBg;
    @NonNull public final WenextSvgaView svgaBg;

    public SvgaBackgroundBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView btnClose,
        @NonNull NetworkImageView imgBg, @NonNull WenextSvgaView svgaBg) {
        this.root = root;
        this.btnClose = btnClose;
        this.imgBg = imgBg;
        this.svgaBg = svgaBg;
    }

    @Override
    @NonNull
    public FrameLayout getView() {
        return root;
    }

    @NonNull
    public static SvgaBackgroundBinding bind(@NonNull View rootView) {
        int id;
        // If btn_close and img_bg resolve but svga_bg does not, id is R.id.svga_bg when the block
        // exits, so the message names svga_bg.
        missingId: {
            id = R.id.btn_close;
            AppCompatImageView btnClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.img_bg;
            NetworkImageView imgBg = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.svga_bg;
            WenextSvgaView svgaBg = (WenextSvgaView) ViewFinder.findView(rootView, id);
            if (svgaBg == null) {
                break missingId;
            }

            // The root must be a FrameLayout. Any other root type throws ClassCastException here
            // rather than the missing-ID error.
            return new SvgaBackgroundBinding((FrameLayout) rootView, btnClose, imgBg, svgaBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
