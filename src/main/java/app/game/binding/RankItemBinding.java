/*
 * Wraps one rank row: a ConstraintLayout root plus five child views found by id, namely a frame
 * image, an AvatarView, a name text, a top-rank image and a rank-number text. bind is the only
 * factory here. It resolves avatar_frame_iv, avatar_iv, name_tv, top_rank_iv and tv_rank_num in
 * that order and stops at the first one missing. The fields are public and final, so a binding
 * stays tied to the views it was built from, and a new view needs a new bind call.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RankItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView avatarFrame;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final AppCompatImageView topRankIcon;

    @NonNull
    public final AppCompatTextView rankNum;

    public RankItemBinding(@NonNull ConstraintLayout root,
                           @NonNull AppCompatImageView avatarFrame,
                           @NonNull AvatarView avatar,
                           @NonNull AppCompatTextView name,
                           @NonNull AppCompatImageView topRankIcon,
                           @NonNull AppCompatTextView rankNum) {
        this.root = root;
        this.avatarFrame = avatarFrame;
        this.avatar = avatar;
        this.name = name;
        this.topRankIcon = topRankIcon;
        this.rankNum = rankNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RankItemBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that a break leaves id pointing at the failed one. For
        // example, if name_tv is absent, avatar_frame_iv and avatar_iv have been found,
        // top_rank_iv and tv_rank_num are never looked up, and the error names name_tv.
        int id;
        missingId: {
            id = R.id.avatar_frame_iv;
            AppCompatImageView avatarFrame = ViewFinder.findView(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }

            id = R.id.avatar_iv;
            AvatarView avatar = ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.name_tv;
            AppCompatTextView name = ViewFinder.findView(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.top_rank_iv;
            AppCompatImageView topRankIcon = ViewFinder.findView(rootView, id);
            if (topRankIcon == null) {
                break missingId;
            }

            id = R.id.tv_rank_num;
            AppCompatTextView rankNum = ViewFinder.findView(rootView, id);
            if (rankNum == null) {
                break missingId;
            }

            // The cast is unchecked, so a root of any other type fails here with
            // ClassCastException after all five children were found.
            return new RankItemBinding((ConstraintLayout) rootView, avatarFrame, avatar, name,
                topRankIcon, rankNum);
        }
        // Reached only by a break. The id becomes its resource name so that the exception shows
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
