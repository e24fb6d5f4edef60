/*
 * Collects eight required children of R.layout.layout_lottery_activity_global_headline, including
 * a ShimmerFrameLayout, into non-null final fields. inflate builds the layout without attaching,
 * adds it to the parent only on request, then defers to bind. bind looks up each child by id in
 * field order. It returns a complete instance or throws, naming the first absent id, so callers
 * never get a partly filled object.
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
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.shimmer.ShimmerFrameLayout;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.headline.R;

import app.binding.base.ViewFinder;

public final class LotteryActivityGlobalHeadlineBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnGo;

    @NonNull
    public final ConstraintLayout clLeftContent;

    @NonNull
    public final ConstraintLayout clRightContent;

    @NonNull
    public final WeAnimView effectBg;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final AutoMarqueeTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Parameter order mirrors bind's final call. clLeftContent and clRightContent share a type, so
     * swapping them still compiles.
     */
    public LotteryActivityGlobalHeadlineBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnGo, @NonNull ConstraintLayout clLeftContent,
            @NonNull ConstraintLayout clRightContent, @NonNull WeAnimView effectBg,
            @NonNull AvatarView ivAvatar, @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull AutoMarqueeTextView tvDesc, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.btnGo = btnGo;
        this.clLeftContent = clLeftContent;
        this.clRightContent = clRightContent;
        this.effectBg = effectBg;
        this.ivAvatar = ivAvatar;
        this.shimmerLayout = shimmerLayout;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static LotteryActivityGlobalHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater choose fitting layout params while still
        // returning the layout root that bind casts.
        View root = inflater.inflate(R.layout.layout_lottery_activity_global_headline, parent, false);
        // parent must not be null when attachToParent is true, since addView is invoked on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LotteryActivityGlobalHeadlineBinding bind(@NonNull View view) {
        int id;
        // Each assignment to id precedes its check, so a break leaves the id that failed. If
        // shimmer_layout is absent, tv_desc and tv_name are never searched.
        missingId: {
            id = R.id.btn_go;
            AppCompatTextView btnGo = (AppCompatTextView) ViewFinder.findView(view, id);
            if (btnGo == null) {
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

            id = R.id.shimmer_layout;
            // A view of another type under shimmer_layout throws ClassCastException here rather
            // than reaching the missing-id path.
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findView(view, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AutoMarqueeTextView tvDesc = (AutoMarqueeTextView) ViewFinder.findView(view, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(view, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast, not looked up, and throws ClassCastException if it is not a
            // ConstraintLayout.
            return new LotteryActivityGlobalHeadlineBinding((ConstraintLayout) view, btnGo, clLeftContent, clRightContent, effectBg, ivAvatar, shimmerLayout, tvDesc, tvName);
        }
        // Only a break leads here; getResourceName turns the int id into its resource name for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
