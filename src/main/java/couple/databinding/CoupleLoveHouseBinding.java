/*
 * Holds typed references to the root and the thirty-seven child views of a layout, so callers can
 * reach them without repeated lookups. The static bind method builds an instance from an existing
 * view tree. It resolves each child by resource id in a fixed order and gives up at the first one
 * it cannot find. Only when every lookup succeeds does it cast the root and pass everything to the
 * constructor. The constructor just stores the views, every field is final, and getView hands back
 * the root through the ViewProvider contract.
 */
package couple.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.couple.countdown.CountDownView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.module.profile.view.AutoMarqueeUserNameTextView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class CoupleLoveHouseBinding implements ViewProvider {
    /**
     * The layout root, and the object getView returns; bind casts the view it receives to
     * ConstraintLayout, so the layout's root element must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from the id bg_iv, not from an id matching this field's name.
     */
    @NonNull
    public final WenextSvgaView bgImage;

    /**
     * One of four ConstraintLayout children held here besides the root; each is found by its own
     * id, never by its position in the tree.
     */
    @NonNull
    public final ConstraintLayout clAfterMarried;

    @NonNull
    public final ConstraintLayout clIntimacyValueBlessing;

    @NonNull
    public final ConstraintLayout clLoveHouseDayDesc;

    @NonNull
    public final ConstraintLayout clMid;

    /**
     * Typed as the module's CountDownView, so the view declared under count_down must be that
     * class or a subclass, or the assignment in bind fails.
     */
    @NonNull
    public final CountDownView countDown;

    @NonNull
    public final AppCompatImageView ivBlessingIc;

    @NonNull
    public final AppCompatImageView ivBlessingValueBg;

    /**
     * Bound from iv_btn but typed as a text view, so text methods apply to it, not image methods.
     */
    @NonNull
    public final AppCompatTextView ivBtn;

    @NonNull
    public final AppCompatImageView ivIntimacyValueBg;

    @NonNull
    public final AppCompatImageView ivIntimacyValueIc;

    /**
     * A NetworkImageView, unlike the AppCompatImageView fields around it, so it is looked up and
     * cast as that type.
     */
    @NonNull
    public final NetworkImageView ivLevel;

    /**
     * The left and right avatars each come in two ids, with and without the _1 suffix; all four
     * are separate resources and all four must exist.
     */
    @NonNull
    public final AvatarView ivLoveHouseLeftAvatar;

    @NonNull
    public final AvatarView ivLoveHouseLeftAvatar1;

    @NonNull
    public final AvatarView ivLoveHouseRightAvatar;

    @NonNull
    public final AvatarView ivLoveHouseRightAvatar1;

    @NonNull
    public final AppCompatImageView ivLoveHouseTipBg;

    @NonNull
    public final AppCompatImageView ivUpdateTime;

    /**
     * Shares its view type with bgImage and svCoupleMarriedRing; the three differ only by the id
     * they are bound from.
     */
    @NonNull
    public final WenextSvgaView svCoupleAfterMarriedRing;

    @NonNull
    public final WenextSvgaView svCoupleMarriedRing;

    /**
     * The four frame fields follow the same left/right and _1 id pattern as the four avatar
     * fields.
     */
    @NonNull
    public final AvatarFrameView svLoveHouseLeftAvatarFrame;

    @NonNull
    public final AvatarFrameView svLoveHouseLeftAvatarFrame1;

    @NonNull
    public final AvatarFrameView svLoveHouseRightAvatarFrame;

    @NonNull
    public final AvatarFrameView svLoveHouseRightAvatarFrame1;

    @NonNull
    public final AppCompatTextView tvBlessingValue;

    /**
     * Bound from tv_intimacy_space yet typed as Space, a view that draws nothing and only takes up
     * room in the layout.
     */
    @NonNull
    public final Space intimacySpace;

    @NonNull
    public final AppCompatTextView tvIntimacyValue;

    @NonNull
    public final AppCompatTextView tvIntimacyValueText;

    /**
     * An AutoMarqueeTextView, while the two name fields use AutoMarqueeUserNameTextView and the
     * rest are plain AppCompatTextView.
     */
    @NonNull
    public final AutoMarqueeTextView tvLoveHouseCoupleCardDesc;

    @NonNull
    public final AppCompatTextView tvLoveHouseDay;

    @NonNull
    public final AppCompatTextView tvLoveHouseDayNum;

    @NonNull
    public final AppCompatTextView tvLoveHouseDesc;

    @NonNull
    public final AutoMarqueeUserNameTextView tvLoveHouseLeftName;

    @NonNull
    public final AppCompatTextView tvLoveHouseMidText;

    @NonNull
    public final AutoMarqueeUserNameTextView tvLoveHouseRightName;

    /**
     * Bound from v_left_name_bg and typed as plain View, so any view class in the layout satisfies
     * it.
     */
    @NonNull
    public final View leftNameBg;

    @NonNull
    public final View rightNameBg;

    public CoupleLoveHouseBinding(@NonNull ConstraintLayout rootView, @NonNull WenextSvgaView bgImage,
        @NonNull ConstraintLayout clAfterMarried, @NonNull ConstraintLayout clIntimacyValueBlessing,
        @NonNull ConstraintLayout clLoveHouseDayDesc, @NonNull ConstraintLayout clMid,
        @NonNull CountDownView countDown, @NonNull AppCompatImageView ivBlessingIc,
        @NonNull AppCompatImageView ivBlessingValueBg, @NonNull AppCompatTextView ivBtn,
        @NonNull AppCompatImageView ivIntimacyValueBg, @NonNull AppCompatImageView ivIntimacyValueIc,
        @NonNull NetworkImageView ivLevel, @NonNull AvatarView ivLoveHouseLeftAvatar,
        @NonNull AvatarView ivLoveHouseLeftAvatar1, @NonNull AvatarView ivLoveHouseRightAvatar,
        @NonNull AvatarView ivLoveHouseRightAvatar1, @NonNull AppCompatImageView ivLoveHouseTipBg,
        @NonNull AppCompatImageView ivUpdateTime, @NonNull WenextSvgaView svCoupleAfterMarriedRing,
        @NonNull WenextSvgaView svCoupleMarriedRing,
        @NonNull AvatarFrameView svLoveHouseLeftAvatarFrame,
        @NonNull AvatarFrameView svLoveHouseLeftAvatarFrame1,
        @NonNull AvatarFrameView svLoveHouseRightAvatarFrame,
        @NonNull AvatarFrameView svLoveHouseRightAvatarFrame1,
        @NonNull AppCompatTextView tvBlessingValue, @NonNull Space intimacySpace,
        @NonNull AppCompatTextView tvIntimacyValue, @NonNull AppCompatTextView tvIntimacyValueText,
        @NonNull AutoMarqueeTextView tvLoveHouseCoupleCardDesc,
        @NonNull AppCompatTextView tvLoveHouseDay, @NonNull AppCompatTextView tvLoveHouseDayNum,
        @NonNull AppCompatTextView tvLoveHouseDesc,
        @NonNull AutoMarqueeUserNameTextView tvLoveHouseLeftName,
        @NonNull AppCompatTextView tvLoveHouseMidText,
        @NonNull AutoMarqueeUserNameTextView tvLoveHouseRightName, @NonNull View leftNameBg,
        @NonNull View rightNameBg) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.clAfterMarried = clAfterMarried;
        this.clIntimacyValueBlessing = clIntimacyValueBlessing;
        this.clLoveHouseDayDesc = clLoveHouseDayDesc;
        this.clMid = clMid;
        this.countDown = countDown;
        this.ivBlessingIc = ivBlessingIc;
        this.ivBlessingValueBg = ivBlessingValueBg;
        this.ivBtn = ivBtn;
        this.ivIntimacyValueBg = ivIntimacyValueBg;
        this.ivIntimacyValueIc = ivIntimacyValueIc;
        this.ivLevel = ivLevel;
        this.ivLoveHouseLeftAvatar = ivLoveHouseLeftAvatar;
        this.ivLoveHouseLeftAvatar1 = ivLoveHouseLeftAvatar1;
        this.ivLoveHouseRightAvatar = ivLoveHouseRightAvatar;
        this.ivLoveHouseRightAvatar1 = ivLoveHouseRightAvatar1;
        this.ivLoveHouseTipBg = ivLoveHouseTipBg;
        this.ivUpdateTime = ivUpdateTime;
        this.svCoupleAfterMarriedRing = svCoupleAfterMarriedRing;
        this.svCoupleMarriedRing = svCoupleMarriedRing;
        this.svLoveHouseLeftAvatarFrame = svLoveHouseLeftAvatarFrame;
        this.svLoveHouseLeftAvatarFrame1 = svLoveHouseLeftAvatarFrame1;
        this.svLoveHouseRightAvatarFrame = svLoveHouseRightAvatarFrame;
        this.svLoveHouseRightAvatarFrame1 = svLoveHouseRightAvatarFrame1;
        this.tvBlessingValue = tvBlessingValue;
        this.intimacySpace = intimacySpace;
        this.tvIntimacyValue = tvIntimacyValue;
        this.tvIntimacyValueText = tvIntimacyValueText;
        this.tvLoveHouseCoupleCardDesc = tvLoveHouseCoupleCardDesc;
        this.tvLoveHouseDay = tvLoveHouseDay;
        this.tvLoveHouseDayNum = tvLoveHouseDayNum;
        this.tvLoveHouseDesc = tvLoveHouseDesc;
        this.tvLoveHouseLeftName = tvLoveHouseLeftName;
        this.tvLoveHouseMidText = tvLoveHouseMidText;
        this.tvLoveHouseRightName = tvLoveHouseRightName;
        this.leftNameBg = leftNameBg;
        this.rightNameBg = rightNameBg;
    }

    /**
     * Returns the same root instance on every call, with the narrower ConstraintLayout return
     * type.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Returns a filled binding or throws NullPointerException for the first absent id. Lookups run
     * in field order, so if both cl_mid and tv_love_house_day are missing, only cl_mid is named.
     */
    @NonNull
    public static CoupleLoveHouseBinding bind(@NonNull View rootView) {
        // Looks up every child view in turn; the first missing one is reported by its resource name.
        int id;
        // id is overwritten just before each lookup, so after a break out of this labelled block
        // it still holds the id that failed; success returns from inside the block, so the code
        // after it runs only on failure.
        missingId: {
            id = R.id.bg_iv;
            // findChildViewById searches beneath rootView and returns null when nothing matches;
            // because its result is generic, a view that exists under the id but has the wrong
            // class throws ClassCastException here instead of taking the missing-id path.
            WenextSvgaView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.cl_after_married;
            ConstraintLayout clAfterMarried = ViewBindings.findChildViewById(rootView, id);
            if (clAfterMarried == null) {
                break missingId;
            }

            id = R.id.cl_intimacy_value_blessing;
            ConstraintLayout clIntimacyValueBlessing = ViewBindings.findChildViewById(rootView, id);
            if (clIntimacyValueBlessing == null) {
                break missingId;
            }

            id = R.id.cl_love_house_day_desc;
            ConstraintLayout clLoveHouseDayDesc = ViewBindings.findChildViewById(rootView, id);
            if (clLoveHouseDayDesc == null) {
                break missingId;
            }

            id = R.id.cl_mid;
            ConstraintLayout clMid = ViewBindings.findChildViewById(rootView, id);
            if (clMid == null) {
                break missingId;
            }

            id = R.id.count_down;
            CountDownView countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) {
                break missingId;
            }

            id = R.id.iv_blessing_ic;
            AppCompatImageView ivBlessingIc = ViewBindings.findChildViewById(rootView, id);
            if (ivBlessingIc == null) {
                break missingId;
            }

            id = R.id.iv_blessing_value_bg;
            AppCompatImageView ivBlessingValueBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBlessingValueBg == null) {
                break missingId;
            }

            id = R.id.iv_btn;
            AppCompatTextView ivBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivBtn == null) {
                break missingId;
            }

            id = R.id.iv_intimacy_value_bg;
            AppCompatImageView ivIntimacyValueBg = ViewBindings.findChildViewById(rootView, id);
            if (ivIntimacyValueBg == null) {
                break missingId;
            }

            id = R.id.iv_intimacy_value_ic;
            AppCompatImageView ivIntimacyValueIc = ViewBindings.findChildViewById(rootView, id);
            if (ivIntimacyValueIc == null) {
                break missingId;
            }

            id = R.id.iv_level;
            NetworkImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.iv_love_house_left_avatar;
            AvatarView ivLoveHouseLeftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivLoveHouseLeftAvatar == null) {
                break missingId;
            }

            // The suffixed avatar id is a different resource from the one above, so a layout that
            // defines only one avatar per side stops here.
            id = R.id.iv_love_house_left_avatar_1;
            AvatarView ivLoveHouseLeftAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoveHouseLeftAvatar1 == null) {
                break missingId;
            }

            id = R.id.iv_love_house_right_avatar;
            AvatarView ivLoveHouseRightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivLoveHouseRightAvatar == null) {
                break missingId;
            }

            id = R.id.iv_love_house_right_avatar_1;
            AvatarView ivLoveHouseRightAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoveHouseRightAvatar1 == null) {
                break missingId;
            }

            id = R.id.iv_love_house_tip_bg;
            AppCompatImageView ivLoveHouseTipBg = ViewBindings.findChildViewById(rootView, id);
            if (ivLoveHouseTipBg == null) {
                break missingId;
            }

            id = R.id.iv_update_time;
            AppCompatImageView ivUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdateTime == null) {
                break missingId;
            }

            id = R.id.sv_couple_after_married_ring;
            WenextSvgaView svCoupleAfterMarriedRing = ViewBindings.findChildViewById(rootView, id);
            if (svCoupleAfterMarriedRing == null) {
                break missingId;
            }

            id = R.id.sv_couple_married_ring;
            WenextSvgaView svCoupleMarriedRing = ViewBindings.findChildViewById(rootView, id);
            if (svCoupleMarriedRing == null) {
                break missingId;
            }

            id = R.id.sv_love_house_left_avatar_frame;
            AvatarFrameView svLoveHouseLeftAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (svLoveHouseLeftAvatarFrame == null) {
                break missingId;
            }

            id = R.id.sv_love_house_left_avatar_frame_1;
            AvatarFrameView svLoveHouseLeftAvatarFrame1 = ViewBindings.findChildViewById(rootView, id);
            if (svLoveHouseLeftAvatarFrame1 == null) {
                break missingId;
            }

            id = R.id.sv_love_house_right_avatar_frame;
            AvatarFrameView svLoveHouseRightAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (svLoveHouseRightAvatarFrame == null) {
                break missingId;
            }

            id = R.id.sv_love_house_right_avatar_frame_1;
            AvatarFrameView svLoveHouseRightAvatarFrame1 = ViewBindings.findChildViewById(rootView, id);
            if (svLoveHouseRightAvatarFrame1 == null) {
                break missingId;
            }

            id = R.id.tv_blessing_value;
            AppCompatTextView tvBlessingValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBlessingValue == null) {
                break missingId;
            }

            // Even though the id begins with tv, the found view must be a Space or a subclass.
            id = R.id.tv_intimacy_space;
            Space intimacySpace = ViewBindings.findChildViewById(rootView, id);
            if (intimacySpace == null) {
                break missingId;
            }

            id = R.id.tv_intimacy_value;
            AppCompatTextView tvIntimacyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvIntimacyValue == null) {
                break missingId;
            }

            id = R.id.tv_intimacy_value_text;
            AppCompatTextView tvIntimacyValueText = ViewBindings.findChildViewById(rootView, id);
            if (tvIntimacyValueText == null) {
                break missingId;
            }

            id = R.id.tv_love_house_couple_card_desc;
            AutoMarqueeTextView tvLoveHouseCoupleCardDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLoveHouseCoupleCardDesc == null) {
                break missingId;
            }

            id = R.id.tv_love_house_day;
            AppCompatTextView tvLoveHouseDay = ViewBindings.findChildViewById(rootView, id);
            if (tvLoveHouseDay == null) {
                break missingId;
            }

            id = R.id.tv_love_house_day_num;
            AppCompatTextView tvLoveHouseDayNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLoveHouseDayNum == null) {
                break missingId;
            }

            id = R.id.tv_love_house_desc;
            AppCompatTextView tvLoveHouseDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLoveHouseDesc == null) {
                break missingId;
            }

            id = R.id.tv_love_house_left_name;
            AutoMarqueeUserNameTextView tvLoveHouseLeftName = ViewBindings.findChildViewById(rootView, id);
            if (tvLoveHouseLeftName == null) {
                break missingId;
            }

            id = R.id.tv_love_house_mid_text;
            AppCompatTextView tvLoveHouseMidText = ViewBindings.findChildViewById(rootView, id);
            if (tvLoveHouseMidText == null) {
                break missingId;
            }

            id = R.id.tv_love_house_right_name;
            AutoMarqueeUserNameTextView tvLoveHouseRightName = ViewBindings.findChildViewById(rootView, id);
            if (tvLoveHouseRightName == null) {
                break missingId;
            }

            // These last two lookups accept any View, so they can fail only by absence, never by
            // type.
            id = R.id.v_left_name_bg;
            View leftNameBg = ViewBindings.findChildViewById(rootView, id);
            if (leftNameBg == null) {
                break missingId;
            }

            id = R.id.v_right_name_bg;
            View rightNameBg = ViewBindings.findChildViewById(rootView, id);
            if (rightNameBg == null) {
                break missingId;
            }

            // Reached only after all thirty-seven lookups succeeded. The root is cast only here,
            // so a root that is not a ConstraintLayout fails with ClassCastException rather than a
            // missing-id error. Argument order must match the constructor exactly: many neighbours
            // share a type, so a swap would still compile and bind the wrong view to a field.
            return new CoupleLoveHouseBinding((ConstraintLayout) rootView, bgImage, clAfterMarried,
                clIntimacyValueBlessing, clLoveHouseDayDesc, clMid, countDown, ivBlessingIc,
                ivBlessingValueBg, ivBtn, ivIntimacyValueBg, ivIntimacyValueIc, ivLevel,
                ivLoveHouseLeftAvatar, ivLoveHouseLeftAvatar1, ivLoveHouseRightAvatar,
                ivLoveHouseRightAvatar1, ivLoveHouseTipBg, ivUpdateTime, svCoupleAfterMarriedRing,
                svCoupleMarriedRing, svLoveHouseLeftAvatarFrame, svLoveHouseLeftAvatarFrame1,
                svLoveHouseRightAvatarFrame, svLoveHouseRightAvatarFrame1, tvBlessingValue,
                intimacySpace, tvIntimacyValue, tvIntimacyValueText, tvLoveHouseCoupleCardDesc,
                tvLoveHouseDay, tvLoveHouseDayNum, tvLoveHouseDesc, tvLoveHouseLeftName,
                tvLoveHouseMidText, tvLoveHouseRightName, leftNameBg, rightNameBg);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // package:type/entry name, so a missing cl_mid is reported by a name ending in id/cl_mid
        // instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
