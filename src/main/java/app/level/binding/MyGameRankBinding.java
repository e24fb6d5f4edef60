/*
 * Binds an already inflated view that shows an AvatarView, a WeAnimView frame and an
 * AutoMarqueeTextView level under a ConstraintLayout root. Only bind is offered, so the caller
 * supplies the inflated root. bind finds the three children in order and throws
 * NullPointerException naming the first id it cannot resolve.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.level.R;

public final class MyGameRankBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final WeAnimView frame;

    @NonNull
    public final AutoMarqueeTextView level;

    public MyGameRankBinding(
            @NonNull ConstraintLayout root,
            @NonNull AvatarView avatar,
            @NonNull WeAnimView frame,
            @NonNull AutoMarqueeTextView level) {
        this.root = root;
        this.avatar = avatar;
        this.frame = frame;
        this.level = level;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static MyGameRankBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup is what lets the shared error path after the block name
        // the view that was missing.
        missingId:
        {
            id = R.id.iv_avatar;
            AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (avatar != null) {
                id = R.id.iv_frame;
                WeAnimView frame = (WeAnimView) ViewFinder.findView(rootView, id);
                if (frame != null) {
                    // tv_level is the last lookup. For example, if iv_avatar and iv_frame are
                    // found but this returns null, the message names tv_level.
                    id = R.id.tv_level;
                    AutoMarqueeTextView level = (AutoMarqueeTextView) ViewFinder.findView(rootView, id);
                    if (level != null) {
                        return new MyGameRankBinding((ConstraintLayout) rootView, avatar, frame,
                                level);
                    }
                }
            }
            break missingId;
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
