/*
 * Gathers a rank row's ConstraintLayout root and its eleven child views (background, flag and its
 * background, nameplate, remark icon and text, signature pad and its background, amount, name and
 * avatar) into one holder. bind looks up the children by id in a fixed order. It stops at the
 * first absent one and throws a NullPointerException naming its resource; otherwise it passes
 * them, with the cast root, to the constructor. Nothing here is nested, so each field is a direct
 * view reference and getView returns the root.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView;
import com.lanlatix.weparty.module.rank.view.WealthMarkProfileView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RankItemBinding2 implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    /**
     * 背景
     */
    @NonNull
    public final AppCompatImageView ivBg;

    /**
     * 国旗
     */
    @NonNull
    public final NetworkImageView ivFlag;

    /**
     * 国旗背景
     */
    @NonNull
    public final AppCompatImageView ivFlagBg;

    /**
     * 牌匾
     */
    @NonNull
    public final WealthMarkProfileView nameplate;

    /**
     * 备注
     */
    @NonNull
    public final AppCompatImageView ivRemarkIc;

    /**
     * 签名
     */
    @NonNull
    public final UserSignaturePadView ivSign;

    /**
     * 签名背景
     */
    @NonNull
    public final AppCompatImageView ivSignBg;

    /**
     * 金额
     */
    @NonNull
    public final WenextTextView tvAmount;

    /**
     * 昵称
     */
    @NonNull
    public final UserNameTextView tvName;

    /**
     * 备注
     */
    @NonNull
    public final AppCompatTextView tvRemark;

    /**
     * 头像
     */
    @NonNull
    public final AvatarView vAvatar;

    public RankItemBinding2(
            @NonNull ConstraintLayout root, @NonNull AppCompatImageView ivBg,
            @NonNull NetworkImageView ivFlag, @NonNull AppCompatImageView ivFlagBg,
            @NonNull WealthMarkProfileView nameplate, @NonNull AppCompatImageView ivRemarkIc,
            @NonNull UserSignaturePadView ivSign, @NonNull AppCompatImageView ivSignBg,
            @NonNull WenextTextView tvAmount, @NonNull UserNameTextView tvName,
            @NonNull AppCompatTextView tvRemark, @NonNull AvatarView vAvatar) {
        this.root = root;
        this.ivBg = ivBg;
        this.ivFlag = ivFlag;
        this.ivFlagBg = ivFlagBg;
        this.nameplate = nameplate;
        this.ivRemarkIc = ivRemarkIc;
        this.ivSign = ivSign;
        this.ivSignBg = ivSignBg;
        this.tvAmount = tvAmount;
        this.tvName = tvName;
        this.tvRemark = tvRemark;
        this.vAvatar = vAvatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RankItemBinding2 bind(@NonNull View view) {
        // Keeps the id most recently tried. After a failed check breaks out of the labeled block,
        // this value is what the error message resolves, so of the eleven checks only the first
        // absent child is ever reported.
        int id;
        missingId: {
        id = R.id.iv_bg;
        // Each lookup result is cast before the null check, so a view of the wrong class under
        // this id throws ClassCastException rather than the missing-view error.
        AppCompatImageView ivBg = (AppCompatImageView) ViewFinder.findView(view, id);
        if (ivBg == null) {
            break missingId;
        }

        id = R.id.iv_flag;
        NetworkImageView ivFlag = (NetworkImageView) ViewFinder.findView(view, id);
        if (ivFlag == null) {
            break missingId;
        }

        id = R.id.iv_flag_bg;
        AppCompatImageView ivFlagBg = (AppCompatImageView) ViewFinder.findView(view, id);
        if (ivFlagBg == null) {
            break missingId;
        }

        // The nameplate field is filled from the id iv_nameplate, so the field name and the layout
        // id differ; renaming either one means keeping the other in step.
        id = R.id.iv_nameplate;
        WealthMarkProfileView nameplate = (WealthMarkProfileView) ViewFinder.findView(view, id);
        if (nameplate == null) {
            break missingId;
        }

        id = R.id.iv_remark_ic;
        AppCompatImageView ivRemarkIc = (AppCompatImageView) ViewFinder.findView(view, id);
        if (ivRemarkIc == null) {
            break missingId;
        }

        // The element under this id must be a UserSignaturePadView for the cast to pass, even
        // though the id begins with iv.
        id = R.id.iv_sign;
        UserSignaturePadView ivSign = (UserSignaturePadView) ViewFinder.findView(view, id);
        if (ivSign == null) {
            break missingId;
        }

        id = R.id.iv_sign_bg;
        AppCompatImageView ivSignBg = (AppCompatImageView) ViewFinder.findView(view, id);
        if (ivSignBg == null) {
            break missingId;
        }

        id = R.id.tv_amount;
        WenextTextView tvAmount = (WenextTextView) ViewFinder.findView(view, id);
        if (tvAmount == null) {
            break missingId;
        }

        id = R.id.tv_name;
        UserNameTextView tvName = (UserNameTextView) ViewFinder.findView(view, id);
        if (tvName == null) {
            break missingId;
        }

        id = R.id.tv_remark;
        AppCompatTextView tvRemark = (AppCompatTextView) ViewFinder.findView(view, id);
        if (tvRemark == null) {
            break missingId;
        }

        id = R.id.v_avatar;
        AvatarView vAvatar = (AvatarView) ViewFinder.findView(view, id);
        if (vAvatar == null) {
            break missingId;
        }

        // Arguments must follow the constructor's declared order. Several share the type
        // AppCompatImageView, so swapping two of them would still compile but fill the fields with
        // the wrong views.
        return new RankItemBinding2((ConstraintLayout) view, ivBg, ivFlag, ivFlagBg,
                nameplate, ivRemarkIc, ivSign, ivSignBg,
                tvAmount, tvName, tvRemark, vAvatar);
        }
        // Only reached through a break, with the id of the lookup that returned null. Throwing
        // here means a caller never receives a partly bound row.
        String missingIdPattern = "Missing required view with ID: ";
        String missingId = missingIdPattern + view.getResources().getResourceName(id);
        throw new NullPointerException(missingId);
    }
}
