/*
 * Collects the views of the item_rank layout into one object of final fields, so a caller can
 * reach each child without looking it up again. inflate builds the view tree from that layout and
 * passes it to bind. bind finds each required child by ID in a fixed order, and it either returns
 * a filled RankItemBinding or throws an exception that names the first ID it could not find. The
 * root view is stored twice, as rootLayout and as containerLayout, and getView returns it.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.rank.ranklist.view.RankLiveMark;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the cl_label child view, not the root; the root is held by rootLayout and
     * containerLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayoutAlt;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final NetworkImageView nationalFlag;

    @NonNull
    public final AppCompatImageView vipTagIcon;

    /**
     * bind passes the same argument for this field and for rootLayout, so both fields refer to the
     * cast root view.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final RankLiveMark liveMark;

    @NonNull
    public final UserSvipLevelView svipLevelView;

    @NonNull
    public final UserNameTextView nicknameText;

    @NonNull
    public final AppCompatTextView rankText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final UserLevelView userLevelView;

    public RankItemBinding(@NonNull ConstraintLayout rootView,
                           @NonNull ConstraintLayout rootLayoutAlt, @NonNull AvatarView avatar,
                           @NonNull NetworkImageView nationalFlag,
                           @NonNull AppCompatImageView vipTagIcon,
                           @NonNull ConstraintLayout containerLayout, @NonNull RankLiveMark liveMark,
                           @NonNull UserSvipLevelView svipLevelView, @NonNull UserNameTextView nicknameText,
                           @NonNull AppCompatTextView rankText, @NonNull AppCompatTextView valueText,
                           @NonNull UserLevelView userLevelView) {
        // The constructor stores each argument as given. The @NonNull annotations are not checked
        // at run time, so only the null checks in bind ensure that every field is filled.
        this.rootLayout = rootView;
        this.rootLayoutAlt = rootLayoutAlt;
        this.avatar = avatar;
        this.nationalFlag = nationalFlag;
        this.vipTagIcon = vipTagIcon;
        this.containerLayout = containerLayout;
        this.liveMark = liveMark;
        this.svipLevelView = svipLevelView;
        this.nicknameText = nicknameText;
        this.rankText = rankText;
        this.valueText = valueText;
        this.userLevelView = userLevelView;
    }

    /**
     * Satisfies ViewProvider by returning the root, which is the same object that containerLayout
     * holds.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootLayout;
    }

    @NonNull
    public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflates with attachToRoot false, so the inflater can still build layout params for the
        // root from parent while attaching is left to the next step. When attachToParent is true,
        // parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so when a check breaks out of this labelled
        // block, id still holds the ID that failed. For example, if iv_avatar and tv_rank are both
        // absent, the break after iv_avatar fires and only that name is reported.
        missingId: {
            id = R.id.cl_label;
            ConstraintLayout rootLayoutAlt = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (rootLayoutAlt == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_national_flag;
            NetworkImageView nationalFlag = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (nationalFlag == null) {
                break missingId;
            }

            id = R.id.iv_vip_tag;
            AppCompatImageView vipTagIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (vipTagIcon == null) {
                break missingId;
            }

            // The root itself is cast, not looked up. A root that is not a ConstraintLayout
            // therefore fails here with ClassCastException, but only after the first four lookups
            // have passed.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.live_mark;
            RankLiveMark liveMark = (RankLiveMark) ViewFinder.findView(rootView, id);
            if (liveMark == null) {
                break missingId;
            }

            id = R.id.svip_level_view;
            UserSvipLevelView svipLevelView = (UserSvipLevelView) ViewFinder.findView(rootView, id);
            if (svipLevelView == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            UserNameTextView nicknameText = (UserNameTextView) ViewFinder.findView(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            AppCompatTextView rankText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (rankText == null) {
                break missingId;
            }

            id = R.id.tv_value;
            AppCompatTextView valueText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.user_level_view;
            UserLevelView userLevelView = (UserLevelView) ViewFinder.findView(rootView, id);
            if (userLevelView == null) {
                break missingId;
            }

            // containerLayout is passed both as the root argument and as the container argument.
            return new RankItemBinding(containerLayout, rootLayoutAlt, avatar, nationalFlag,
                    vipTagIcon, containerLayout, liveMark, svipLevelView, nicknameText, rankText, valueText,
                    userLevelView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full name,
        // of the form package:id/entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
