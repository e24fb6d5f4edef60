/*
 * Binds a smaller headline banner whose layout has six required children. inflate builds it from a
 * fixed resource, optionally adds it to a parent and passes the root to bind. bind resolves
 * btn_play, cl_left_content, effect_bg, iv_avatar, tv_desc and tv_name in that order, throws a
 * NullPointerException for the first one absent, and otherwise wraps them with the root. Unlike
 * the two other lottery headlines, it has no right-side content container or icon.
 */
package headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class LotteryLuckyProHeadlineBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView btnPlay;

    @NonNull
    public final ConstraintLayout clLeftContent;

    @NonNull
    public final WeAnimView effectBg;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final AutoMarqueeTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Stores the seven references without checks; bind is what ensures they are non-null.
     */
    public LotteryLuckyProHeadlineBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView btnPlay, @NonNull ConstraintLayout clLeftContent,
            @NonNull WeAnimView effectBg, @NonNull AvatarView ivAvatar,
            @NonNull AutoMarqueeTextView tvDesc, @NonNull AppCompatTextView tvName) {
        this.root = root;
        this.btnPlay = btnPlay;
        this.clLeftContent = clLeftContent;
        this.effectBg = effectBg;
        this.ivAvatar = ivAvatar;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        // Returns the root exactly as bind received it.
        return root;
    }

    @NonNull
    public static LotteryLuckyProHeadlineBinding bind(@NonNull View view) {
        // Kept outside the block so the final throw can name the lookup that failed.
        int id;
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
            // effect_bg is looked up right after cl_left_content, since this layout has no
            // cl_right_content between them.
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
            id = R.id.tv_desc;
            AutoMarqueeTextView tvDesc = (AutoMarqueeTextView) ViewFinder.findView(view, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tv_name;
            AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(view, id);
            // A null here falls out of the block with id still set to tv_name, reaching the same
            // throw as the breaks.
            if (tvName != null) {
                // The view passed to bind must be a ConstraintLayout, or this cast throws even
                // though every child was found.
                return new LotteryLuckyProHeadlineBinding((ConstraintLayout) view, btnPlay,
                        clLeftContent, effectBg, ivAvatar, tvDesc, tvName);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LotteryLuckyProHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent, when given, only shapes the layout params of
        // the inflated root.
        View root = inflater.inflate(R.layout.layout_lottery_lucky_pro_global_headline, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attach, so a failed lookup throws with the root already placed in parent.
        return bind(root);
    }
}
