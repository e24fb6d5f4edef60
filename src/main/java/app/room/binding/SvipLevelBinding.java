package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * A view binding for a layout showing a user's SVIP level.
 */
public final class SvipLevelBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final UserSvipLevelView svipLevel;
    @NonNull
    public final AppCompatImageView typeIcon;
    @NonNull
    public final MarqueeTextView desc;

    /**
     * Assigns the views as given. No null or hierarchy check happens here.
     */
    public SvipLevelBinding(@NonNull ConstraintLayout root, @NonNull UserSvipLevelView svipLevel, @NonNull AppCompatImageView typeIcon, @NonNull MarqueeTextView desc) {
        this.root = root;
        this.svipLevel = svipLevel;
        this.typeIcon = typeIcon;
        this.desc = desc;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * Binds resources for the given layout.
     *
     * @param rootView Root view of the inflated layout.
     * @return The binding on success.
     * @throws java.lang.NullPointerException when a required view is missing.
     */
    @NonNull
    public static SvipLevelBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so a break reports the first missing view in the order
        // below.
        int id;
        missingId: {
        // View: R.id.img_svip_level
        id = R.id.img_svip_level;
        UserSvipLevelView svipLevel = ViewFinder.findView(rootView, id);
        if (svipLevel == null) {
            break missingId;
        }

        // View: R.id.iv_type
        id = R.id.iv_type;
        AppCompatImageView typeIcon = ViewFinder.findView(rootView, id);
        if (typeIcon == null) {
            break missingId;
        }

        // View: R.id.tv_desc
        id = R.id.tv_desc;
        MarqueeTextView desc = ViewFinder.findView(rootView, id);
        if (desc == null) {
            break missingId;
        }

        // Throws ClassCastException when rootView is not a ConstraintLayout.
        return new SvipLevelBinding((ConstraintLayout) rootView, svipLevel, typeIcon, desc);
        }
        // Reached only through a break. The message carries the full resource name of the missing
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
