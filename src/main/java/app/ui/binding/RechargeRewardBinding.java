/*
 * Gathers the 14 required child views of a ConstraintLayout-rooted layout into typed final fields.
 * bind requests each id from ViewFinder.findView in field order and casts each result. It either
 * builds the binding from all of them or, on the first null, throws a NullPointerException naming
 * that resource. getView then returns the root through ViewProvider. Unlike
 * RechargeDailyTaskBinding and RechargeTaskTabBinding, no child here is wrapped in a nested
 * binding, so every field is a view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.operation.R;
import com.lanlatix.weparty.widget.skin.SkinView;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RechargeRewardBinding implements ViewProvider {
    /**
     * The root view which contains all views in this binding.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final AppCompatTextView btnSignIn;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clReceiveContent;

    /**
     * ivReward, ivTop and svgaReward are cast in bind to NetworkImageView, SkinView and
     * WenextSvgaView. The layout must hold those types, or subclasses of them, at those ids, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final NetworkImageView ivReward;

    @NonNull
    public final SkinView ivTop;

    /**
     * Handed out as found. This binding sets no adapter or layout manager, so the caller must
     * configure it before any items can show.
     */
    @NonNull
    public final RecyclerView rvReward;

    @NonNull
    public final WenextSvgaView svgaReward;

    @NonNull
    public final AppCompatTextView tvRewardGet;

    @NonNull
    public final AppCompatTextView tvRewardReceiveTomorrow;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View vContentBg;

    @NonNull
    public final View vRewardBg;

    /**
     * Copies each argument into its field with no checks. bind is the path that guarantees none of
     * them is null.
     */
    public RechargeRewardBinding(@NonNull ConstraintLayout root,
        @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView btnSignIn,
        @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clReceiveContent,
        @NonNull NetworkImageView ivReward, @NonNull SkinView ivTop, @NonNull RecyclerView rvReward,
        @NonNull WenextSvgaView svgaReward, @NonNull AppCompatTextView tvRewardGet,
        @NonNull AppCompatTextView tvRewardReceiveTomorrow, @NonNull AppCompatTextView tvSubTitle,
        @NonNull AppCompatTextView tvTitle, @NonNull View vContentBg, @NonNull View vRewardBg) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnSignIn = btnSignIn;
        this.clContent = clContent;
        this.clReceiveContent = clReceiveContent;
        this.ivReward = ivReward;
        this.ivTop = ivTop;
        this.rvReward = rvReward;
        this.svgaReward = svgaReward;
        this.tvRewardGet = tvRewardGet;
        this.tvRewardReceiveTomorrow = tvRewardReceiveTomorrow;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vContentBg = vContentBg;
        this.vRewardBg = vRewardBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * Returns a new binding for the 14 children under rootView, or throws; it never returns null.
     * rootView must be a ConstraintLayout, and that cast is made only after every child lookup
     * succeeds.
     */
    @NonNull
    public static RechargeRewardBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set, for the error below.
        int id;
        // id is reassigned before every lookup, so a break always carries the id of the view just
        // found missing. Example: if btn_close and btn_sign_in exist but cl_content does not, id
        // is R.id.cl_content when the block is left.
        missingId: {
            id = R.id.btn_close;
            // Casting a null is allowed, so a missing view still reaches the null test. A view of
            // the wrong type fails here with ClassCastException instead of the missing-id message.
            AppCompatImageView btnClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_sign_in;
            AppCompatTextView btnSignIn = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (btnSignIn == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_receive_content;
            ConstraintLayout clReceiveContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clReceiveContent == null) {
                break missingId;
            }

            id = R.id.iv_reward;
            NetworkImageView ivReward = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (ivReward == null) {
                break missingId;
            }

            id = R.id.iv_top;
            SkinView ivTop = (SkinView) ViewFinder.findView(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.rv_reward;
            RecyclerView rvReward = (RecyclerView) ViewFinder.findView(rootView, id);
            if (rvReward == null) {
                break missingId;
            }

            id = R.id.svga_reward;
            WenextSvgaView svgaReward = (WenextSvgaView) ViewFinder.findView(rootView, id);
            if (svgaReward == null) {
                break missingId;
            }

            id = R.id.tv_reward_get;
            AppCompatTextView tvRewardGet = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvRewardGet == null) {
                break missingId;
            }

            id = R.id.tv_reward_receive_tomorrow;
            AppCompatTextView tvRewardReceiveTomorrow = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvRewardReceiveTomorrow == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            AppCompatTextView tvSubTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_content_bg;
            View vContentBg = ViewFinder.findView(rootView, id);
            if (vContentBg == null) {
                break missingId;
            }

            id = R.id.v_reward_bg;
            View vRewardBg = ViewFinder.findView(rootView, id);
            if (vRewardBg == null) {
                break missingId;
            }

            // Only reached when none of the 14 lookups was null. The root is cast, not looked up.
            return new RechargeRewardBinding((ConstraintLayout) rootView, btnClose, btnSignIn,
                clContent, clReceiveContent, ivReward, ivTop, rvReward, svgaReward, tvRewardGet,
                tvRewardReceiveTomorrow, tvSubTitle, tvTitle, vContentBg, vRewardBg);
        }
        // Converts the numeric id into its package:type/entry name, so the message names the
        // layout entry, for example one ending in id/cl_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
