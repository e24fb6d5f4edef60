/*
 * Binds an inflated layout to typed fields, including a nested MatchIntentContentBinding for one
 * of its panels. inflate creates the view and calls bind. bind looks up each child by id, stops
 * with an exception naming the first absent id, and builds the nested binding from the view found
 * under content_layout. getView exposes the root for the ViewProvider contract.
 */
package app.call.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.call.R;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MatchIntentSelectBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView bg;

    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Nested binding rather than a view; its getView returns the view found under content_layout,
     * and its fields reach that panel's inner widgets.
     */
    @NonNull
    public final MatchIntentContentBinding content;

    /**
     * Looked up under the id svga_iv, which differs from the field name.
     */
    @NonNull
    public final WenextSvgaView svgaView;

    @NonNull
    public final CommonTopBar topBar;

    public MatchIntentSelectBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView bg,
            @NonNull ConstraintLayout containerLayout,
            @NonNull MatchIntentContentBinding content, @NonNull WenextSvgaView svgaView,
            @NonNull CommonTopBar topBar) {
        this.root = root;
        this.bg = bg;
        this.containerLayout = containerLayout;
        this.content = content;
        this.svgaView = svgaView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static MatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; a given parent only supplies layout params until the
        // optional addView below.
        View root = inflater.inflate(R.layout.activity_call_match_intent_select, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatchIntentSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bg;
            NetworkImageView bg = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.container_layout;
            ConstraintLayout containerLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            // Found as a plain View and passed on. MatchIntentContentBinding.bind casts it to
            // ConstraintLayout and checks its ten children, so a failure there names an inner id
            // rather than content_layout.
            View content = ViewFinder.findView(rootView, id);
            if (content == null) {
                break missingId;
            }
            MatchIntentContentBinding binding_content = MatchIntentContentBinding.bind(content);

            id = R.id.svga_iv;
            WenextSvgaView svgaView = (WenextSvgaView) ViewFinder.findView(rootView, id);
            if (svgaView == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // rootView is cast only now, after every lookup and the nested bind have passed.
            return new MatchIntentSelectBinding((ConstraintLayout) rootView, bg, containerLayout,
                    binding_content, svgaView, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
