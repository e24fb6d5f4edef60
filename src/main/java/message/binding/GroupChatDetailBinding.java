/*
 * Holds typed references to the seventeen child views of the activity_group_chat_detail layout
 * plus its ConstraintLayout root. Either inflate overload builds the tree and hands the root to
 * bind. bind finds each required view by id and builds the binding only when none is missing. The
 * one-argument overload inflates with no parent and never attaches, and getView returns the root.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.message.R;

public final class GroupChatDetailBinding implements ViewProvider {
    /**
     * Root of the tree; it is not looked up by id but is the view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView announcementContent;

    @NonNull
    public final ConstraintLayout announcementLayout;

    @NonNull
    public final AppCompatImageView backIv;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final AppCompatImageView btnKeyboard;

    @NonNull
    public final AppCompatTextView btnSend;

    @NonNull
    public final EditText etMsg;

    /**
     * Only the container is held here; this binding places no fragment in it.
     */
    @NonNull
    public final FragmentContainerView fvBottom;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivTask;

    @NonNull
    public final AppCompatImageView ivTrumpet;

    @NonNull
    public final AppCompatImageView mediaInputIv;

    @NonNull
    public final AppCompatTextView memberNumTv;

    @NonNull
    public final AppCompatImageView moreIv;

    /**
     * Only held here; this class sets no adapter or layout manager on the list.
     */
    @NonNull
    public final RecyclerView rvMessageList;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final ConstraintLayout topBarLayout;

    /**
     * Arguments follow the same order as the lookups in bind, which is alphabetical by id name. A
     * new view must be added to the fields, this parameter list, the assignments and the call in
     * bind, each in the matching position.
     */
    public GroupChatDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView announcementContent, @NonNull ConstraintLayout announcementLayout,
            @NonNull AppCompatImageView backIv, @NonNull LinearLayout bottomLayout,
            @NonNull AppCompatImageView btnKeyboard, @NonNull AppCompatTextView btnSend,
            @NonNull EditText etMsg, @NonNull FragmentContainerView fvBottom,
            @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivTask,
            @NonNull AppCompatImageView ivTrumpet, @NonNull AppCompatImageView mediaInputIv,
            @NonNull AppCompatTextView memberNumTv, @NonNull AppCompatImageView moreIv,
            @NonNull RecyclerView rvMessageList, @NonNull AppCompatTextView titleTv,
            @NonNull ConstraintLayout topBarLayout) {
        this.rootView = rootView;
        this.announcementContent = announcementContent;
        this.announcementLayout = announcementLayout;
        this.backIv = backIv;
        this.bottomLayout = bottomLayout;
        this.btnKeyboard = btnKeyboard;
        this.btnSend = btnSend;
        this.etMsg = etMsg;
        this.fvBottom = fvBottom;
        this.ivArrow = ivArrow;
        this.ivTask = ivTask;
        this.ivTrumpet = ivTrumpet;
        this.mediaInputIv = mediaInputIv;
        this.memberNumTv = memberNumTv;
        this.moreIv = moreIv;
        this.rvMessageList = rvMessageList;
        this.titleTv = titleTv;
        this.topBarLayout = topBarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static GroupChatDetailBinding bind(@NonNull View rootView) {
        int id;
        // Seventeen nested checks share one id variable, which is set just before each lookup. The
        // first null drops out of every enclosing if to the throw below, with id still holding the
        // view that was missing. Only the earliest missing view in this order is reported: if both
        // et_msg and title_tv are absent, the message names et_msg, and the absence of title_tv
        // surfaces only once et_msg exists.
        missingId: {
            id = R.id.announcement_content;
            TextView announcementContent = ViewFinder.findView(rootView, id);
            if (announcementContent != null) {
                id = R.id.announcement_layout;
                ConstraintLayout announcementLayout = ViewFinder.findView(rootView, id);
                if (announcementLayout != null) {
                    id = R.id.back_iv;
                    AppCompatImageView backIv = ViewFinder.findView(rootView, id);
                    if (backIv != null) {
                        id = R.id.bottom_layout;
                        LinearLayout bottomLayout = ViewFinder.findView(rootView, id);
                        if (bottomLayout != null) {
                            id = R.id.btn_keyboard;
                            AppCompatImageView btnKeyboard = ViewFinder.findView(rootView, id);
                            if (btnKeyboard != null) {
                                id = R.id.btn_send;
                                AppCompatTextView btnSend = ViewFinder.findView(rootView, id);
                                if (btnSend != null) {
                                    id = R.id.et_msg;
                                    EditText etMsg = ViewFinder.findView(rootView, id);
                                    if (etMsg != null) {
                                        id = R.id.fv_bottom;
                                        FragmentContainerView fvBottom = ViewFinder.findView(rootView, id);
                                        if (fvBottom != null) {
                                            id = R.id.iv_arrow;
                                            AppCompatImageView ivArrow = ViewFinder.findView(rootView, id);
                                            if (ivArrow != null) {
                                                id = R.id.iv_task;
                                                AppCompatImageView ivTask = ViewFinder.findView(rootView, id);
                                                if (ivTask != null) {
                                                    id = R.id.iv_trumpet;
                                                    AppCompatImageView ivTrumpet = ViewFinder.findView(rootView, id);
                                                    if (ivTrumpet != null) {
                                                        id = R.id.media_input_iv;
                                                        AppCompatImageView mediaInputIv = ViewFinder.findView(rootView, id);
                                                        if (mediaInputIv != null) {
                                                            id = R.id.member_num_tv;
                                                            AppCompatTextView memberNumTv = ViewFinder.findView(rootView, id);
                                                            if (memberNumTv != null) {
                                                                id = R.id.more_iv;
                                                                AppCompatImageView moreIv = ViewFinder.findView(rootView, id);
                                                                if (moreIv != null) {
                                                                    id = R.id.rv_message_list;
                                                                    RecyclerView rvMessageList = ViewFinder.findView(rootView, id);
                                                                    if (rvMessageList != null) {
                                                                        id = R.id.title_tv;
                                                                        AppCompatTextView titleTv = ViewFinder.findView(rootView, id);
                                                                        if (titleTv != null) {
                                                                            id = R.id.top_bar_layout;
                                                                            ConstraintLayout topBarLayout = ViewFinder.findView(rootView, id);
                                                                            if (topBarLayout != null) {
                                                                                // Reached only when all seventeen lookups returned
                                                                                // non-null; the cast fails with ClassCastException
                                                                                // if the root passed in is not a ConstraintLayout.
                                                                                return new GroupChatDetailBinding((ConstraintLayout) rootView, announcementContent, announcementLayout, backIv, bottomLayout, btnKeyboard, btnSend, etMsg, fvBottom, ivArrow, ivTask, ivTrumpet, mediaInputIv, memberNumTv, moreIv, rvMessageList, titleTv, topBarLayout);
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
                        }
                    }
                }
            }
            // Leaving the labelled block here is equivalent to falling off its end; either way,
            // control reaches the code that reports the missing id.
            break missingId;
        }
        // getResourceName converts the stored int into the id's resource name so the exception
        // text identifies the view; it throws Resources.NotFoundException instead if the id has no
        // resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    /**
     * Same as the three-argument inflate with no parent and attachToParent false; with no parent,
     * the inflater builds no layout params for the root from its layout attributes.
     */
    @NonNull
    public static GroupChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupChatDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because with true the inflater would
        // return parent and bind would search from parent instead of the layout root; parent is
        // still passed so the root's layout params suit it.
        View root = inflater.inflate(R.layout.activity_group_chat_detail, parent, false);
        // A null parent with attachToParent true fails with NullPointerException at addView, after
        // inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
