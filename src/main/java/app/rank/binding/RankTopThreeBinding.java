/*
 * Holds references to every view in a three-slot layout. Each slot, numbered 1 to 3, has an
 * avatar, border, national flag, VIP tag, live mark, SVIP level view, nickname, value text and
 * user level view. Only bind creates it, from an already inflated ConstraintLayout root. bind
 * looks up 29 child IDs, grouped by kind and within each kind by slot, and stops at the first
 * lookup that returns null to throw with that ID's resource name. The slots are not symmetric:
 * only slots 2 and 3 have an avatar background, and slot 1's border is an animated view while the
 * others are plain images.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.rank.ranklist.view.RankLiveMark;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RankTopThreeBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AvatarView avatar1;

    @NonNull
    public final AvatarView avatar2;

    @NonNull
    public final AvatarView avatar3;

    /**
     * Animated backgrounds exist for slots 2 and 3 only; there is no slot 1 counterpart, so code
     * that loops over slots must handle slot 1 separately.
     */
    @NonNull
    public final WeAnimView avatarBg2;

    @NonNull
    public final WeAnimView avatarBg3;

    /**
     * Slot 1's border is a WeAnimView while slots 2 and 3 use AppCompatImageView, so the three
     * borders cannot be handled through one common type.
     */
    @NonNull
    public final WeAnimView avatarBorder1;

    @NonNull
    public final AppCompatImageView avatarBorder2;

    @NonNull
    public final AppCompatImageView avatarBorder3;

    @NonNull
    public final NetworkImageView nationalFlag1;

    @NonNull
    public final NetworkImageView nationalFlag2;

    @NonNull
    public final NetworkImageView nationalFlag3;

    @NonNull
    public final AppCompatImageView vipTag1;

    @NonNull
    public final AppCompatImageView vipTag2;

    @NonNull
    public final AppCompatImageView vipTag3;

    @NonNull
    public final RankLiveMark liveMark1;

    @NonNull
    public final RankLiveMark liveMark2;

    @NonNull
    public final RankLiveMark liveMark3;

    @NonNull
    public final UserSvipLevelView svipLevel1;

    @NonNull
    public final UserSvipLevelView svipLevel2;

    @NonNull
    public final UserSvipLevelView svipLevel3;

    @NonNull
    public final UserNameTextView nickname1;

    @NonNull
    public final UserNameTextView nickname2;

    @NonNull
    public final UserNameTextView nickname3;

    /**
     * The per-slot values are plain AppCompatTextView, kept separate from the UserNameTextView
     * nicknames above.
     */
    @NonNull
    public final AppCompatTextView value1;

    @NonNull
    public final AppCompatTextView value2;

    @NonNull
    public final AppCompatTextView value3;

    @NonNull
    public final UserLevelView userLevel1;

    @NonNull
    public final UserLevelView userLevel2;

    @NonNull
    public final UserLevelView userLevel3;

    /**
     * Takes the 30 references in the same order as the fields are declared: root first, then each
     * kind of view for slots 1 to 3. Adding a view means extending this list, the fields and bind
     * together.
     */
    public RankTopThreeBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar1,
            @NonNull AvatarView avatar2, @NonNull AvatarView avatar3, @NonNull WeAnimView avatarBg2,
            @NonNull WeAnimView avatarBg3, @NonNull WeAnimView avatarBorder1,
            @NonNull AppCompatImageView avatarBorder2, @NonNull AppCompatImageView avatarBorder3,
            @NonNull NetworkImageView nationalFlag1, @NonNull NetworkImageView nationalFlag2,
            @NonNull NetworkImageView nationalFlag3, @NonNull AppCompatImageView vipTag1,
            @NonNull AppCompatImageView vipTag2, @NonNull AppCompatImageView vipTag3,
            @NonNull RankLiveMark liveMark1, @NonNull RankLiveMark liveMark2,
            @NonNull RankLiveMark liveMark3, @NonNull UserSvipLevelView svipLevel1,
            @NonNull UserSvipLevelView svipLevel2, @NonNull UserSvipLevelView svipLevel3,
            @NonNull UserNameTextView nickname1, @NonNull UserNameTextView nickname2,
            @NonNull UserNameTextView nickname3, @NonNull AppCompatTextView value1,
            @NonNull AppCompatTextView value2, @NonNull AppCompatTextView value3,
            @NonNull UserLevelView userLevel1, @NonNull UserLevelView userLevel2,
            @NonNull UserLevelView userLevel3) {
        this.root = root;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.avatarBg2 = avatarBg2;
        this.avatarBg3 = avatarBg3;
        this.avatarBorder1 = avatarBorder1;
        this.avatarBorder2 = avatarBorder2;
        this.avatarBorder3 = avatarBorder3;
        this.nationalFlag1 = nationalFlag1;
        this.nationalFlag2 = nationalFlag2;
        this.nationalFlag3 = nationalFlag3;
        this.vipTag1 = vipTag1;
        this.vipTag2 = vipTag2;
        this.vipTag3 = vipTag3;
        this.liveMark1 = liveMark1;
        this.liveMark2 = liveMark2;
        this.liveMark3 = liveMark3;
        this.svipLevel1 = svipLevel1;
        this.svipLevel2 = svipLevel2;
        this.svipLevel3 = svipLevel3;
        this.nickname1 = nickname1;
        this.nickname2 = nickname2;
        this.nickname3 = nickname3;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.userLevel1 = userLevel1;
        this.userLevel2 = userLevel2;
        this.userLevel3 = userLevel3;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RankTopThreeBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; it stays set when a break leaves the block, so
        // the error path can name it.
        int id;
        // Every null lookup breaks here and skips the rest, so each call reports at most one
        // missing ID, even when several are absent.
        missingId: {
            id = R.id.iv_avatar_1;
            AvatarView avatar1 = ViewFinder.findView(rootView, id);
            if (avatar1 == null) {
                break missingId;
            }

            id = R.id.iv_avatar_2;
            AvatarView avatar2 = ViewFinder.findView(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = R.id.iv_avatar_3;
            AvatarView avatar3 = ViewFinder.findView(rootView, id);
            if (avatar3 == null) {
                break missingId;
            }

            // The background lookups start at slot 2, matching the fields; iv_avatar_bg_1 is never
            // searched.
            id = R.id.iv_avatar_bg_2;
            WeAnimView avatarBg2 = ViewFinder.findView(rootView, id);
            if (avatarBg2 == null) {
                break missingId;
            }

            id = R.id.iv_avatar_bg_3;
            WeAnimView avatarBg3 = ViewFinder.findView(rootView, id);
            if (avatarBg3 == null) {
                break missingId;
            }

            // Slot 1's border is fetched as WeAnimView, unlike slots 2 and 3 below, matching the
            // field types.
            id = R.id.iv_avatar_border_1;
            WeAnimView avatarBorder1 = ViewFinder.findView(rootView, id);
            if (avatarBorder1 == null) {
                break missingId;
            }

            id = R.id.iv_avatar_border_2;
            AppCompatImageView avatarBorder2 = ViewFinder.findView(rootView, id);
            if (avatarBorder2 == null) {
                break missingId;
            }

            id = R.id.iv_avatar_border_3;
            AppCompatImageView avatarBorder3 = ViewFinder.findView(rootView, id);
            if (avatarBorder3 == null) {
                break missingId;
            }

            id = R.id.iv_national_flag_1;
            NetworkImageView nationalFlag1 = ViewFinder.findView(rootView, id);
            if (nationalFlag1 == null) {
                break missingId;
            }

            id = R.id.iv_national_flag_2;
            NetworkImageView nationalFlag2 = ViewFinder.findView(rootView, id);
            if (nationalFlag2 == null) {
                break missingId;
            }

            id = R.id.iv_national_flag_3;
            NetworkImageView nationalFlag3 = ViewFinder.findView(rootView, id);
            if (nationalFlag3 == null) {
                break missingId;
            }

            id = R.id.iv_vip_tag_1;
            AppCompatImageView vipTag1 = ViewFinder.findView(rootView, id);
            if (vipTag1 == null) {
                break missingId;
            }

            id = R.id.iv_vip_tag_2;
            AppCompatImageView vipTag2 = ViewFinder.findView(rootView, id);
            if (vipTag2 == null) {
                break missingId;
            }

            id = R.id.iv_vip_tag_3;
            AppCompatImageView vipTag3 = ViewFinder.findView(rootView, id);
            if (vipTag3 == null) {
                break missingId;
            }

            // Trace: if every view up to the VIP tags exists and live_mark_2 is missing,
            // live_mark_1 and live_mark_2 are searched, the break fires, and live_mark_3 and all
            // later IDs are never looked up.
            id = R.id.live_mark_1;
            RankLiveMark liveMark1 = ViewFinder.findView(rootView, id);
            if (liveMark1 == null) {
                break missingId;
            }

            id = R.id.live_mark_2;
            RankLiveMark liveMark2 = ViewFinder.findView(rootView, id);
            if (liveMark2 == null) {
                break missingId;
            }

            id = R.id.live_mark_3;
            RankLiveMark liveMark3 = ViewFinder.findView(rootView, id);
            if (liveMark3 == null) {
                break missingId;
            }

            id = R.id.svip_level_view_1;
            UserSvipLevelView svipLevel1 = ViewFinder.findView(rootView, id);
            if (svipLevel1 == null) {
                break missingId;
            }

            id = R.id.svip_level_view_2;
            UserSvipLevelView svipLevel2 = ViewFinder.findView(rootView, id);
            if (svipLevel2 == null) {
                break missingId;
            }

            id = R.id.svip_level_view_3;
            UserSvipLevelView svipLevel3 = ViewFinder.findView(rootView, id);
            if (svipLevel3 == null) {
                break missingId;
            }

            id = R.id.tv_nickname_1;
            UserNameTextView nickname1 = ViewFinder.findView(rootView, id);
            if (nickname1 == null) {
                break missingId;
            }

            id = R.id.tv_nickname_2;
            UserNameTextView nickname2 = ViewFinder.findView(rootView, id);
            if (nickname2 == null) {
                break missingId;
            }

            id = R.id.tv_nickname_3;
            UserNameTextView nickname3 = ViewFinder.findView(rootView, id);
            if (nickname3 == null) {
                break missingId;
            }

            // The order of the groups only decides which missing ID is reported first; it has no
            // effect on the object that is built.
            id = R.id.tv_value_1;
            AppCompatTextView value1 = ViewFinder.findView(rootView, id);
            if (value1 == null) {
                break missingId;
            }

            id = R.id.tv_value_2;
            AppCompatTextView value2 = ViewFinder.findView(rootView, id);
            if (value2 == null) {
                break missingId;
            }

            id = R.id.tv_value_3;
            AppCompatTextView value3 = ViewFinder.findView(rootView, id);
            if (value3 == null) {
                break missingId;
            }

            id = R.id.user_level_view_1;
            UserLevelView userLevel1 = ViewFinder.findView(rootView, id);
            if (userLevel1 == null) {
                break missingId;
            }

            id = R.id.user_level_view_2;
            UserLevelView userLevel2 = ViewFinder.findView(rootView, id);
            if (userLevel2 == null) {
                break missingId;
            }

            id = R.id.user_level_view_3;
            UserLevelView userLevel3 = ViewFinder.findView(rootView, id);
            if (userLevel3 == null) {
                break missingId;
            }

            // The arguments follow the constructor order exactly. Many neighbours share a type, so
            // a swapped pair such as value1 and value2 would still compile and put data in the
            // wrong slot.
            return new RankTopThreeBinding((ConstraintLayout) rootView, avatar1, avatar2, avatar3,
                    avatarBg2, avatarBg3, avatarBorder1, avatarBorder2, avatarBorder3,
                    nationalFlag1, nationalFlag2, nationalFlag3, vipTag1, vipTag2, vipTag3,
                    liveMark1, liveMark2, liveMark3, svipLevel1, svipLevel2, svipLevel3,
                    nickname1, nickname2, nickname3, value1, value2, value3, userLevel1, userLevel2,
                    userLevel3);
        }
        // getResourceName turns the numeric ID back into its resource name for the message, for
        // example tv_value_3 when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is reported as a NullPointerException, so callers that catch only other
        // exception types will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
