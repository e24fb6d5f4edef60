/*
 * Binds a headline banner with four required children: an effect background, a NetworkImageView
 * avatar and two text views. inflate builds it from a fixed layout and hands the root to bind.
 * bind resolves effect_bg, iv_avatar, tv_room_name and tv_upgrades in that order and throws a
 * NullPointerException naming the first one missing. getView returns the root.
 */
package headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.headline.R;

public final class RoomLevelUpHeadlineBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final WeAnimView effectBg;

    /**
     * Unlike the other headline bindings, iv_avatar must be a NetworkImageView here, not an
     * AvatarView; the cast in bind enforces that.
     */
    @NonNull
    public final NetworkImageView ivAvatar;

    @NonNull
    public final AutoMarqueeTextView tvRoomName;

    @NonNull
    public final AppCompatTextView tvUpgrades;

    public RoomLevelUpHeadlineBinding(@NonNull ConstraintLayout root,
            @NonNull WeAnimView effectBg, @NonNull NetworkImageView ivAvatar,
            @NonNull AutoMarqueeTextView tvRoomName, @NonNull AppCompatTextView tvUpgrades) {
        this.root = root;
        this.effectBg = effectBg;
        this.ivAvatar = ivAvatar;
        this.tvRoomName = tvRoomName;
        this.tvUpgrades = tvUpgrades;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RoomLevelUpHeadlineBinding bind(@NonNull View view) {
        // Declared outside the labeled block so its last value survives the break.
        int id;
        missingId: {
            id = R.id.effect_bg;
            WeAnimView effectBg = (WeAnimView) ViewFinder.findView(view, id);
            if (effectBg == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            NetworkImageView ivAvatar = (NetworkImageView) ViewFinder.findView(view, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_room_name;
            AutoMarqueeTextView tvRoomName = (AutoMarqueeTextView) ViewFinder.findView(view, id);
            if (tvRoomName == null) {
                break missingId;
            }
            id = R.id.tv_upgrades;
            AppCompatTextView tvUpgrades = (AppCompatTextView) ViewFinder.findView(view, id);
            // This is the only success path, reached when all four lookups returned non-null.
            if (tvUpgrades != null) {
                return new RoomLevelUpHeadlineBinding((ConstraintLayout) view, effectBg, ivAvatar,
                        tvRoomName, tvUpgrades);
            }
        }
        // Example: a layout without tv_room_name stops after two successful lookups, and the
        // message names tv_room_name's resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RoomLevelUpHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so a non-null parent only supplies layout params and the
        // inflated root itself is what gets bound.
        View root = inflater.inflate(R.layout.layout_room_level_up_global_headline, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows the optional attach, so a failed lookup throws after the root is already
        // in parent.
        return bind(root);
    }
}
