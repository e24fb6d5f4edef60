/*
 * Wraps the invited-bell guide headline layout: a ConstraintLayout root with a marquee
 * description, an avatar, a background image, a go label, a title and a countdown text. inflate
 * creates the layout unattached, adds it to the parent if asked, then passes it to bind. bind
 * looks up the six children by id in a fixed order and builds the binding only when every one is
 * found. The first absent child ends the search with a NullPointerException naming its resource.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class InvitedBellGuideHeadlineBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AutoMarqueeTextView descTv;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final AppCompatImageView svgaBg;

    @NonNull
    public final AppCompatTextView textGo;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final AppCompatTextView tvCountdown;

    /**
     * Stores the views as given. bind reaches this only after each of the six lookups has returned
     * non-null.
     */
    public InvitedBellGuideHeadlineBinding(@NonNull ConstraintLayout root,
            @NonNull AutoMarqueeTextView descTv, @NonNull AvatarView ivAvatar,
            @NonNull AppCompatImageView svgaBg, @NonNull AppCompatTextView textGo,
            @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView tvCountdown) {
        this.root = root;
        this.descTv = descTv;
        this.ivAvatar = ivAvatar;
        this.svgaBg = svgaBg;
        this.textGo = textGo;
        this.titleTv = titleTv;
        this.tvCountdown = tvCountdown;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static InvitedBellGuideHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is done by hand below, so the
        // returned binding is the same either way.
        View root = inflater.inflate(R.layout.layout_invited_bell_guide_headline_view, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvitedBellGuideHeadlineBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so breaking out leaves id on the missing view.
        // Example: if desc_tv exists but iv_avatar does not, id holds iv_avatar's id and the four
        // later checks are skipped.
        missingId: {
            id = R.id.desc_tv;
            AutoMarqueeTextView descTv = ViewFinder.findView(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarView ivAvatar = ViewFinder.findView(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.svga_bg;
            AppCompatImageView svgaBg = ViewFinder.findView(rootView, id);
            if (svgaBg == null) {
                break missingId;
            }

            id = R.id.textGo;
            AppCompatTextView textGo = ViewFinder.findView(rootView, id);
            if (textGo == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = ViewFinder.findView(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            AppCompatTextView tvCountdown = ViewFinder.findView(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            // The root is cast, not looked up, so the layout's top element must be a
            // ConstraintLayout or this throws ClassCastException.
            return new InvitedBellGuideHeadlineBinding((ConstraintLayout) rootView, descTv, ivAvatar,
                    svgaBg, textGo, titleTv, tvCountdown);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
