/*
 * Holds direct references to the views of the activity_call_match layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an already inflated root to bind. bind resolves
 * each required child by ID through ViewFinder and stops at the first one that comes back null,
 * reporting that ID's resource name in a NullPointerException. Only when all eleven children
 * resolve does it build the binding. getView hands back the root so the binding can be used
 * wherever a ViewProvider is expected.
 */
package app.call.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.call.R;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class CallMatchBinding implements ViewProvider {

    /**
     * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so the layout's
     * root element must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView background;

    @NonNull
    public final AppCompatTextView chatRule;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final NetworkImageView matchFailedIcon;

    @NonNull
    public final AppCompatTextView matchResult;

    @NonNull
    public final AppCompatTextView matchStatus;

    @NonNull
    public final ConstraintLayout rematchBtn;

    @NonNull
    public final WenextSvgaView svgaView;

    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final CommonTopBar topBar;

    /**
     * Stores the resolved views exactly as given, with no lookup or null check of its own, so any
     * caller other than bind must supply every view itself.
     */
    public CallMatchBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView background,
            @NonNull AppCompatTextView chatRule,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView icon,
            @NonNull NetworkImageView matchFailedIcon,
            @NonNull AppCompatTextView matchResult,
            @NonNull AppCompatTextView matchStatus, @NonNull ConstraintLayout rematchBtn,
            @NonNull WenextSvgaView svgaView, @NonNull AppCompatTextView text,
            @NonNull CommonTopBar topBar) {
        this.rootView = rootView;
        this.background = background;
        this.chatRule = chatRule;
        this.contentLayout = contentLayout;
        this.icon = icon;
        this.matchFailedIcon = matchFailedIcon;
        this.matchResult = matchResult;
        this.matchStatus = matchStatus;
        this.rematchBtn = rematchBtn;
        this.svgaView = svgaView;
        this.text = text;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not resolved against any
     * container and nothing is attached.
     */
    @NonNull
    public static CallMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root rather than the
        // parent, and bind needs that root; attaching is then done by hand. When attachToParent is
        // true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.activity_call_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallMatchBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its ID in id, so a break lands after this block with the first
        // absent view's ID still in hand. The lookups run in a fixed order, so only that first
        // missing view is reported.
        missingId: {
            id = R.id.bg;
            NetworkImageView background = ViewFinder.findView(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.chat_rule;
            AppCompatTextView chatRule = ViewFinder.findView(rootView, id);
            if (chatRule == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewFinder.findView(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewFinder.findView(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.match_failed_ic;
            NetworkImageView matchFailedIcon = ViewFinder.findView(rootView, id);
            if (matchFailedIcon == null) {
                break missingId;
            }

            id = R.id.match_result;
            AppCompatTextView matchResult = ViewFinder.findView(rootView, id);
            if (matchResult == null) {
                break missingId;
            }

            id = R.id.match_status;
            AppCompatTextView matchStatus = ViewFinder.findView(rootView, id);
            if (matchStatus == null) {
                break missingId;
            }

            id = R.id.rematch_btn;
            ConstraintLayout rematchBtn = ViewFinder.findView(rootView, id);
            if (rematchBtn == null) {
                break missingId;
            }

            id = R.id.svga_iv;
            WenextSvgaView svgaView = ViewFinder.findView(rootView, id);
            if (svgaView == null) {
                break missingId;
            }

            id = R.id.text;
            AppCompatTextView text = ViewFinder.findView(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = ViewFinder.findView(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            return new CallMatchBinding((ConstraintLayout) rootView, background, chatRule,
                    contentLayout, icon, matchFailedIcon, matchResult, matchStatus, rematchBtn,
                    svgaView, text, topBar);
        }
        // Reached only through a break; getResourceName turns the numeric ID into a readable
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
