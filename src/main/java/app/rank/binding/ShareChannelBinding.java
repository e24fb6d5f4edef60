/*
 * Binds a share-channel panel holding an inner content ConstraintLayout, a FrameLayout, a title, a
 * close-area view, and an included share-content layout wrapped in its own binding. bind resolves
 * these in a fixed order, turns the include root into a ShareContentBinding before moving on, and
 * throws with the first id it could not find. The root itself is cast to ConstraintLayout only
 * after all lookups succeed.
 */
package app.rank.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class ShareChannelBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Unlike contentLayout in RankBottomBinding, this is a separate child found by
     * R.id.cl_content, not the root.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final FrameLayout flShareChannel;

    @NonNull
    public final ShareContentBinding shareContent;

    @NonNull
    public final WenextTextView tvTitle;

    @NonNull
    public final View vCloseArea;

    /**
     * Stores the given references without checks; shareContent must already be a bound nested
     * holder.
     */
    public ShareChannelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull FrameLayout flShareChannel, @NonNull ShareContentBinding shareContent,
            @NonNull WenextTextView tvTitle, @NonNull View vCloseArea) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.flShareChannel = flShareChannel;
        this.shareContent = shareContent;
        this.tvTitle = tvTitle;
        this.vCloseArea = vCloseArea;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ShareChannelBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewFinder.findView(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.fl_share_channel;
            FrameLayout flShareChannel = ViewFinder.findView(rootView, id);
            if (flShareChannel == null) {
                break missingId;
            }

            // Only the include root is null-checked here. ShareContentBinding.bind then runs
            // outside the break path, so any exception it throws propagates unchanged rather than
            // as the message below.
            id = R.id.share_content;
            View viewshareContent = ViewFinder.findView(rootView, id);
            if (viewshareContent == null) {
                break missingId;
            }
            ShareContentBinding shareContent = ShareContentBinding.bind(viewshareContent);

            id = R.id.tv_title;
            WenextTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_close_area;
            View vCloseArea = ViewFinder.findView(rootView, id);
            if (vCloseArea == null) {
                break missingId;
            }

            return new ShareChannelBinding((ConstraintLayout) rootView, clContent, flShareChannel, shareContent,
                    tvTitle, vCloseArea);
        }
        // id still holds the last id tried, for example R.id.v_close_area if every earlier lookup,
        // including the nested bind, succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
