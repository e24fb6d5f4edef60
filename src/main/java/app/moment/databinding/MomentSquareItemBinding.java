/*
 * Binds a square item layout: a ConstraintLayout root holding user info, a topic layout, a photo
 * grid, like text, two reply rows inside a reply container, two Space views, a WeAnimView
 * background and an included action bar. The action bar is not a single widget but a nested
 * MomentActionBarBinding, obtained by passing the included view to that class's bind. bind walks
 * eleven outer ids in a fixed order. inflate loads item_moment_square and hands its root to bind,
 * so both routes share the same checks.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.moment.R;
import com.lanlatix.weparty.moment.widget.ExpandTopicLayout;
import com.lanlatix.weparty.moment.widget.ExpandTopicReplyLayout;
import com.lanlatix.weparty.moment.widget.MomentLikeTextView;
import com.lanlatix.weparty.moment.widget.MomentMemberInfoView;
import com.lanlatix.weparty.moment.widget.MomentNinePhotoView;

public final class MomentSquareItemBinding implements ViewProvider {
    @NonNull
    public final WeAnimView backgroundView;
    @NonNull
    public final MomentLikeTextView likeTxt;
    /**
     * Holds the binding of the included view with id il_like_comment, so its children are reached
     * through this field's own members, for example likeTypeView.tvTime.
     */
    @NonNull
    public final MomentActionBarBinding likeTypeView;
    @NonNull
    public final MomentNinePhotoView niv;
    @NonNull
    public final ExpandTopicReplyLayout reply1;
    @NonNull
    public final ExpandTopicReplyLayout reply2;
    @NonNull
    public final ConstraintLayout replyView;
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Two Space fields differ from their ids: separateLine comes from s_line and sLineVertical
     * from v_line.
     */
    @NonNull
    public final Space separateLine;
    @NonNull
    public final Space sLineVertical;
    @NonNull
    public final ExpandTopicLayout topic;
    @NonNull
    public final MomentMemberInfoView userInfoView;

    /**
     * Parameter order differs from field declaration order. After the root come the reply
     * container, topic, action bar binding, user info, like text, photo grid, s_line space, both
     * replies, v_line space and background, mirroring the lookup order in bind. Two Space and two
     * ExpandTopicReplyLayout parameters share types, so mixing them up compiles silently.
     */
    public MomentSquareItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ExpandTopicLayout expandTopicLayout, @NonNull MomentActionBarBinding momentActionBarBinding, @NonNull MomentMemberInfoView momentMemberInfoView, @NonNull MomentLikeTextView momentLikeTextView, @NonNull MomentNinePhotoView momentNinePhotoView, @NonNull Space space, @NonNull ExpandTopicReplyLayout expandTopicReplyLayout, @NonNull ExpandTopicReplyLayout expandTopicReplyLayout2, @NonNull Space space2, @NonNull WeAnimView weAnimView) {
        this.rootView = constraintLayout;
        this.replyView = constraintLayout2;
        this.topic = expandTopicLayout;
        this.likeTypeView = momentActionBarBinding;
        this.userInfoView = momentMemberInfoView;
        this.likeTxt = momentLikeTextView;
        this.niv = momentNinePhotoView;
        this.separateLine = space;
        this.reply1 = expandTopicReplyLayout;
        this.reply2 = expandTopicReplyLayout2;
        this.sLineVertical = space2;
        this.backgroundView = weAnimView;
    }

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
    public static MomentSquareItemBinding bind(@NonNull View view) {
        int id = R.id.cl_reply;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(view, id);
        if (constraintLayout != null) {
            id = R.id.el_content;
            ExpandTopicLayout expandTopicLayout = (ExpandTopicLayout) ViewFinder.findView(view, id);
            if (expandTopicLayout != null) {
                id = R.id.il_like_comment;
                // The included view is fetched as a plain View and then bound by
                // MomentActionBarBinding.bind. If one of its inner children is missing, that call
                // throws its own exception naming the inner id, and the remaining outer ids are
                // never checked.
                View likeCommentView = ViewFinder.findView(view, id);
                if (likeCommentView != null) {
                    MomentActionBarBinding momentActionBarBindingBind = MomentActionBarBinding.bind(likeCommentView);
                    // id is reset after the nested bind, so a later failure here reports an outer
                    // id such as il_user rather than one from the action bar.
                    id = R.id.il_user;
                    MomentMemberInfoView momentMemberInfoView = (MomentMemberInfoView) ViewFinder.findView(view, id);
                    if (momentMemberInfoView != null) {
                        id = R.id.mltv_like;
                        MomentLikeTextView momentLikeTextView = (MomentLikeTextView) ViewFinder.findView(view, id);
                        if (momentLikeTextView != null) {
                            id = R.id.niv_photo;
                            MomentNinePhotoView momentNinePhotoView = (MomentNinePhotoView) ViewFinder.findView(view, id);
                            if (momentNinePhotoView != null) {
                                id = R.id.s_line;
                                Space space = (Space) ViewFinder.findView(view, id);
                                if (space != null) {
                                    id = R.id.tv_reply_1;
                                    ExpandTopicReplyLayout expandTopicReplyLayout = (ExpandTopicReplyLayout) ViewFinder.findView(view, id);
                                    if (expandTopicReplyLayout != null) {
                                        id = R.id.tv_reply_2;
                                        ExpandTopicReplyLayout expandTopicReplyLayout2 = (ExpandTopicReplyLayout) ViewFinder.findView(view, id);
                                        if (expandTopicReplyLayout2 != null) {
                                            id = R.id.v_line;
                                            Space space2 = (Space) ViewFinder.findView(view, id);
                                            if (space2 != null) {
                                                id = R.id.wav_bg;
                                                WeAnimView weAnimView = (WeAnimView) ViewFinder.findView(view, id);
                                                if (weAnimView != null) {
                                                    // The outer view is cast to ConstraintLayout only
                                                    // after all eleven lookups succeed.
                                                    return new MomentSquareItemBinding((ConstraintLayout) view, constraintLayout, expandTopicLayout, momentActionBarBindingBind, momentMemberInfoView, momentLikeTextView, momentNinePhotoView, space, expandTopicReplyLayout, expandTopicReplyLayout2, space2, weAnimView);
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
        // This is reached when any outer lookup returned null. For example, if tv_reply_2 is
        // absent while tv_reply_1 exists, id still holds tv_reply_2 and the message ends in
        // id/tv_reply_2.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MomentSquareItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated detached from the parent so the item's own ConstraintLayout root
        // is returned; attachToParent true with a null parent throws on addView.
        View viewInflate = layoutInflater.inflate(R.layout.item_moment_square, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
