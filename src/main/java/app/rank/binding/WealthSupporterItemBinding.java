/*
 * Binds a supporter row in a wealth honor reward list. The row holds an avatar with a frame view,
 * a background view, name, rank and recharge texts, a signature pad view, a nameplate profile view
 * and a constraint Barrier. inflate creates the row from item_wealth_honor_reward_supporter and
 * hands the root to bind. bind looks up nine ids in a fixed order and stops at the first null.
 * Only after all nine are found does it cast the root to ConstraintLayout. The final fields give
 * callers typed references to every child, and getView returns the root.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView;
import com.lanlatix.weparty.module.rank.view.WealthMarkProfileView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class WealthSupporterItemBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AvatarView avatar;

    /**
     * This is a ConstraintLayout Barrier helper rather than a drawn widget, but bind still
     * requires it. Removing barrier_name_end from the layout therefore makes bind throw.
     */
    @NonNull
    public final Barrier nameBarrier;

    @NonNull
    public final UserNameTextView nameView;

    @NonNull
    public final AppCompatTextView rankView;

    @NonNull
    public final AppCompatTextView rechargeView;

    @NonNull
    public final UserSignaturePadView signatureView;

    /**
     * avatarFrame and bgView are kept as plain View, so only View methods are available on them
     * without a further cast.
     */
    @NonNull
    public final View avatarFrame;

    @NonNull
    public final View bgView;

    @NonNull
    public final WealthMarkProfileView nameplateView;

    /**
     * Takes ten parameters in the order bind passes them and stores them without checks.
     */
    public WealthSupporterItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AvatarView avatar,
        @NonNull Barrier nameBarrier, @NonNull UserNameTextView nameView, @NonNull AppCompatTextView rankView,
        @NonNull AppCompatTextView rechargeView, @NonNull UserSignaturePadView signatureView,
        @NonNull View avatarFrame, @NonNull View bgView, @NonNull WealthMarkProfileView nameplateView) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.nameBarrier = nameBarrier;
        this.nameView = nameView;
        this.rankView = rankView;
        this.rechargeView = rechargeView;
        this.signatureView = signatureView;
        this.avatarFrame = avatarFrame;
        this.bgView = bgView;
        this.nameplateView = nameplateView;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return rootLayout;
    }

    @NonNull
    public static WealthSupporterItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to LayoutInflater with attachToRoot set to false, so it can supply
        // layout params without attaching. The attaching is left to the addView call below.
        View root = inflater.inflate(R.layout.item_wealth_honor_reward_supporter, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WealthSupporterItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break leaves it on the first absent child. For
        // example, if tv_recharge_value is missing, the four lookups from av_avatar through
        // tv_rank succeed and the message names tv_recharge_value.
        int id;
        missingId:

        {
            id = R.id.av_avatar;
            AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.barrier_name_end;
            Barrier nameBarrier = (Barrier) ViewFinder.findView(rootView, id);
            if (nameBarrier == null) {
                break missingId;
            }

            id = R.id.tv_name;
            UserNameTextView nameView = (UserNameTextView) ViewFinder.findView(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            AppCompatTextView rankView = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (rankView == null) {
                break missingId;
            }

            id = R.id.tv_recharge_value;
            AppCompatTextView rechargeView = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (rechargeView == null) {
                break missingId;
            }

            id = R.id.uspv_signature;
            UserSignaturePadView signatureView = (UserSignaturePadView) ViewFinder.findView(rootView, id);
            if (signatureView == null) {
                break missingId;
            }

            id = R.id.v_avatar_frame;
            // This is a plain View lookup with no cast, so any view type with the id
            // v_avatar_frame satisfies bind.
            View avatarFrame = ViewFinder.findView(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View bgView = ViewFinder.findView(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.wmpv_nameplate;
            WealthMarkProfileView nameplateView = (WealthMarkProfileView) ViewFinder.findView(rootView, id);
            if (nameplateView == null) {
                break missingId;
            }

            // The root is cast only after all nine children are found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new WealthSupporterItemBinding((ConstraintLayout) rootView, avatar, nameBarrier, nameView, rankView, rechargeView, signatureView, avatarFrame, bgView, nameplateView);
        }
        // getResourceName converts the last assigned id into its resource name, which is appended
        // to the fixed message text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
