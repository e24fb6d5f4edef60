/*
 * Collects the views of a ranking page, whose root must be a ConstraintLayout, into one object of
 * final fields. It holds an app bar, a RecyclerView, scroll masks, a header animation, a block of
 * my-prefixed views, and parallel sets of topOne, topTwo and topThree views. bind is the only
 * factory. It looks up 38 child IDs in a fixed order and returns a binding, or it throws an
 * exception naming the first ID that is absent. This class has no inflate method, so the caller
 * must supply a tree that is already inflated.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView;
import com.lanlatix.weparty.module.rank.view.WealthMarkProfileView;
import com.lanlatix.weparty.rank.R;
import com.google.android.material.appbar.AppBarLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankPageBinding implements ViewProvider {
    /**
     * The root passed to bind, cast to ConstraintLayout; getView returns this object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final AvatarView myAvatar;

    /**
     * The topOne, topTwo and topThree fields come in parallel sets of avatar, flag, name text,
     * amount text, signature pad and profile view. Each field is bound from the ID with the
     * matching 1, 2 or 3, for example topTwoFlag from niv_top2_country_flag.
     */
    @NonNull
    public final AvatarView topOneAvatar;

    @NonNull
    public final AvatarView topTwoAvatar;

    @NonNull
    public final AvatarView topThreeAvatar;

    /**
     * A ConstraintLayout Barrier is a helper that positions other views from constraints and draws
     * nothing itself.
     */
    @NonNull
    public final Barrier nameStartBarrier;

    @NonNull
    public final ConstraintLayout myRankLayout;

    @NonNull
    public final ConstraintLayout myRechargeLayout;

    @NonNull
    public final ConstraintLayout myRechargeTextLayout;

    @NonNull
    public final ConstraintLayout mySignatureLayout;

    @NonNull
    public final ConstraintLayout topThreeLayout;

    @NonNull
    public final AppCompatImageView myRechargeAmountVisibleIcon;

    @NonNull
    public final AppCompatImageView mySignatureEditIcon;

    @NonNull
    public final NetworkImageView topOneFlag;

    @NonNull
    public final NetworkImageView topTwoFlag;

    @NonNull
    public final NetworkImageView topThreeFlag;

    @NonNull
    public final RecyclerView rankRecyclerView;

    @NonNull
    public final UserNameTextView myNameText;

    @NonNull
    public final AppCompatTextView myRankText;

    @NonNull
    public final AppCompatTextView myRechargeAmountText;

    @NonNull
    public final UserNameTextView topOneNameText;

    @NonNull
    public final UserNameTextView topTwoNameText;

    @NonNull
    public final UserNameTextView topThreeNameText;

    /**
     * The three amount texts are WenextTextView, while myRechargeAmountText is a plain
     * AppCompatTextView, so the casts in bind differ between the two kinds.
     */
    @NonNull
    public final WenextTextView topOneAmountText;

    @NonNull
    public final WenextTextView topTwoAmountText;

    @NonNull
    public final WenextTextView topThreeAmountText;

    @NonNull
    public final UserSignaturePadView mySignaturePad;

    @NonNull
    public final UserSignaturePadView topOneSignaturePad;

    @NonNull
    public final UserSignaturePadView topTwoSignaturePad;

    @NonNull
    public final UserSignaturePadView topThreeSignaturePad;

    /**
     * These three fields are declared as plain View, so bind stores them without a cast; they can
     * fail only by being absent.
     */
    @NonNull
    public final View myAvatarFrame;

    @NonNull
    public final View scrollMaskBottom;

    @NonNull
    public final View scrollMaskTop;

    @NonNull
    public final WeAnimView headerBgAnim;

    /**
     * Shares the WealthMarkProfileView type with the three top-place profiles, but is bound from
     * wmpv_my_nameplate.
     */
    @NonNull
    public final WealthMarkProfileView myNameplate;

    @NonNull
    public final WealthMarkProfileView topOneProfile;

    @NonNull
    public final WealthMarkProfileView topTwoProfile;

    @NonNull
    public final WealthMarkProfileView topThreeProfile;

    public RankPageBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
                           @NonNull AvatarView myAvatar, @NonNull AvatarView topOneAvatar,
                           @NonNull AvatarView topTwoAvatar, @NonNull AvatarView topThreeAvatar,
                           @NonNull Barrier nameStartBarrier, @NonNull ConstraintLayout myRankLayout,
                           @NonNull ConstraintLayout myRechargeLayout,
                           @NonNull ConstraintLayout myRechargeTextLayout,
                           @NonNull ConstraintLayout mySignatureLayout,
                           @NonNull ConstraintLayout topThreeLayout,
                           @NonNull AppCompatImageView myRechargeAmountVisibleIcon,
                           @NonNull AppCompatImageView mySignatureEditIcon,
                           @NonNull NetworkImageView topOneFlag, @NonNull NetworkImageView topTwoFlag,
                           @NonNull NetworkImageView topThreeFlag,
                           @NonNull RecyclerView rankRecyclerView,
                           @NonNull UserNameTextView myNameText,
                           @NonNull AppCompatTextView myRankText,
                           @NonNull AppCompatTextView myRechargeAmountText,
                           @NonNull UserNameTextView topOneNameText,
                           @NonNull UserNameTextView topTwoNameText,
                           @NonNull UserNameTextView topThreeNameText,
                           @NonNull WenextTextView topOneAmountText,
                           @NonNull WenextTextView topTwoAmountText,
                           @NonNull WenextTextView topThreeAmountText,
                           @NonNull UserSignaturePadView mySignaturePad,
                           @NonNull UserSignaturePadView topOneSignaturePad,
                           @NonNull UserSignaturePadView topTwoSignaturePad,
                           @NonNull UserSignaturePadView topThreeSignaturePad,
                           @NonNull View myAvatarFrame, @NonNull View scrollMaskBottom,
                           @NonNull View scrollMaskTop, @NonNull WeAnimView headerBgAnim,
                           @NonNull WealthMarkProfileView myNameplate,
                           @NonNull WealthMarkProfileView topOneProfile,
                           @NonNull WealthMarkProfileView topTwoProfile,
                           @NonNull WealthMarkProfileView topThreeProfile) {
        // Stores each argument unchanged, and nothing here checks for null. A binding built
        // directly, rather than through bind, holds whatever it is given.
        this.rootLayout = rootView;
        this.appBarLayout = appBarLayout;
        this.myAvatar = myAvatar;
        this.topOneAvatar = topOneAvatar;
        this.topTwoAvatar = topTwoAvatar;
        this.topThreeAvatar = topThreeAvatar;
        this.nameStartBarrier = nameStartBarrier;
        this.myRankLayout = myRankLayout;
        this.myRechargeLayout = myRechargeLayout;
        this.myRechargeTextLayout = myRechargeTextLayout;
        this.mySignatureLayout = mySignatureLayout;
        this.topThreeLayout = topThreeLayout;
        this.myRechargeAmountVisibleIcon = myRechargeAmountVisibleIcon;
        this.mySignatureEditIcon = mySignatureEditIcon;
        this.topOneFlag = topOneFlag;
        this.topTwoFlag = topTwoFlag;
        this.topThreeFlag = topThreeFlag;
        this.rankRecyclerView = rankRecyclerView;
        this.myNameText = myNameText;
        this.myRankText = myRankText;
        this.myRechargeAmountText = myRechargeAmountText;
        this.topOneNameText = topOneNameText;
        this.topTwoNameText = topTwoNameText;
        this.topThreeNameText = topThreeNameText;
        this.topOneAmountText = topOneAmountText;
        this.topTwoAmountText = topTwoAmountText;
        this.topThreeAmountText = topThreeAmountText;
        this.mySignaturePad = mySignaturePad;
        this.topOneSignaturePad = topOneSignaturePad;
        this.topTwoSignaturePad = topTwoSignaturePad;
        this.topThreeSignaturePad = topThreeSignaturePad;
        this.myAvatarFrame = myAvatarFrame;
        this.scrollMaskBottom = scrollMaskBottom;
        this.scrollMaskTop = scrollMaskTop;
        this.headerBgAnim = headerBgAnim;
        this.myNameplate = myNameplate;
        this.topOneProfile = topOneProfile;
        this.topTwoProfile = topTwoProfile;
        this.topThreeProfile = topThreeProfile;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        // Returns the same root object that bind received and cast, not a child of it.
        return rootLayout;
    }

    @NonNull
    public static RankPageBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that its last value survives a break and
        // can be turned into a resource name after the block.
        int id;
        missingId: {
            // The lookups run in the fixed order below, and the first null ends the search. For
            // example, if both av_top2 and rv_rank are absent, only av_top2 is reported, because
            // the break after it skips every later lookup.
            id = R.id.appBarLayout;
            // If a view with this ID exists but is of a different class, the cast throws
            // ClassCastException instead of reaching the missing-ID message. The same holds for
            // every cast lookup in this method.
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findView(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.av_my_avatar;
            AvatarView myAvatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (myAvatar == null) {
                break missingId;
            }

            id = R.id.av_top1;
            AvatarView topOneAvatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (topOneAvatar == null) {
                break missingId;
            }

            id = R.id.av_top2;
            AvatarView topTwoAvatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (topTwoAvatar == null) {
                break missingId;
            }

            id = R.id.av_top3;
            AvatarView topThreeAvatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (topThreeAvatar == null) {
                break missingId;
            }

            id = R.id.barrier_my_name_start;
            // Barrier is a View subclass, so it is found by ID in the same way as the drawn
            // children.
            Barrier nameStartBarrier = (Barrier) ViewFinder.findView(rootView, id);
            if (nameStartBarrier == null) {
                break missingId;
            }

            id = R.id.cl_my_rank;
            ConstraintLayout myRankLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (myRankLayout == null) {
                break missingId;
            }

            id = R.id.cl_my_recharge;
            ConstraintLayout myRechargeLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (myRechargeLayout == null) {
                break missingId;
            }

            id = R.id.cl_my_recharge_text;
            ConstraintLayout myRechargeTextLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (myRechargeTextLayout == null) {
                break missingId;
            }

            id = R.id.cl_my_signature;
            ConstraintLayout mySignatureLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (mySignatureLayout == null) {
                break missingId;
            }

            id = R.id.cl_top_three;
            // This block is required like every other child. A layout that leaves it out fails the
            // whole bind, even though the top-place views after it are looked up from the root and
            // not from this layout.
            ConstraintLayout topThreeLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (topThreeLayout == null) {
                break missingId;
            }

            id = R.id.iv_my_recharge_amount_visible;
            AppCompatImageView myRechargeAmountVisibleIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (myRechargeAmountVisibleIcon == null) {
                break missingId;
            }

            id = R.id.iv_my_signature_edit;
            AppCompatImageView mySignatureEditIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (mySignatureEditIcon == null) {
                break missingId;
            }

            id = R.id.niv_top1_country_flag;
            NetworkImageView topOneFlag = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (topOneFlag == null) {
                break missingId;
            }

            id = R.id.niv_top2_country_flag;
            NetworkImageView topTwoFlag = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (topTwoFlag == null) {
                break missingId;
            }

            id = R.id.niv_top3_country_flag;
            NetworkImageView topThreeFlag = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (topThreeFlag == null) {
                break missingId;
            }

            id = R.id.rv_rank;
            // The binding only holds the RecyclerView; nothing here sets an adapter or a layout
            // manager on it.
            RecyclerView rankRecyclerView = (RecyclerView) ViewFinder.findView(rootView, id);
            if (rankRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_my_name;
            UserNameTextView myNameText = (UserNameTextView) ViewFinder.findView(rootView, id);
            if (myNameText == null) {
                break missingId;
            }

            id = R.id.tv_my_rank;
            AppCompatTextView myRankText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (myRankText == null) {
                break missingId;
            }

            id = R.id.tv_my_recharge_amount;
            AppCompatTextView myRechargeAmountText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (myRechargeAmountText == null) {
                break missingId;
            }

            id = R.id.tv_name_top1;
            UserNameTextView topOneNameText = (UserNameTextView) ViewFinder.findView(rootView, id);
            if (topOneNameText == null) {
                break missingId;
            }

            id = R.id.tv_name_top2;
            UserNameTextView topTwoNameText = (UserNameTextView) ViewFinder.findView(rootView, id);
            if (topTwoNameText == null) {
                break missingId;
            }

            id = R.id.tv_name_top3;
            UserNameTextView topThreeNameText = (UserNameTextView) ViewFinder.findView(rootView, id);
            if (topThreeNameText == null) {
                break missingId;
            }

            id = R.id.tv_top1_amount;
            WenextTextView topOneAmountText = (WenextTextView) ViewFinder.findView(rootView, id);
            if (topOneAmountText == null) {
                break missingId;
            }

            id = R.id.tv_top2_amount;
            WenextTextView topTwoAmountText = (WenextTextView) ViewFinder.findView(rootView, id);
            if (topTwoAmountText == null) {
                break missingId;
            }

            id = R.id.tv_top3_amount;
            WenextTextView topThreeAmountText = (WenextTextView) ViewFinder.findView(rootView, id);
            if (topThreeAmountText == null) {
                break missingId;
            }

            id = R.id.uspv_my_signature;
            // The my-prefixed signature pad is looked up before the three top-place pads. The IDs
            // of those pads put the place after signature, as uspv_signature_top1, while the
            // amount and name IDs use other patterns.
            UserSignaturePadView mySignaturePad = (UserSignaturePadView) ViewFinder.findView(rootView, id);
            if (mySignaturePad == null) {
                break missingId;
            }

            id = R.id.uspv_signature_top1;
            UserSignaturePadView topOneSignaturePad = (UserSignaturePadView) ViewFinder.findView(rootView, id);
            if (topOneSignaturePad == null) {
                break missingId;
            }

            id = R.id.uspv_signature_top2;
            UserSignaturePadView topTwoSignaturePad = (UserSignaturePadView) ViewFinder.findView(rootView, id);
            if (topTwoSignaturePad == null) {
                break missingId;
            }

            id = R.id.uspv_signature_top3;
            UserSignaturePadView topThreeSignaturePad = (UserSignaturePadView) ViewFinder.findView(rootView, id);
            if (topThreeSignaturePad == null) {
                break missingId;
            }

            id = R.id.v_my_avatar_frame;
            // No cast is needed, because the field type is View, so any view that carries this ID
            // is accepted.
            View myAvatarFrame = ViewFinder.findView(rootView, id);
            if (myAvatarFrame == null) {
                break missingId;
            }

            id = R.id.v_scroll_mask_bottom;
            View scrollMaskBottom = ViewFinder.findView(rootView, id);
            if (scrollMaskBottom == null) {
                break missingId;
            }

            id = R.id.v_scroll_mask_top;
            View scrollMaskTop = ViewFinder.findView(rootView, id);
            if (scrollMaskTop == null) {
                break missingId;
            }

            id = R.id.wav_header_bg;
            // The animation view is only found and stored here; nothing in this binding starts or
            // stops it.
            WeAnimView headerBgAnim = (WeAnimView) ViewFinder.findView(rootView, id);
            if (headerBgAnim == null) {
                break missingId;
            }

            id = R.id.wmpv_my_nameplate;
            // The last four lookups all cast to WealthMarkProfileView, so a layout that swaps any
            // of their IDs still binds, but it fills the wrong field.
            WealthMarkProfileView myNameplate = (WealthMarkProfileView) ViewFinder.findView(rootView, id);
            if (myNameplate == null) {
                break missingId;
            }

            id = R.id.wmpv_top1;
            WealthMarkProfileView topOneProfile = (WealthMarkProfileView) ViewFinder.findView(rootView, id);
            if (topOneProfile == null) {
                break missingId;
            }

            id = R.id.wmpv_top2;
            WealthMarkProfileView topTwoProfile = (WealthMarkProfileView) ViewFinder.findView(rootView, id);
            if (topTwoProfile == null) {
                break missingId;
            }

            id = R.id.wmpv_top3;
            WealthMarkProfileView topThreeProfile = (WealthMarkProfileView) ViewFinder.findView(rootView, id);
            if (topThreeProfile == null) {
                break missingId;
            }

            // The root is cast only here, after all 38 lookups have succeeded, so a missing child
            // is reported before a root of the wrong type fails with ClassCastException. The
            // argument order must match the constructor's parameter list exactly: many
            // neighbouring parameters share a type, so a swap would still compile and bind the
            // wrong view.
            return new RankPageBinding((ConstraintLayout) rootView, appBarLayout, myAvatar, topOneAvatar,
                    topTwoAvatar, topThreeAvatar, nameStartBarrier, myRankLayout, myRechargeLayout,
                    myRechargeTextLayout, mySignatureLayout, topThreeLayout, myRechargeAmountVisibleIcon,
                    mySignatureEditIcon, topOneFlag, topTwoFlag, topThreeFlag, rankRecyclerView,
                    myNameText, myRankText, myRechargeAmountText, topOneNameText, topTwoNameText,
                    topThreeNameText, topOneAmountText, topTwoAmountText, topThreeAmountText,
                    mySignaturePad, topOneSignaturePad, topTwoSignaturePad, topThreeSignaturePad,
                    myAvatarFrame, scrollMaskBottom, scrollMaskTop, headerBgAnim, myNameplate,
                    topOneProfile, topTwoProfile, topThreeProfile);
        }
        // Reached only when a break leaves the block. getResourceName turns the numeric id into
        // its full resource name, of the form package:id/rv_rank, and the message is thrown as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
