/*
 * Gives typed access to the six views of the headline level-upgrade layout. inflate builds the
 * layout from R.layout.layout_headline_level_upgrade, adds it to a parent if asked, and passes the
 * root to bind. bind looks up each child by ID through ViewFinder.findView and builds the holder,
 * failing with a NullPointerException that names the first absent view. bind can also be used on
 * its own for a view already inflated from this layout, and getView returns the root so the holder
 * works as a ViewProvider.
 */
package app.level.binding;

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
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.level.R;

public final class HeadlineLevelUpgradeBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final AppCompatTextView levelText;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView upgradeToText;
    @NonNull
    public final WeAnimView animBg;
    public HeadlineLevelUpgradeBinding(@NonNull ConstraintLayout rootLayout, @NonNull AvatarView avatar,
            @NonNull AppCompatTextView levelText, @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView upgradeToText, @NonNull WeAnimView animBg) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.levelText = levelText;
        this.nameText = nameText;
        this.upgradeToText = upgradeToText;
        this.animBg = animBg;
    }
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootLayout;
    }
    @NonNull
    public static HeadlineLevelUpgradeBinding bind(@NonNull View rootView) {
        // id is declared outside the lookups so that when a lookup returns null it still holds
        // that view's ID for the error below. For example, if tv_level is absent, avatar has been
        // found and id equals R.id.tv_level.
        int id;
        id = R.id.avatar;
        AvatarView avatar = ViewFinder.findView(rootView, id);
        if (avatar != null) {
            id = R.id.tv_level;
            AppCompatTextView levelText = ViewFinder.findView(rootView, id);
            if (levelText != null) {
                id = R.id.tv_name;
                AppCompatTextView nameText = ViewFinder.findView(rootView, id);
                if (nameText != null) {
                    id = R.id.tv_upgrade_to;
                    AppCompatTextView upgradeToText = ViewFinder.findView(rootView, id);
                    if (upgradeToText != null) {
                        id = R.id.wav_bg;
                        WeAnimView animBg = ViewFinder.findView(rootView, id);
                        if (animBg != null) {
                            // The root is cast to ConstraintLayout, so a root of another type
                            // fails here with ClassCastException rather than the missing-view
                            // error.
                            return new HeadlineLevelUpgradeBinding((ConstraintLayout) rootView, avatar, levelText, nameText, upgradeToText, animBg);
                        }

                    }

                }

            }

        }

        // Reached only when a lookup returned null; getResourceName turns the integer ID into its
        // resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static HeadlineLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot false so the root gets layout params from the parent
        // without being attached; attaching happens separately below, so parent must not be null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_headline_level_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
