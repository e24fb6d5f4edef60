/*
 * Binds the item_level_rank layout: three AvatarViews (av_top1 to av_top3), three plain frame
 * views (v_frame_top1 to v_frame_top3) and an arrow image under a ConstraintLayout root. inflate
 * builds the layout and hands it to bind, which looks up all seven children in a fixed order. The
 * binding is built only when every lookup succeeds. The first null ends the chain, and a
 * NullPointerException reports that id's resource name.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.level.R;

public final class LevelRankBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AvatarView avatarTop1;

    @NonNull
    public final AvatarView avatarTop2;

    @NonNull
    public final AvatarView avatarTop3;

    @NonNull
    public final AppCompatImageView arrow;

    /**
     * The frames are typed as plain View, so bind stores them without a cast.
     */
    @NonNull
    public final View frameTop1;

    @NonNull
    public final View frameTop2;

    @NonNull
    public final View frameTop3;

    public LevelRankBinding(
            @NonNull ConstraintLayout root,
            @NonNull AvatarView avatarTop1,
            @NonNull AvatarView avatarTop2,
            @NonNull AvatarView avatarTop3,
            @NonNull AppCompatImageView arrow,
            @NonNull View frameTop1,
            @NonNull View frameTop2,
            @NonNull View frameTop3) {
        this.root = root;
        this.avatarTop1 = avatarTop1;
        this.avatarTop2 = avatarTop2;
        this.avatarTop3 = avatarTop3;
        this.arrow = arrow;
        this.frameTop1 = frameTop1;
        this.frameTop2 = frameTop2;
        this.frameTop3 = frameTop3;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LevelRankBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. On a null result, control leaves through the break
        // with id still set to that view.
        missingId:
        {
            id = R.id.av_top1;
            AvatarView avatarTop1 = (AvatarView) ViewFinder.findView(rootView, id);
            if (avatarTop1 != null) {
                id = R.id.av_top2;
                AvatarView avatarTop2 = (AvatarView) ViewFinder.findView(rootView, id);
                if (avatarTop2 != null) {
                    // Example: if av_top1 and av_top2 exist but av_top3 does not, id is
                    // R.id.av_top3 when the chain stops, and the exception names av_top3.
                    id = R.id.av_top3;
                    AvatarView avatarTop3 = (AvatarView) ViewFinder.findView(rootView, id);
                    if (avatarTop3 != null) {
                        id = R.id.iv_arrow;
                        AppCompatImageView arrow = (AppCompatImageView) ViewFinder.findView(rootView, id);
                        if (arrow != null) {
                            // Frame lookups come after the avatars and arrow, so a layout missing
                            // both an avatar and a frame reports the avatar.
                            id = R.id.v_frame_top1;
                            View frameTop1 = ViewFinder.findView(rootView, id);
                            if (frameTop1 != null) {
                                id = R.id.v_frame_top2;
                                View frameTop2 = ViewFinder.findView(rootView, id);
                                if (frameTop2 != null) {
                                    id = R.id.v_frame_top3;
                                    View frameTop3 = ViewFinder.findView(rootView, id);
                                    if (frameTop3 != null) {
                                        // The root is cast, not looked up, so a root that is not a
                                        // ConstraintLayout throws ClassCastException here.
                                        return new LevelRankBinding((ConstraintLayout) rootView, avatarTop1,
                                                avatarTop2, avatarTop3, arrow, frameTop1, frameTop2, frameTop3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LevelRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params without attaching, and the root is added
        // manually afterwards. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_level_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
