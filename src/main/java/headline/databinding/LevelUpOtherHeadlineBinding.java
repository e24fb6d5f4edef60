/*
 * Gathers the nine required children of R.layout.layout_level_up_other_headline into final fields,
 * with the root kept as rootView. inflate creates the layout detached, optionally adds it to the
 * parent, then relies on bind for every lookup. bind checks the children one by one in field
 * order. It returns an instance only when all are present; otherwise it throws a
 * NullPointerException carrying the name of the first absent id. tvDesc is typed
 * AutoMarqueeDraweeTextView and tvName a plain AppCompatTextView, and bind's casts follow those
 * types.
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
import com.lanlatix.weparty.commonui.widget.AutoMarqueeDraweeTextView;
import com.lanlatix.weparty.headline.R;

import app.binding.base.ViewFinder;

public final class LevelUpOtherHeadlineBinding implements ViewProvider {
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
    public final AutoMarqueeDraweeTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Must receive views in the same order bind passes them. The repeated ConstraintLayout and
     * NetworkImageView parameter types mean a swapped pair would compile and bind the wrong view
     * silently.
     */
    public LevelUpOtherHeadlineBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnPlay, @NonNull ConstraintLayout clLeftContent,
            @NonNull ConstraintLayout clRightContent, @NonNull WeAnimView effectBg,
            @NonNull AvatarView ivAvatar, @NonNull NetworkImageView ivNationalFlag,
            @NonNull NetworkImageView ivRightIcon, @NonNull AutoMarqueeDraweeTextView tvDesc,
            @NonNull AppCompatTextView tvName) {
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
    public static LevelUpOtherHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps root as the layout's own root instead of parent, which bind needs for its
        // cast, while parent still shapes the layout params.
        View root = inflater.inflate(R.layout.layout_level_up_other_headline, parent, false);
        // Calling with attachToParent true and a null parent fails at addView, so the two
        // arguments must agree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LevelUpOtherHeadlineBinding bind(@NonNull View view) {
        int id;
        // Because id is set before every lookup, breaking out leaves the failing id behind for the
        // message. For example, if cl_left_content is absent, the lookups of the seven later
        // children never run.
        missingId: {
            id = R.id.btn_play;
            AppCompatTextView btnPlay = (AppCompatTextView) ViewFinder.findView(view, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.cl_left_content;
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
            // A view under tv_desc of a type other than AutoMarqueeDraweeTextView throws
            // ClassCastException here instead of the missing-view exception.
            AutoMarqueeDraweeTextView tvDesc = (AutoMarqueeDraweeTextView) ViewFinder.findView(view, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(view, id);
            if (tvName == null) {
                break missingId;
            }

            // The final cast on the root throws ClassCastException when the bound view is not a
            // ConstraintLayout.
            return new LevelUpOtherHeadlineBinding((ConstraintLayout) view, btnPlay, clLeftContent, clRightContent, effectBg, ivAvatar, ivNationalFlag, ivRightIcon, tvDesc, tvName);
        }
        // Reached only after a break; getResourceName maps the int id back to its resource name
        // for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
