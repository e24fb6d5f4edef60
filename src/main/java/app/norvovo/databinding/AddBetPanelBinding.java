/*
 * Wraps a panel's view tree in one object that holds final, typed references to the root and
 * twelve named child views, so callers can reach them without repeated lookups. The static bind
 * method resolves those references. It looks up each id under the given view in a fixed order and
 * stops at the first one that comes back null, throwing a NullPointerException that names that id.
 * If every lookup succeeds, it passes all the views to the constructor. getView then returns the
 * same root that bind received.
 */
package app.norvovo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;
import com.lanlatix.weparty.commonui.imageview.AvatarView;

/**
 * Implements ViewProvider, so the panel's root is available through getView; every field is final
 * and is set once by the constructor.
 */
public final class AddBetPanelBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Barrier is a ConstraintLayout helper that is never drawn and only gives other views a
     * position to constrain to, yet bind still requires it to exist.
     */
    @NonNull
    public final Barrier barrierAvatarBottom;

    @NonNull
    public final ConstraintLayout clAddBet;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clInvite;

    @NonNull
    public final AvatarView ivInvite;

    @NonNull
    public final AppCompatImageView ivTitle;

    @NonNull
    public final RecyclerView rvBetItems;

    @NonNull
    public final AppCompatTextView tvAccept;

    @NonNull
    public final AppCompatTextView tvAddBetTips;

    @NonNull
    public final AppCompatTextView tvInvite;

    @NonNull
    public final AppCompatTextView tvRefuse;

    @NonNull
    public final AppCompatTextView tvTips;

    public AddBetPanelBinding(@NonNull ConstraintLayout root,
            @NonNull Barrier barrierAvatarBottom, @NonNull ConstraintLayout clAddBet,
            @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clInvite,
            @NonNull AvatarView ivInvite, @NonNull AppCompatImageView ivTitle,
            @NonNull RecyclerView rvBetItems, @NonNull AppCompatTextView tvAccept,
            @NonNull AppCompatTextView tvAddBetTips, @NonNull AppCompatTextView tvInvite,
            @NonNull AppCompatTextView tvRefuse, @NonNull AppCompatTextView tvTips) {
        this.root = root;
        this.barrierAvatarBottom = barrierAvatarBottom;
        this.clAddBet = clAddBet;
        this.clContent = clContent;
        this.clInvite = clInvite;
        this.ivInvite = ivInvite;
        this.ivTitle = ivTitle;
        this.rvBetItems = rvBetItems;
        this.tvAccept = tvAccept;
        this.tvAddBetTips = tvAddBetTips;
        this.tvInvite = tvInvite;
        this.tvRefuse = tvRefuse;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        // Returns the very object that bind received as its view argument, not a child of it.
        return root;
    }

    @NonNull
    public static AddBetPanelBinding bind(@NonNull View view) {
        // Declared outside the labeled block so that after any break it still holds the id whose
        // lookup failed, which the message below then names.
        int id;
        // Each break skips the return and lands on the throw. The block also ends normally when
        // tv_tips is null, which reaches the same throw.
        missingId: {
            // Lookups stop at the first null, so a layout lacking both cl_add_bet and tv_tips
            // reports only cl_add_bet, and the later ids are never searched.
            id = R.id.barrier_avatar_bottom;
            // The cast runs before the null check, so a view under this id with a different class
            // raises ClassCastException rather than the missing-view error.
            Barrier barrierAvatarBottom = (Barrier) ViewFinder.findView(view, id);
            if (barrierAvatarBottom == null) {
                break missingId;
            }
            id = R.id.cl_add_bet;
            ConstraintLayout clAddBet = (ConstraintLayout) ViewFinder.findView(view, id);
            if (clAddBet == null) {
                break missingId;
            }
            id = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(view, id);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.cl_invite;
            ConstraintLayout clInvite = (ConstraintLayout) ViewFinder.findView(view, id);
            if (clInvite == null) {
                break missingId;
            }
            id = R.id.iv_invite;
            AvatarView ivInvite = (AvatarView) ViewFinder.findView(view, id);
            if (ivInvite == null) {
                break missingId;
            }
            id = R.id.iv_title;
            AppCompatImageView ivTitle = (AppCompatImageView) ViewFinder.findView(view, id);
            if (ivTitle == null) {
                break missingId;
            }
            id = R.id.rv_bet_items;
            RecyclerView rvBetItems = (RecyclerView) ViewFinder.findView(view, id);
            if (rvBetItems == null) {
                break missingId;
            }
            id = R.id.tv_accept;
            AppCompatTextView tvAccept = (AppCompatTextView) ViewFinder.findView(view, id);
            if (tvAccept == null) {
                break missingId;
            }
            id = R.id.tv_add_bet_tips;
            AppCompatTextView tvAddBetTips = (AppCompatTextView) ViewFinder.findView(view, id);
            if (tvAddBetTips == null) {
                break missingId;
            }
            id = R.id.tv_invite;
            AppCompatTextView tvInvite = (AppCompatTextView) ViewFinder.findView(view, id);
            if (tvInvite == null) {
                break missingId;
            }
            id = R.id.tv_refuse;
            AppCompatTextView tvRefuse = (AppCompatTextView) ViewFinder.findView(view, id);
            if (tvRefuse == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            AppCompatTextView tvTips = (AppCompatTextView) ViewFinder.findView(view, id);
            if (tvTips != null) {
                // Casting the input view itself means the root must be a ConstraintLayout; any
                // other root type throws ClassCastException even when every child was found.
                return new AddBetPanelBinding((ConstraintLayout) view, barrierAvatarBottom, clAddBet,
                        clContent, clInvite, ivInvite, ivTitle, rvBetItems, tvAccept, tvAddBetTips,
                        tvInvite, tvRefuse, tvTips);
            }
        }
        // Converts the numeric id into its package:type/entry name. For example, a failed
        // tv_invite lookup leaves id at R.id.tv_invite, and the message ends with that entry.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
