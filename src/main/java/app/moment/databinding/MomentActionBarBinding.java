/*
 * Binds an action bar whose ConstraintLayout root holds three groups (cl_comment, cl_gift,
 * cl_like), four icons, three count labels, a GiftTextView counter and a time label. The class has
 * no inflate method, so it is built from a view already in a hierarchy, such as the included view
 * that MomentSquareItemBinding passes in. bind resolves all twelve children in one nested chain
 * and either returns a fully populated binding or throws for the first missing id.
 */
package app.moment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.moment.R;
import com.lanlatix.weparty.moment.widget.GiftTextView;

public final class MomentActionBarBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout clComment;
    @NonNull
    public final ConstraintLayout clGift;
    @NonNull
    public final ConstraintLayout clLike;
    @NonNull
    public final AppCompatImageView ivComment;
    @NonNull
    public final AppCompatImageView ivGift;
    @NonNull
    public final AppCompatImageView ivLike;
    @NonNull
    public final AppCompatImageView ivSee;
    /**
     * rootView is the view passed to bind itself, not a looked-up child.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView tvCommentNum;
    @NonNull
    public final AppCompatTextView tvGiftNum;
    /**
     * This is the only child typed as the module's GiftTextView rather than an AppCompat widget,
     * so bind casts the tv_gift_send_num view to that class, and a layout declaring another type
     * there fails with ClassCastException.
     */
    @NonNull
    public final GiftTextView tvGiftSendNum;
    @NonNull
    public final AppCompatTextView tvLikeNum;
    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * Arguments are positional: the root comes first, then the children in the same order bind
     * finds them, from cl_comment through tv_time. Several share a type, so swapping two of them,
     * such as the three ConstraintLayouts or the four image views, still compiles but binds the
     * wrong widget.
     */
    public MomentActionBarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatImageView appCompatImageView4, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull GiftTextView giftTextView, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4) {
        this.rootView = constraintLayout;
        this.clComment = constraintLayout2;
        this.clGift = constraintLayout3;
        this.clLike = constraintLayout4;
        this.ivComment = appCompatImageView;
        this.ivGift = appCompatImageView2;
        this.ivLike = appCompatImageView3;
        this.ivSee = appCompatImageView4;
        this.tvCommentNum = appCompatTextView;
        this.tvGiftNum = appCompatTextView2;
        this.tvGiftSendNum = giftTextView;
        this.tvLikeNum = appCompatTextView3;
        this.tvTime = appCompatTextView4;
    }

    /**
     * getRoot and getView return the same root, so callers of either ViewProvider method receive
     * the identical ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static MomentActionBarBinding bind(@NonNull View view) {
        // Each lookup runs only if the previous one succeeded, and id is overwritten just before
        // it, so when a branch fails id still holds the missing view. If iv_like is absent, for
        // example, the exception names id/iv_like and the later children are never looked up.
        int id = R.id.cl_comment;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(view, id);
        if (constraintLayout != null) {
            id = R.id.cl_gift;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findView(view, id);
            if (constraintLayout2 != null) {
                id = R.id.cl_like;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewFinder.findView(view, id);
                if (constraintLayout3 != null) {
                    id = R.id.iv_comment;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(view, id);
                    if (appCompatImageView != null) {
                        id = R.id.iv_gift;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findView(view, id);
                        if (appCompatImageView2 != null) {
                            id = R.id.iv_like;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findView(view, id);
                            if (appCompatImageView3 != null) {
                                id = R.id.iv_see;
                                AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewFinder.findView(view, id);
                                if (appCompatImageView4 != null) {
                                    id = R.id.tv_comment_num;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(view, id);
                                    if (appCompatTextView != null) {
                                        id = R.id.tv_gift_num;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findView(view, id);
                                        if (appCompatTextView2 != null) {
                                            id = R.id.tv_gift_send_num;
                                            GiftTextView giftTextView = (GiftTextView) ViewFinder.findView(view, id);
                                            if (giftTextView != null) {
                                                id = R.id.tv_like_num;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findView(view, id);
                                                if (appCompatTextView3 != null) {
                                                    id = R.id.tv_time;
                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewFinder.findView(view, id);
                                                    if (appCompatTextView4 != null) {
                                                        // The root cast assumes the layout's outermost
                                                        // element is a ConstraintLayout; any other root type
                                                        // throws ClassCastException here, after all children
                                                        // were found.
                                                        return new MomentActionBarBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, constraintLayout3, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatTextView, appCompatTextView2, giftTextView, appCompatTextView3, appCompatTextView4);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null; getResourceName turns the stored id
        // into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
