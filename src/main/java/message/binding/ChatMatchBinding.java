/*
 * Binds the views of the activity_chat_match layout to final, typed fields through the same
 * inflate, bind and constructor path as ChatDetailBinding, but with no nested bindings. bind looks
 * up thirteen children by id in a fixed order, stops at the first null and throws with that id's
 * resource name. Only when all thirteen are found does it build the object around the root
 * ConstraintLayout, which getView then returns.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.message.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Every field is final and set once, so a new ChatMatchBinding is needed to point at a different
 * inflated tree.
 */
public final class ChatMatchBinding implements ViewProvider {
    @NonNull
    public final AvatarView avatarIv;
    @NonNull
    public final NetworkImageView bg;
    @NonNull
    public final AppCompatTextView chatMatchResult;
    @NonNull
    public final AppCompatTextView chatMatchStatus;
    @NonNull
    public final AppCompatTextView chatRule;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final NetworkImageView matchFailedIc;
    @NonNull
    public final AppCompatTextView remainTimes;
    @NonNull
    public final ConstraintLayout rematchBtn;
    @NonNull
    public final WenextSvgaView svgaIv;
    @NonNull
    public final AppCompatTextView text;
    @NonNull
    public final CommonTopBar topBar;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Arguments are positional, in id order after the root. Five AppCompatTextView, three
     * ConstraintLayout counting the root, and two NetworkImageView share types, so reordering them
     * still compiles but binds the wrong widgets. For example, swapping the third and fourth
     * arguments exchanges chatMatchResult and chatMatchStatus.
     */
    public ChatMatchBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AvatarView avatarView, @NonNull NetworkImageView networkImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView appCompatImageView, @NonNull NetworkImageView networkImageView2, @NonNull AppCompatTextView appCompatTextView4, @NonNull ConstraintLayout constraintLayout3, @NonNull WenextSvgaView wenextSvgaView, @NonNull AppCompatTextView appCompatTextView5, @NonNull CommonTopBar commonTopBar) {
        this.root = constraintLayout;
        this.avatarIv = avatarView;
        this.bg = networkImageView;
        this.chatMatchResult = appCompatTextView;
        this.chatMatchStatus = appCompatTextView2;
        this.chatRule = appCompatTextView3;
        this.contentLayout = constraintLayout2;
        this.icon = appCompatImageView;
        this.matchFailedIc = networkImageView2;
        this.remainTimes = appCompatTextView4;
        this.rematchBtn = constraintLayout3;
        this.svgaIv = wenextSvgaView;
        this.text = appCompatTextView5;
        this.topBar = commonTopBar;
    }

    @NonNull
    public static ChatMatchBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress, so after a null result the throw below
        // reports exactly that view. For example, if bg is found but chat_match_result is missing,
        // the message names chat_match_result.
        int id = R.id.avatar_iv;
        AvatarView avatarView = (AvatarView) ViewFinder.findView(view, id);
        if (avatarView != null) {
            id = R.id.bg;
            NetworkImageView networkImageView = (NetworkImageView) ViewFinder.findView(view, id);
            if (networkImageView != null) {
                id = R.id.chat_match_result;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(view, id);
                if (appCompatTextView != null) {
                    id = R.id.chat_match_status;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findView(view, id);
                    if (appCompatTextView2 != null) {
                        id = R.id.chat_rule;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findView(view, id);
                        if (appCompatTextView3 != null) {
                            id = R.id.content_layout;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(view, id);
                            if (constraintLayout != null) {
                                id = R.id.icon;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(view, id);
                                if (appCompatImageView != null) {
                                    id = R.id.match_failed_ic;
                                    NetworkImageView networkImageView2 = (NetworkImageView) ViewFinder.findView(view, id);
                                    if (networkImageView2 != null) {
                                        id = R.id.remain_times;
                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewFinder.findView(view, id);
                                        if (appCompatTextView4 != null) {
                                            id = R.id.rematch_btn;
                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findView(view, id);
                                            if (constraintLayout2 != null) {
                                                id = R.id.svga_iv;
                                                WenextSvgaView wenextSvgaView = (WenextSvgaView) ViewFinder.findView(view, id);
                                                if (wenextSvgaView != null) {
                                                    id = R.id.text;
                                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewFinder.findView(view, id);
                                                    if (appCompatTextView5 != null) {
                                                        id = R.id.top_bar;
                                                        CommonTopBar commonTopBar = (CommonTopBar) ViewFinder.findView(view, id);
                                                        if (commonTopBar != null) {
                                                            // The argument view is cast to ConstraintLayout
                                                            // here, so binding a tree whose top element is
                                                            // another class fails with ClassCastException even
                                                            // if all children exist.
                                                            return new ChatMatchBinding((ConstraintLayout) view, avatarView, networkImageView, appCompatTextView, appCompatTextView2, appCompatTextView3, constraintLayout, appCompatImageView, networkImageView2, appCompatTextView4, constraintLayout2, wenextSvgaView, appCompatTextView5, commonTopBar);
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
        }
        // Reached through whichever nested if first saw null; getResourceName gives the
        // package:type/entry form of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ChatMatchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Parentless inflation: the root's layout_ attributes produce no LayoutParams until the
        // caller attaches the view to a container.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.root;
    }

    /**
     * viewGroup may be null only when attachToParent is false; when it is true, addView is called
     * on viewGroup without a check.
     */
    @NonNull
    public static ChatMatchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root itself, which bind requires,
        // while the passed parent still supplies LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.activity_chat_match, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding runs after any attach, so a missing view throws with the root already inside
        // viewGroup.
        return bind(inflate);
    }
}
