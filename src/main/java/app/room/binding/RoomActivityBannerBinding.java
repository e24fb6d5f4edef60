/*
 * Binds the banner and its round lines indicator from the room activity banner layout, with the
 * container they were bound from as root. inflate adds the layout's views to the given parent and
 * binds that parent. bind looks up banner and then indicator, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.commonui.widget.banner.indicator.RoundLinesIndicator;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RoomActivityBannerBinding implements ViewProvider {
    @NonNull
    public final View root;
    @NonNull
    public final Banner banner;
    @NonNull
    public final RoundLinesIndicator indicator;

    public RoomActivityBannerBinding(@NonNull View root, @NonNull Banner banner, @NonNull RoundLinesIndicator indicator) {
        this.root = root;
        this.banner = banner;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }

    @NonNull
    public static RoomActivityBannerBinding bind(@NonNull View rootView) {
        int viewId;
        // viewId is set before each lookup, so a break leaves it on the missing view. If banner is
        // found but indicator is not, the message names indicator.
        missingId: {
            viewId = R.id.banner;
            Banner banner = (Banner) ViewFinder.findView(rootView, viewId);
            if (banner == null) break missingId;

            viewId = R.id.indicator;
            RoundLinesIndicator indicator = (RoundLinesIndicator) ViewFinder.findView(rootView, viewId);
            if (indicator == null) break missingId;

            return new RoomActivityBannerBinding(rootView, banner, indicator);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static RoomActivityBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, because the parent is both the inflation
        // target and the root passed to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views are attached to parent, so bind searches parent and getView later returns that
        // container.
        inflater.inflate(R.layout.layout_room_activity_banner, parent);
        return bind(parent);
    }

}
