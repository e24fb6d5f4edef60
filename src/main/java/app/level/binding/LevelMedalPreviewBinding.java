/*
 * Wraps the level medal preview layout, whose root is itself the FrameLayout used as the medal
 * container. No child lookup is needed, so both fields hold the same view and bind only checks for
 * null and casts.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.base.ViewProvider;

import com.lanlatix.weparty.level.R;

public final class LevelMedalPreviewBinding implements ViewProvider {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout medalContainer;
    public LevelMedalPreviewBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout medalContainer) {
        this.rootLayout = rootLayout;
        this.medalContainer = medalContainer;
    }
    @Override
    @NonNull
    public FrameLayout getView() {
        return rootLayout;
    }
    @NonNull
    public static LevelMedalPreviewBinding bind(@NonNull View rootView) {
        // The explicit check fails with the parameter name, because the cast below would let null
        // through and produce a holder whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout fails here with ClassCastException.
        FrameLayout medalContainer = (FrameLayout) rootView;
        return new LevelMedalPreviewBinding(medalContainer, medalContainer);
    }
    @NonNull
    public static LevelMedalPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_level_medal_preview, parent, false);
        // parent must be non-null when attachToParent is true; it is also given to inflate above
        // so the root takes the parent's layout params.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
