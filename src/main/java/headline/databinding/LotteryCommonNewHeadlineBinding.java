/*
 * Binds the variant headline banner that inflate builds from its own layout resource. bind finds
 * eight named children under the root, checks each for null in a fixed order and wraps them in a
 * single object of final fields. It matches the common headline binding id for id, except that
 * tv_name must be a GameTextView here rather than an AppCompatTextView. A missing child ends bind
 * with a NullPointerException naming it; getView returns the root that bind was given.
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
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.headline.R;

public final class LotteryCommonNewHeadlineBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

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
    public final ImageView ivRightIcon;

    @NonNull
    public final AutoMarqueeTextView tvDesc;

    /**
     * tv_name must be a GameTextView in this layout; any other class under that id makes bind
     * throw ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final GameTextView tvName;

    /**
     * Only stores references. A null passed here stays null, because only bind checks the views.
     */
    public LotteryCommonNewHeadlineBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView btnPlay, @NonNull ConstraintLayout clLeftContent,
            @NonNull ConstraintLayout clRightContent, @NonNull WeAnimView effectBg,
            @NonNull AvatarView ivAvatar, @NonNull ImageView ivRightIcon,
            @NonNull AutoMarqueeTextView tvDesc, @NonNull GameTextView tvName) {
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
    public static LotteryCommonNewHeadlineBinding bind(@NonNull View view) {
        // Holds whichever id was looked up last, so after a break it identifies the first child
        // that was not found.
        int id;
        missingId: {
            // Example: if effect_bg is absent, the three earlier lookups succeed and the fourth
            // returns null, so iv_avatar through tv_name are never searched.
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
            GameTextView tvName = (GameTextView) ViewFinder.findView(view, id);
            // Reaching the constructor requires all eight lookups to be non-null; a null tv_name
            // falls out of the block to the throw.
            if (tvName != null) {
                // The root cast requires the layout's top element to be a ConstraintLayout.
                return new LotteryCommonNewHeadlineBinding((ConstraintLayout) view, btnPlay,
                        clLeftContent, clRightContent, effectBg, ivAvatar, ivRightIcon, tvDesc,
                        tvName);
            }
        }
        // Reads the entry name of the failed id from the view's Resources and appends it to the
        // fixed prefix of the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LotteryCommonNewHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater give the root layout params
        // suited to parent without adding it; with a null parent the root gets none from it.
        View root = inflater.inflate(R.layout.layout_lottery_common_new_global_headline, parent, false);
        // A true flag with a null parent fails with a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the optional addView, so if bind fails the root may already sit
        // inside parent.
        return bind(root);
    }
}
