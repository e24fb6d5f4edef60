/*
 * Binds the banner, its indicator and the enlarge and shrink icons of the room activity layout,
 * with the container they were bound from as root. It uses the same banner and indicator ids as
 * the activity banner binding but a different layout. inflate adds the views to the given parent
 * and binds that parent. bind checks four children in a fixed order and throws on the first
 * missing one.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.commonui.widget.banner.indicator.RoundLinesIndicator;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RoomActivityBinding2 implements ViewProvider {
    @NonNull
    public final View root;
    @NonNull
    public final Banner banner;
    @NonNull
    public final AppCompatImageView enlargeIv;
    @NonNull
    public final RoundLinesIndicator indicator;
    @NonNull
    public final AppCompatImageView shrinkIv;

    public RoomActivityBinding2(@NonNull View root, @NonNull Banner banner, @NonNull AppCompatImageView enlargeIv, @NonNull RoundLinesIndicator indicator, @NonNull AppCompatImageView shrinkIv) {
        this.root = root;
        this.banner = banner;
        this.enlargeIv = enlargeIv;
        this.indicator = indicator;
        this.shrinkIv = shrinkIv;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }

    @NonNull
    public static RoomActivityBinding2 bind(@NonNull View rootView) {
        int viewId;
        // Lookups run banner, enlarge_iv, indicator, shrink_iv. If banner and enlarge_iv are found
        // but indicator is not, viewId holds indicator's id, the message names it, and shrink_iv
        // is never tried.
        missingId: {
            viewId = R.id.banner;
            Banner banner = (Banner) ViewFinder.findView(rootView, viewId);
            if (banner == null) break missingId;

            viewId = R.id.enlarge_iv;
            AppCompatImageView enlargeIv = (AppCompatImageView) ViewFinder.findView(rootView, viewId);
            if (enlargeIv == null) break missingId;

            viewId = R.id.indicator;
            RoundLinesIndicator indicator = (RoundLinesIndicator) ViewFinder.findView(rootView, viewId);
            if (indicator == null) break missingId;

            viewId = R.id.shrink_iv;
            AppCompatImageView shrinkIv = (AppCompatImageView) ViewFinder.findView(rootView, viewId);
            if (shrinkIv == null) break missingId;

            // Reached only after all four lookups succeed; the root is stored as given, without a
            // cast.
            return new RoomActivityBinding2(rootView, banner, enlargeIv, indicator, shrinkIv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static RoomActivityBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, since it is where the layout goes and what
        // bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent; binding parent afterwards makes getView return
        // the caller's container rather than a separate view.
        inflater.inflate(R.layout.layout_room_activity, parent);
        return bind(parent);
    }

}
