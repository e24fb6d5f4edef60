/*
 * Binds a headline banner layout. inflate builds the layout from a fixed resource and hands its
 * root to bind, which looks up eight named children and wraps them, together with the root, in one
 * object of final fields. A missing child aborts bind with a NullPointerException naming the first
 * absent id, so a returned binding has every field set. getView returns that root, for example so
 * it can be added to a container when attachToParent was false.
 */
package headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.headline.R;

public final class LotteryCommonHeadlineBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView btnPlay;

    @NonNull
    public final ConstraintLayout clLeftContent;

    @NonNull
    public final ConstraintLayout clRightContent;

    /**
     * effectBg is required like every other field: bind fails if the layout has no effect_bg, and
     * it fails with a cast error if that view is not a WeAnimView.
     */
    @NonNull
    public final WeAnimView effectBg;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final ImageView ivRightIcon;

    /**
     * The layout must put an AutoMarqueeTextView under tv_desc; any other TextView there makes the
     * cast in bind throw.
     */
    @NonNull
    public final AutoMarqueeTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvName;

    public LotteryCommonHeadlineBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView btnPlay, @NonNull ConstraintLayout clLeftContent,
            @NonNull ConstraintLayout clRightContent, @NonNull WeAnimView effectBg,
            @NonNull AvatarView ivAvatar, @NonNull ImageView ivRightIcon,
            @NonNull AutoMarqueeTextView tvDesc, @NonNull AppCompatTextView tvName) {
        this.root = root;
        this.btnPlay = btnPlay;
        this.clLeftContent = clLeftContent;
        this.clRightContent = clRightContent;
        this.effectBg = effectBg;
        this.ivAvatar = ivAvatar;
        this.ivRightIcon = ivRightIcon;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LotteryCommonHeadlineBinding bind(@NonNull View view) {
        // Kept outside the labeled block so the throw below knows which lookup was attempted last.
        int id;
        missingId: {
            // Checked in this order: btn_play, cl_left_content, cl_right_content, effect_bg,
            // iv_avatar, iv_right_icon, tv_desc, tv_name. The first null ends the search.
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
            id = R.id.iv_right_icon;
            ImageView ivRightIcon = (ImageView) ViewFinder.findView(view, id);
            if (ivRightIcon == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            AutoMarqueeTextView tvDesc = (AutoMarqueeTextView) ViewFinder.findView(view, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tv_name;
            AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(view, id);
            // Only this final lookup tests for non-null; a null tv_name leaves the block normally
            // and reaches the same throw with id still R.id.tv_name.
            if (tvName != null) {
                return new LotteryCommonHeadlineBinding((ConstraintLayout) view, btnPlay,
                        clLeftContent, clRightContent, effectBg, ivAvatar, ivRightIcon, tvDesc,
                        tvName);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LotteryCommonHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. That way parent, when non-null,
        // only supplies layout params to the new root, and inflate returns the root rather than
        // the parent.
        View root = inflater.inflate(R.layout.layout_lottery_common_global_headline, parent, false);
        // A true attachToParent requires a non-null parent, since addView is then called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }
}
