/*
 * Wraps a layout of nine required children, among them two nested ConstraintLayout containers and
 * two NetworkImageView instances, in one object of final fields. inflate creates
 * R.layout.layout_common_global_headline and delegates to bind. bind resolves every child by id,
 * in the order its fields are listed, before building the instance. If any lookup yields null, the
 * method stops at that child and throws a NullPointerException that names its resource. The nested
 * containers are found the same way as the leaf views, not through their own children.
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
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.headline.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

import app.binding.base.ViewFinder;

public final class CommonGlobalHeadlineBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnPlay;

    @NonNull
    public final ConstraintLayout clLeftContent;

    @NonNull
    public final ConstraintLayout clRightContent;

    @NonNull
    public final WeAnimView effectBg;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final NetworkImageView ivNationalFlag;

    @NonNull
    public final NetworkImageView ivRightIcon;

    @NonNull
    public final AutoMarqueeTextView tvDesc;

    @NonNull
    public final UserNameTextView tvName;

    /**
     * Argument order must match the order bind passes the found views. Two parameters are
     * ConstraintLayout and two are NetworkImageView, so swapping clLeftContent with
     * clRightContent, or ivNationalFlag with ivRightIcon, still compiles and binds the wrong view
     * silently.
     */
    public CommonGlobalHeadlineBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnPlay, @NonNull ConstraintLayout clLeftContent,
            @NonNull ConstraintLayout clRightContent, @NonNull WeAnimView effectBg,
            @NonNull AvatarView ivAvatar, @NonNull NetworkImageView ivNationalFlag,
            @NonNull NetworkImageView ivRightIcon, @NonNull AutoMarqueeTextView tvDesc,
            @NonNull UserNameTextView tvName) {
        this.rootView = rootView;
        this.btnPlay = btnPlay;
        this.clLeftContent = clLeftContent;
        this.clRightContent = clRightContent;
        this.effectBg = effectBg;
        this.ivAvatar = ivAvatar;
        this.ivNationalFlag = ivNationalFlag;
        this.ivRightIcon = ivRightIcon;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static CommonGlobalHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so root is the layout's own root, which bind
        // then casts; parent only informs the layout params.
        View root = inflater.inflate(R.layout.layout_common_global_headline, parent, false);
        // parent must be non-null whenever this is true, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonGlobalHeadlineBinding bind(@NonNull View view) {
        int id;
        // id is overwritten before each lookup, so after a break it holds the id that failed. With
        // nine checks, a layout lacking iv_right_icon and tv_name reports iv_right_icon, the
        // earlier one.
        missingId: {
            id = R.id.btn_play;
            AppCompatTextView btnPlay = (AppCompatTextView) ViewFinder.findView(view, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.cl_left_content;
            // The result is cast before the null check: a view of another type under this id
            // throws ClassCastException rather than reaching the missing-id message.
            ConstraintLayout clLeftContent = (ConstraintLayout) ViewFinder.findView(view, id);
            if (clLeftContent == null) {
                break missingId;
            }

            id = R.id.cl_right_content;
            ConstraintLayout clRightContent = (ConstraintLayout) ViewFinder.findView(view, id);
            if (clRightContent == null) {
                break missingId;
            }

            id = R.id.effect_bg;
            WeAnimView effectBg = (WeAnimView) ViewFinder.findView(view, id);
            if (effectBg == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarView ivAvatar = (AvatarView) ViewFinder.findView(view, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_national_flag;
            NetworkImageView ivNationalFlag = (NetworkImageView) ViewFinder.findView(view, id);
            if (ivNationalFlag == null) {
                break missingId;
            }

            id = R.id.iv_right_icon;
            NetworkImageView ivRightIcon = (NetworkImageView) ViewFinder.findView(view, id);
            if (ivRightIcon == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AutoMarqueeTextView tvDesc = (AutoMarqueeTextView) ViewFinder.findView(view, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            UserNameTextView tvName = (UserNameTextView) ViewFinder.findView(view, id);
            if (tvName == null) {
                break missingId;
            }

            // The root view is cast, not searched for, so it can fail only with
            // ClassCastException, never through the missingId break.
            return new CommonGlobalHeadlineBinding((ConstraintLayout) view, btnPlay, clLeftContent, clRightContent, effectBg, ivAvatar, ivNationalFlag, ivRightIcon, tvDesc, tvName);
        }
        // Only a break reaches here; getResourceName converts the int id to its full name for the
        // exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
