/*
 * Binding for a merge layout holding the wave image, so its root is whatever container the layout
 * was merged into, returned by both getView and getRoot. inflate merges into parent whatever
 * attachToParent says, then binds parent; bind looks the image up by id under the given view.
 */
package rankbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.rank.R;

/** Binding for rank_live_mark, a merge layout: the wave image of the "in a room" mark on rank rows. */
public final class CarItem implements ViewProvider {
    @NonNull
    private final View rootView;
    @NonNull
    public final NetworkImageView waveImage;

    private CarItem(@NonNull View rootView, @NonNull NetworkImageView waveImage) {
        this.rootView = rootView;
        this.waveImage = waveImage;
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge, so it always goes into parent. */
    @NonNull
    public static CarItem inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        inflater.inflate(R.layout.rank_live_mark, parent);
        // The binding's root is therefore parent, the container, not a view from the layout.
        return bind(parent);
    }

    @NonNull
    public static CarItem bind(@NonNull View view) {
        int id = R.id.wave_image;
        NetworkImageView waveImage = (NetworkImageView) ViewFinder.findView(view, id);
        if (waveImage != null) {
            return new CarItem(view, waveImage);
        }
        // A missing wave_image throws with the id's full resource name in the message instead of
        // returning a binding with no image.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
