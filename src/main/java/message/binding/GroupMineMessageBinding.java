/*
 * Connects the views of the item_group_message_mine layout to typed final fields, covering the
 * avatar, role and gender icons, level view, progress bar, message texts and time line. inflate
 * creates the layout detached, optionally attaches it, then passes the root to bind. bind resolves
 * twelve child ids sequentially and constructs the binding only when each one is found. Otherwise
 * it throws a NullPointerException naming the first unresolved id. Field names mostly mirror
 * layout ids, but not for every field.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class GroupMineMessageBinding implements ViewProvider {
    /**
     * Layout root, returned by getView. bind casts the root it is given, so the top element must
     * be a ConstraintLayout or binding fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the view with id iv_avatar, not an id named avatar, as the first lookup in bind
     * shows.
     */
    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatImageView ivFamilyLeader;

    @NonNull
    public final AppCompatImageView ivFamilyManager;

    @NonNull
    public final AppCompatImageView ivGender;

    @NonNull
    public final ConstraintLayout layoutMsgContent;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final ProgressBar pbMsgState;

    @NonNull
    public final AppCompatTextView tvMsgContent;

    @NonNull
    public final AppCompatTextView tvMsgLink;

    @NonNull
    public final AppCompatTextView tvMsgTitle;

    @NonNull
    public final UserNameTextView tvNickName;

    /**
     * Typed as TextView rather than AppCompatTextView, so its lookup casts only to TextView.
     */
    @NonNull
    public final TextView tvTimeLine;

    /**
     * Assigns the thirteen references without checks. Many parameters share a type, so callers
     * must match this order exactly; the compiler would not catch a swap.
     */
    public GroupMineMessageBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull AppCompatImageView ivFamilyLeader,
            @NonNull AppCompatImageView ivFamilyManager, @NonNull AppCompatImageView ivGender,
            @NonNull ConstraintLayout layoutMsgContent, @NonNull UserLevelView levelView,
            @NonNull ProgressBar pbMsgState, @NonNull AppCompatTextView tvMsgContent,
            @NonNull AppCompatTextView tvMsgLink, @NonNull AppCompatTextView tvMsgTitle,
            @NonNull UserNameTextView tvNickName, @NonNull TextView tvTimeLine) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.ivFamilyLeader = ivFamilyLeader;
        this.ivFamilyManager = ivFamilyManager;
        this.ivGender = ivGender;
        this.layoutMsgContent = layoutMsgContent;
        this.levelView = levelView;
        this.pbMsgState = pbMsgState;
        this.tvMsgContent = tvMsgContent;
        this.tvMsgLink = tvMsgLink;
        this.tvMsgTitle = tvMsgTitle;
        this.tvNickName = tvNickName;
        this.tvTimeLine = tvTimeLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static GroupMineMessageBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so its last assigned value is still available after a
        // break, identifying which lookup returned null.
        int id;
        missingId: {
            // Lookups run in the fixed order below. If iv_avatar and iv_family_leader are found
            // but iv_family_manager is not, id holds R.id.iv_family_manager at the break, and that
            // name appears in the exception.
            id = R.id.iv_avatar;
            AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_family_leader;
            AppCompatImageView ivFamilyLeader = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivFamilyLeader == null) {
                break missingId;
            }

            id = R.id.iv_family_manager;
            AppCompatImageView ivFamilyManager = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivFamilyManager == null) {
                break missingId;
            }

            id = R.id.iv_gender;
            AppCompatImageView ivGender = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.layout_msg_content;
            ConstraintLayout layoutMsgContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (layoutMsgContent == null) {
                break missingId;
            }

            id = R.id.level_view;
            UserLevelView levelView = (UserLevelView) ViewFinder.findView(rootView, id);
            if (levelView == null) {
                break missingId;
            }

            // The state indicator is bound as a ProgressBar. The view declared with pb_msg_state
            // must be a ProgressBar or a subclass, or the cast fails.
            id = R.id.pb_msg_state;
            ProgressBar pbMsgState = (ProgressBar) ViewFinder.findView(rootView, id);
            if (pbMsgState == null) {
                break missingId;
            }

            id = R.id.tv_msg_content;
            AppCompatTextView tvMsgContent = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvMsgContent == null) {
                break missingId;
            }

            id = R.id.tv_msg_link;
            AppCompatTextView tvMsgLink = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvMsgLink == null) {
                break missingId;
            }

            id = R.id.tv_msg_title;
            AppCompatTextView tvMsgTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvMsgTitle == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            UserNameTextView tvNickName = (UserNameTextView) ViewFinder.findView(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_time_line;
            TextView tvTimeLine = (TextView) ViewFinder.findView(rootView, id);
            if (tvTimeLine == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The root is cast and passed first,
            // followed by the children in constructor order.
            return new GroupMineMessageBinding((ConstraintLayout) rootView, avatar, ivFamilyLeader,
                    ivFamilyManager, ivGender, layoutMsgContent, levelView, pbMsgState,
                    tvMsgContent, tvMsgLink, tvMsgTitle, tvNickName, tvTimeLine);
        }
        // Resolves the retained id to its resource name so the exception message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GroupMineMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root rather than the parent, which
        // is what bind expects, while the parent still provides layout parameters.
        View root = inflater.inflate(R.layout.item_group_message_mine, parent, false);
        // Manual attach step. parent must be non-null when attachToParent is true, because addView
        // is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
