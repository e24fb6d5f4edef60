/*
 * Holds the views of one inflated layout in final, non-null fields so callers can reach each child
 * without looking it up again. inflate builds R.layout.layout_guard_treasure_success_headline and
 * passes its root to bind. bind finds six children by id in a fixed order and either returns a
 * filled instance or throws, naming the first id it could not find. getView hands the root back
 * through ViewProvider.
 */
package headline.databinding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.headline.R;

import app.binding.base.ViewFinder;

public final class BrileLioSuccessHeadlineBinding implements ViewProvider {
    /**
     * The same object that bind received, cast to ConstraintLayout; getView returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnGo;

    @NonNull
    public final WeAnimView effectBg;

    @NonNull
    public final AvatarView ivPartnerAvatar;

    @NonNull
    public final AvatarView ivUidAvatar;

    @NonNull
    public final AutoMarqueeTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvTitle;

    public BrileLioSuccessHeadlineBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnGo, @NonNull WeAnimView effectBg,
            @NonNull AvatarView ivPartnerAvatar, @NonNull AvatarView ivUidAvatar,
            @NonNull AutoMarqueeTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnGo = btnGo;
        this.effectBg = effectBg;
        this.ivPartnerAvatar = ivPartnerAvatar;
        this.ivUidAvatar = ivUidAvatar;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static BrileLioSuccessHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that suit it. false keeps
        // the returned view as the layout root rather than the parent. Attaching is left to the
        // explicit addView below.
        View root = inflater.inflate(R.layout.layout_guard_treasure_success_headline, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrileLioSuccessHeadlineBinding bind(@NonNull View view) {
        int id;
        // Each step stores its id before the null check, so a break out of this labeled block
        // leaves id naming the first absent child. For example, if both btn_go and tv_title are
        // absent, only btn_go is reported.
        missingId: {
            id = R.id.btn_go;
            AppCompatTextView btnGo = (AppCompatTextView) ViewFinder.findView(view, id);
            if (btnGo == null) {
                break missingId;
            }

            id = R.id.effect_bg;
            WeAnimView effectBg = (WeAnimView) ViewFinder.findView(view, id);
            if (effectBg == null) {
                break missingId;
            }

            id = R.id.iv_partner_avatar;
            AvatarView ivPartnerAvatar = (AvatarView) ViewFinder.findView(view, id);
            if (ivPartnerAvatar == null) {
                break missingId;
            }

            id = R.id.iv_uid_avatar;
            AvatarView ivUidAvatar = (AvatarView) ViewFinder.findView(view, id);
            if (ivUidAvatar == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AutoMarqueeTextView tvDesc = (AutoMarqueeTextView) ViewFinder.findView(view, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root itself is never looked up, only cast: a root that is not a ConstraintLayout
            // throws ClassCastException here instead of the missing-view exception.
            return new BrileLioSuccessHeadlineBinding((ConstraintLayout) view, btnGo, effectBg, ivPartnerAvatar, ivUidAvatar, tvDesc, tvTitle);
        }
        // Reached only through a break; getResourceName turns the int id back into a readable
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
