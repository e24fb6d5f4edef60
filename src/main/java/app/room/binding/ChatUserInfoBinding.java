/*
 * Holds typed references to the root and the fourteen child views of the chat user info layout, so
 * callers use fields instead of looking views up by id. inflate creates the layout and passes its
 * root to bind. bind resolves each child in a fixed order, stops at the first one it cannot find,
 * and throws with that view's resource name. The constructor only stores what it is given, so the
 * non-null guarantee for each child comes from bind's checks. getView hands back the same root for
 * the ViewProvider contract.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.roomlevel.view.RoomMemberLevelLabelView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.profile.view.MerchantLabelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.rank.view.MarkProfileView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class ChatUserInfoBinding implements ViewProvider {
    /**
     * Root of the bound layout. It is typed ConstraintLayout because bind casts the root view to
     * that class, so a layout whose root is any other class fails in bind with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final ConstraintLayout medalLayout;
    @NonNull
    public final HorizontalScrollView medalScrollView;
    @NonNull
    public final HorizontalScrollView markViewsScrollView;
    @NonNull
    public final AppCompatImageView officialIcon;
    @NonNull
    public final AppCompatImageView roomAdminIcon;
    @NonNull
    public final UserLevelView levelView;
    @NonNull
    public final MerchantLabelView merchantLabel;
    @NonNull
    public final MarkProfileView markProfile;
    @NonNull
    public final UserNameTextView nameView;
    @NonNull
    public final RoomMemberLevelLabelView roomLevelLabelView;
    @NonNull
    public final AppCompatTextView newText;
    @NonNull
    public final MedalProfileView medalProfile;
    @NonNull
    public final UserSvipLevelView svipLevelView;

    /**
     * Stores the views without checking them; the null checks live in bind, so code calling this
     * constructor directly must supply real views itself.
     */
    public ChatUserInfoBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar, @NonNull ConstraintLayout medalLayout, @NonNull HorizontalScrollView medalScrollView, @NonNull HorizontalScrollView markViewsScrollView, @NonNull AppCompatImageView officialIcon, @NonNull AppCompatImageView roomAdminIcon, @NonNull UserLevelView levelView, @NonNull MerchantLabelView merchantLabel, @NonNull MarkProfileView markProfile, @NonNull UserNameTextView nameView, @NonNull RoomMemberLevelLabelView roomLevelLabelView, @NonNull AppCompatTextView newText, @NonNull MedalProfileView medalProfile, @NonNull UserSvipLevelView svipLevelView) {
        this.root = root;
        this.avatar = avatar;
        this.medalLayout = medalLayout;
        this.medalScrollView = medalScrollView;
        this.markViewsScrollView = markViewsScrollView;
        this.officialIcon = officialIcon;
        this.roomAdminIcon = roomAdminIcon;
        this.levelView = levelView;
        this.merchantLabel = merchantLabel;
        this.markProfile = markProfile;
        this.nameView = nameView;
        this.roomLevelLabelView = roomLevelLabelView;
        this.newText = newText;
        this.medalProfile = medalProfile;
        this.svipLevelView = svipLevelView;
    }

    /**
     * Returns the same stored root on every call, so changes made through it, such as visibility,
     * apply to the whole bound layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static ChatUserInfoBinding bind(@NonNull View rootView) {
        // Set to each id just before its lookup, so when the block is left by break it still holds
        // the id of the view that was missing.
        int viewId;
        // Labeled block used as a single failure exit: any null lookup breaks out to the throw
        // below, while success returns from inside, so the throw is reached only when a view is
        // missing.
        missingId: {
            viewId = R.id.avatar;
            // Each result is cast to the class its field expects; a view that has the right id but
            // another class throws ClassCastException here, not the missing-view error.
            AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, viewId);
            if (avatar == null) break missingId;

            viewId = R.id.cl_medal;
            ConstraintLayout medalLayout = (ConstraintLayout) ViewFinder.findView(rootView, viewId);
            if (medalLayout == null) break missingId;

            viewId = R.id.hsv_madel;
            HorizontalScrollView medalScrollView = (HorizontalScrollView) ViewFinder.findView(rootView, viewId);
            if (medalScrollView == null) break missingId;

            viewId = R.id.hsv_markviews;
            HorizontalScrollView markViewsScrollView = (HorizontalScrollView) ViewFinder.findView(rootView, viewId);
            if (markViewsScrollView == null) break missingId;

            viewId = R.id.iv_official;
            AppCompatImageView officialIcon = (AppCompatImageView) ViewFinder.findView(rootView, viewId);
            if (officialIcon == null) break missingId;

            viewId = R.id.iv_room_admin;
            AppCompatImageView roomAdminIcon = (AppCompatImageView) ViewFinder.findView(rootView, viewId);
            if (roomAdminIcon == null) break missingId;

            viewId = R.id.level_view;
            UserLevelView levelView = (UserLevelView) ViewFinder.findView(rootView, viewId);
            if (levelView == null) break missingId;

            viewId = R.id.merchant_label;
            MerchantLabelView merchantLabel = (MerchantLabelView) ViewFinder.findView(rootView, viewId);
            if (merchantLabel == null) break missingId;

            viewId = R.id.mpv_mark;
            MarkProfileView markProfile = (MarkProfileView) ViewFinder.findView(rootView, viewId);
            if (markProfile == null) break missingId;

            viewId = R.id.name;
            UserNameTextView nameView = (UserNameTextView) ViewFinder.findView(rootView, viewId);
            if (nameView == null) break missingId;

            viewId = R.id.room_level_label_view;
            RoomMemberLevelLabelView roomLevelLabelView = (RoomMemberLevelLabelView) ViewFinder.findView(rootView, viewId);
            if (roomLevelLabelView == null) break missingId;

            viewId = R.id.tv_new;
            AppCompatTextView newText = (AppCompatTextView) ViewFinder.findView(rootView, viewId);
            if (newText == null) break missingId;

            viewId = R.id.v_medal_profile;
            MedalProfileView medalProfile = (MedalProfileView) ViewFinder.findView(rootView, viewId);
            if (medalProfile == null) break missingId;

            viewId = R.id.v_s_vip_level;
            UserSvipLevelView svipLevelView = (UserSvipLevelView) ViewFinder.findView(rootView, viewId);
            if (svipLevelView == null) break missingId;

            // Reached only when all fourteen lookups found a view. The root itself is cast rather
            // than looked up.
            return new ChatUserInfoBinding((ConstraintLayout) rootView, avatar, medalLayout,
                    medalScrollView, markViewsScrollView, officialIcon, roomAdminIcon, levelView,
                    merchantLabel, markProfile, nameView, roomLevelLabelView, newText, medalProfile,
                    svipLevelView);
        }
        // getResourceName gives the full resource name instead of a raw integer. If avatar is
        // found but cl_medal is not, viewId still holds cl_medal's id and the message names it;
        // later ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ChatUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so a given parent can supply layout params for the
        // root without adding it yet; attaching is done explicitly below.
        View root = inflater.inflate(R.layout.layout_chat_user_info, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the newly inflated root whether or not it was attached, so the binding
        // wraps that root and not the parent.
        return bind(root);
    }

}
