package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * A view binding for the layout_invited_bell_common_headline_view.xml layout.
 */
public final class InvitedBellHeadlineBinding2 implements ViewProvider {
    /**
     * The root passed to bind. getView returns this same instance, so a caller that adds or
     * removes getView is moving this layout's whole hierarchy.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AutoMarqueeTextView descTv;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final WenextSvgaView svgaBg;
    @NonNull
    public final AppCompatTextView textGo;
    @NonNull
    public final AppCompatTextView titleTv;
    @NonNull
    public final AppCompatTextView countdown;

    public InvitedBellHeadlineBinding2(@NonNull ConstraintLayout root, @NonNull AutoMarqueeTextView descTv, @NonNull AvatarView avatar, @NonNull WenextSvgaView svgaBg, @NonNull AppCompatTextView textGo, @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView countdown) {
        this.root = root;
        this.descTv = descTv;
        this.avatar = avatar;
        this.svgaBg = svgaBg;
        this.textGo = textGo;
        this.titleTv = titleTv;
        this.countdown = countdown;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * Binds resources for the given layout.
     *
     * @param rootView Root view of the inflated layout.
     * @return The binding on success.
     * @throws java.lang.NullPointerException when a required view is missing.
     */
    @NonNull
    public static InvitedBellHeadlineBinding2 bind(@NonNull View rootView) {
        // id always holds the ID being looked up. After a break it therefore names the first view
        // not found, and the order below decides which ID gets reported.
        int id;
        missingId: {
        // View: R.id.desc_tv
        id = R.id.desc_tv;
        AutoMarqueeTextView descTv = ViewFinder.findView(rootView, id);
        if (descTv == null) {
            break missingId;
        }

        // View: R.id.iv_avatar
        id = R.id.iv_avatar;
        AvatarView avatar = ViewFinder.findView(rootView, id);
        if (avatar == null) {
            break missingId;
        }

        // View: R.id.svga_bg
        id = R.id.svga_bg;
        WenextSvgaView svgaBg = ViewFinder.findView(rootView, id);
        if (svgaBg == null) {
            break missingId;
        }

        // View: R.id.textGo
        id = R.id.textGo;
        AppCompatTextView textGo = ViewFinder.findView(rootView, id);
        if (textGo == null) {
            break missingId;
        }

        // View: R.id.title_tv
        id = R.id.title_tv;
        AppCompatTextView titleTv = ViewFinder.findView(rootView, id);
        if (titleTv == null) {
            break missingId;
        }

        // View: R.id.tv_countdown
        id = R.id.tv_countdown;
        AppCompatTextView countdown = ViewFinder.findView(rootView, id);
        if (countdown == null) {
            break missingId;
        }

        // The cast throws ClassCastException, not the documented NullPointerException, when
        // rootView is not a ConstraintLayout.
        return new InvitedBellHeadlineBinding2((ConstraintLayout) rootView, descTv, avatar, svgaBg, textGo, titleTv, countdown);
        }
        // Reached only through a break. The label and this local share a name, which Java keeps
        // apart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new view hierarchy from the given layout resource and binds its resources.
     *
     * @param inflater LayoutInflater used to inflate the view hierarchy in the layout.
     * @param parent Optional view to be the parent of the generated hierarchy.
     * @param attachToParent Should the generated hierarchy be attached to the parent?
     * @return The binding on success.
     * @throws java.lang.NullPointerException when a required view is missing.
     */
    @NonNull
    public static InvitedBellHeadlineBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still resolves the root's layout_* attributes against
        // parent.
        View root = inflater.inflate(R.layout.layout_invited_bell_common_headline_view, parent, false);
        if (attachToParent) {
            // With a null parent this throws NullPointerException. If bind then fails, root stays
            // attached.
            parent.addView(root);
        }
        return bind(root);
    }
}
