package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RocketRewardUserDetailBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    /**
     * rewardsLayout and rewardsScroll are looked up independently by id. Nothing here checks that
     * one sits inside the other.
     */
    @NonNull
    public final LinearLayoutCompat rewardsLayout;

    @NonNull
    public final HorizontalScrollView rewardsScroll;

    @NonNull
    public final UserNameTextView userName;

    @NonNull
    public final AppCompatTextView rankText;

    public RocketRewardUserDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatar, @NonNull LinearLayoutCompat rewardsLayout,
            @NonNull HorizontalScrollView rewardsScroll, @NonNull UserNameTextView userName,
            @NonNull AppCompatTextView rankText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.rewardsLayout = rewardsLayout;
        this.rewardsScroll = rewardsScroll;
        this.userName = userName;
        this.rankText = rankText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Requires a ConstraintLayout root and children matching their casts. A mismatch ends in
     * ClassCastException, not the missing-view message.
     */
    @NonNull
    public static RocketRewardUserDetailBinding bind(@NonNull View rootView) {
        // The last looked-up id is reported when a required view is missing.
        int id;
        // A null result breaks to the throw with id holding the failing id. For example, a missing
        // sv_rewards is reported by name, and tv_name and tv_rank are not looked up.
        missingId: {
            id = R.id.iv_avatar;
            AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.ll_rewards;
            LinearLayoutCompat rewardsLayout = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
            if (rewardsLayout == null) {
                break missingId;
            }

            id = R.id.sv_rewards;
            HorizontalScrollView rewardsScroll = (HorizontalScrollView) ViewFinder.findView(rootView, id);
            if (rewardsScroll == null) {
                break missingId;
            }

            id = R.id.tv_name;
            UserNameTextView userName = (UserNameTextView) ViewFinder.findView(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            AppCompatTextView rankText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (rankText == null) {
                break missingId;
            }

            // The root cast comes last, after all five children are found.
            return new RocketRewardUserDetailBinding((ConstraintLayout) rootView, avatar,
                    rewardsLayout, rewardsScroll, userName, rankText);
        }
        // getResourceName turns the failing id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Precondition: attachToParent true requires a non-null parent, as addView is called on it.
     */
    @NonNull
    public static RocketRewardUserDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the add below is explicit, with parent still supplying the root's
        // layout params.
        View view = inflater.inflate(R.layout.layout_rocket_reward_user_detail, parent, false);
        if (attachToParent) {
            // Added before bind runs, so the view stays in parent even if bind throws.
            parent.addView(view);
        }
        return bind(view);
    }
}
