/*
 * Binds a winner row under a ConstraintLayout root with eight required children. They are a
 * Guideline, an AppCompatImageView rank frame, an AvatarView, a WenextTextView for coins, a
 * UserNameTextView, and three AppCompatTextViews for rank, rate and time. The work is split as in
 * the other bindings here: inflate only builds and optionally attaches the tree, while bind does
 * every lookup and validation. All fields are final, so the binding is fixed to the one tree it
 * was built from.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

/**
 * Binding implementation for R.layout.layout_super_socket_win_item
 */
public final class SuperSocketWinItemBinding implements ViewProvider {
    /**
     * The same view that bind received, cast to ConstraintLayout. getView returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout root;

    /** VIEW: R.id.guideline */
    @NonNull
    public final Guideline guideline;

    /** VIEW: R.id.iv_rank_frame */
    @NonNull
    public final AppCompatImageView rankFrame;

    /** VIEW: R.id.user_avatar */
    @NonNull
    public final AvatarView userAvatar;

    /** VIEW: R.id.user_coins */
    @NonNull
    public final WenextTextView userCoins;

    /** VIEW: R.id.user_name */
    @NonNull
    public final UserNameTextView userName;

    /** VIEW: R.id.user_rank */
    @NonNull
    public final AppCompatTextView userRank;

    /** VIEW: R.id.user_rate */
    @NonNull
    public final AppCompatTextView userRate;

    /** VIEW: R.id.user_time */
    @NonNull
    public final AppCompatTextView userTime;

    /**
     * Assigns the nine views in the order bind resolved them. Every parameter is NonNull, but the
     * constructor itself does not enforce that.
     */
    public SuperSocketWinItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull Guideline guideline,
            @NonNull AppCompatImageView rankFrame,
            @NonNull AvatarView userAvatar,
            @NonNull WenextTextView userCoins,
            @NonNull UserNameTextView userName,
            @NonNull AppCompatTextView userRank,
            @NonNull AppCompatTextView userRate,
            @NonNull AppCompatTextView userTime) {
        this.root = root;
        this.guideline = guideline;
        this.rankFrame = rankFrame;
        this.userAvatar = userAvatar;
        this.userCoins = userCoins;
        this.userName = userName;
        this.userRank = userRank;
        this.userRate = userRate;
        this.userTime = userTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * Inflates with attachToRoot false so parent only supplies layout params. The row is added to
     * parent only when attachToParent is true, which requires parent to be non-null.
     */
    @NonNull
    public static SuperSocketWinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_super_socket_win_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks eight ids in declaration order, from guideline to user_time, and builds the binding
     * only if all are found. The first null lookup skips every remaining one.
     */
    @NonNull
    public static SuperSocketWinItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A Guideline has no visible content, but bind still requires it. If the layout lacks
            // R.id.guideline, binding fails at the first step with that id in the message.
            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewFinder.findView(rootView, id);
            if (guideline == null) break missingId;

            id = R.id.iv_rank_frame;
            AppCompatImageView rankFrame = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (rankFrame == null) break missingId;

            id = R.id.user_avatar;
            AvatarView userAvatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (userAvatar == null) break missingId;

            // user_coins must be a WenextTextView, while user_rank, user_rate and user_time below
            // must be AppCompatTextView. A layout using another class for any of them fails the
            // cast rather than the null check.
            id = R.id.user_coins;
            WenextTextView userCoins = (WenextTextView) ViewFinder.findView(rootView, id);
            if (userCoins == null) break missingId;

            id = R.id.user_name;
            UserNameTextView userName = (UserNameTextView) ViewFinder.findView(rootView, id);
            if (userName == null) break missingId;

            id = R.id.user_rank;
            AppCompatTextView userRank = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (userRank == null) break missingId;

            id = R.id.user_rate;
            AppCompatTextView userRate = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (userRate == null) break missingId;

            id = R.id.user_time;
            AppCompatTextView userTime = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (userTime == null) break missingId;

            // Reached only when all eight lookups returned non-null views. rootView is then cast
            // to ConstraintLayout, so a root of another class still throws here.
            return new SuperSocketWinItemBinding(
                (ConstraintLayout) rootView,
                guideline,
                rankFrame,
                userAvatar,
                userCoins,
                userName,
                userRank,
                userRate,
                userTime
            );
        }
        // After a break, id holds the first missing id. For example, if user_name is absent, the
        // five lookups before it succeeded and the message ends with the resource name of
        // user_name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
