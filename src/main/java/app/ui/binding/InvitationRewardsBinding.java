/*
 * Binds an invitation screen layout that combines a tips area, a scroll view and three embedded
 * sub-layouts, each wrapped in its own binding class. bind looks up the plain child views and the
 * three include roots by id. It passes each include root to the matching child binding's bind,
 * then assembles everything into this object. The first id that yields null ends the lookups with
 * a NullPointerException naming it, and getView returns the ConstraintLayout root for ViewProvider
 * callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * 邀请相关（包含奖励、分享等）
 */
public final class InvitationRewardsBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout tipsLayout;

    @NonNull
    public final AppCompatImageView tipsImage;

    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final AppCompatTextView tipsText;

    /**
     * Sub-bindings are held instead of the raw included views, so callers go through
     * invitationView, rewardsView and shareView to reach their children; rewardsTopView stays a
     * plain View with no binding.
     */
    @NonNull
    public final InviteTitleBinding invitationView;

    @NonNull
    public final RewardDetailBinding rewardsView;

    @NonNull
    public final View rewardsTopView;

    @NonNull
    public final ShareListBinding shareView;

    public InvitationRewardsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout tipsLayout, @NonNull AppCompatImageView tipsImage,
            @NonNull ScrollView contentScroll, @NonNull AppCompatTextView tipsText,
            @NonNull InviteTitleBinding invitationView, @NonNull RewardDetailBinding rewardsView,
            @NonNull View rewardsTopView, @NonNull ShareListBinding shareView) {
        this.rootView = rootView;
        this.tipsLayout = tipsLayout;
        this.tipsImage = tipsImage;
        this.contentScroll = contentScroll;
        this.tipsText = tipsText;
        this.invitationView = invitationView;
        this.rewardsView = rewardsView;
        this.rewardsTopView = rewardsTopView;
        this.shareView = shareView;
    }

    @NonNull
    public static InvitationRewardsBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = R.id.cl_tips;
            ConstraintLayout tipsLayout = ViewFinder.findView(rootView, id);
            if (tipsLayout == null) {
                break missingId;
            }

            id = R.id.iv_tips;
            AppCompatImageView tipsImage = ViewFinder.findView(rootView, id);
            if (tipsImage == null) {
                break missingId;
            }

            id = R.id.sv_content;
            ScrollView contentScroll = ViewFinder.findView(rootView, id);
            if (contentScroll == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tipsText = ViewFinder.findView(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.v_invitation;
            View invitationView = ViewFinder.findView(rootView, id);
            if (invitationView == null) {
                break missingId;
            }
            // The child binding is built right after its root is found and before later ids are
            // checked, so any exception thrown by InviteTitleBinding.bind leaves this method
            // before v_rewards or v_share are looked up.
            InviteTitleBinding bindingInvitationView = InviteTitleBinding.bind(invitationView);

            id = R.id.v_rewards;
            View rewardsView = ViewFinder.findView(rootView, id);
            if (rewardsView == null) {
                break missingId;
            }
            RewardDetailBinding bindingRewardsView = RewardDetailBinding.bind(rewardsView);

            id = R.id.v_rewards_top;
            View rewardsTopView = ViewFinder.findView(rootView, id);
            if (rewardsTopView == null) {
                break missingId;
            }

            id = R.id.v_share;
            View shareView = ViewFinder.findView(rootView, id);
            if (shareView == null) {
                break missingId;
            }
            ShareListBinding bindingShareView = ShareListBinding.bind(shareView);

            // Requires the root passed to bind to be a ConstraintLayout itself; the cast throws
            // ClassCastException otherwise.
            return new InvitationRewardsBinding((ConstraintLayout) rootView, tipsLayout,
                tipsImage, contentScroll, tipsText, bindingInvitationView, bindingRewardsView,
                rewardsTopView, bindingShareView);
        }
        // Reached only through a break, with id left at the first lookup that returned null, for
        // example R.id.sv_content if the tips views exist but the scroll view does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }
}
