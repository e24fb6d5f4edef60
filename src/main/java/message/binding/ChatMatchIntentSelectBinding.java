/*
 * Gives typed, final references to the views of the activity_chat_match_intent_select layout. Both
 * inflate overloads create the layout and pass its root to bind. bind finds each required child,
 * wraps the content_layout child in a nested MatchDialogBinding and hands everything to the
 * constructor. A null lookup ends bind with a NullPointerException naming that id, so a returned
 * binding holds no missing view.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.message.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class ChatMatchIntentSelectBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView background;

    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Nested binding made by MatchDialogBinding.bind over the content_layout child; that child's
     * own views are reached through it rather than from root.
     */
    @NonNull
    public final MatchDialogBinding contentLayout;

    @NonNull
    public final AppCompatTextView matchPeople;

    @NonNull
    public final WenextSvgaView svgaIv;

    @NonNull
    public final CommonTopBar topBar;

    public ChatMatchIntentSelectBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView background,
            @NonNull ConstraintLayout containerLayout, @NonNull MatchDialogBinding contentLayout,
            @NonNull AppCompatTextView matchPeople, @NonNull WenextSvgaView svgaIv, @NonNull CommonTopBar topBar) {
        this.root = root;
        this.background = background;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.matchPeople = matchPeople;
        this.svgaIv = svgaIv;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static ChatMatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatMatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the view is added by hand below, while parent still supplies
        // layout params. With attachToParent true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.activity_chat_match_intent_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatMatchIntentSelectBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so after any break id names exactly the missing
        // view. Lookups run in alphabetical order of id name, and only the first missing one is
        // reported.
        missingId: {
            id = R.id.bg;
            NetworkImageView background = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.container_layout;
            ConstraintLayout containerLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            View contentLayout = ViewFinder.findView(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            // The nested binding is built as soon as content_layout is found, ahead of the later
            // lookups. If one of those later lookups fails, this nested binding is simply dropped.
            MatchDialogBinding contentLayoutBinding = MatchDialogBinding.bind(contentLayout);

            id = R.id.match_people;
            AppCompatTextView matchPeople = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (matchPeople == null) {
                break missingId;
            }

            id = R.id.svga_iv;
            WenextSvgaView svgaIv = (WenextSvgaView) ViewFinder.findView(rootView, id);
            if (svgaIv == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The cast of rootView throws ClassCastException if the layout root is not a
            // ConstraintLayout, rather than the missing-view error.
            return new ChatMatchIntentSelectBinding((ConstraintLayout) rootView, background, containerLayout,
                    contentLayoutBinding, matchPeople, svgaIv, topBar);
        }
        // Example: with bg and container_layout present but content_layout absent, id stays
        // R.id.content_layout. The message then ends with that id's full resource name, one ending
        // in id/content_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
