/*
 * Gives typed access to the ten child views of one level-upgrade item layout plus its
 * ConstraintLayout root. inflate builds R.layout.item_level_upgrade_level_item, adds it to a
 * parent if asked, and passes the root to bind. bind looks up the children one by one in a fixed
 * order through ViewFinder.findView, and the first null result ends the chain and raises a
 * NullPointerException naming that ID. All fields are final, so a holder always refers to the
 * views found at bind time, and getView returns the root for ViewProvider callers.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.level.R;

public final class LevelUpgradeItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View bottomBg;
    @NonNull
    public final View centerLine;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AvatarView opIcon;
    @NonNull
    public final AppCompatTextView opText;
    @NonNull
    public final AppCompatTextView promotionDescText;
    @NonNull
    public final AppCompatTextView levelText;
    @NonNull
    public final AppCompatTextView upgradedText;
    @NonNull
    public final View background;
    @NonNull
    public final Space bottomSpace;
    public LevelUpgradeItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull View bottomBg,
            @NonNull View centerLine, @NonNull AppCompatTextView countText, @NonNull AvatarView opIcon,
            @NonNull AppCompatTextView opText, @NonNull AppCompatTextView promotionDescText,
            @NonNull AppCompatTextView levelText, @NonNull AppCompatTextView upgradedText,
            @NonNull View background, @NonNull Space bottomSpace) {
        this.rootLayout = rootLayout;
        this.bottomBg = bottomBg;
        this.centerLine = centerLine;
        this.countText = countText;
        this.opIcon = opIcon;
        this.opText = opText;
        this.promotionDescText = promotionDescText;
        this.levelText = levelText;
        this.upgradedText = upgradedText;
        this.background = background;
        this.bottomSpace = bottomSpace;
    }
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootLayout;
    }
    @NonNull
    public static LevelUpgradeItemBinding bind(@NonNull View rootView) {
        // id records the ID of the lookup in progress so the error can name the first absent view.
        // For example, if op_tv is missing, bottom_bg, center_line, count_tv and op_iv have been
        // found, the chain stops at op_tv, and id still equals R.id.op_tv when the message is
        // built.
        int id;
        id = R.id.bottom_bg;
        View bottomBg = ViewFinder.findView(rootView, id);
        if (bottomBg != null) {
            id = R.id.center_line;
            View centerLine = ViewFinder.findView(rootView, id);
            if (centerLine != null) {
                id = R.id.count_tv;
                AppCompatTextView countText = ViewFinder.findView(rootView, id);
                if (countText != null) {
                    id = R.id.op_iv;
                    AvatarView opIcon = ViewFinder.findView(rootView, id);
                    if (opIcon != null) {
                        id = R.id.op_tv;
                        AppCompatTextView opText = ViewFinder.findView(rootView, id);
                        if (opText != null) {
                            id = R.id.promotion_desc_tv;
                            AppCompatTextView promotionDescText = ViewFinder.findView(rootView, id);
                            if (promotionDescText != null) {
                                id = R.id.tv_level;
                                AppCompatTextView levelText = ViewFinder.findView(rootView, id);
                                if (levelText != null) {
                                    id = R.id.upgraded_tv;
                                    AppCompatTextView upgradedText = ViewFinder.findView(rootView, id);
                                    if (upgradedText != null) {
                                        id = R.id.v_bg;
                                        View background = ViewFinder.findView(rootView, id);
                                        if (background != null) {
                                            id = R.id.v_bottom;
                                            Space bottomSpace = ViewFinder.findView(rootView, id);
                                            if (bottomSpace != null) {
                                                // Arguments must follow the constructor's parameter
                                                // order; several share the types View or
                                                // AppCompatTextView, so swapping two would compile
                                                // but assign views to the wrong fields.
                                                return new LevelUpgradeItemBinding((ConstraintLayout) rootView, bottomBg, centerLine, countText, opIcon, opText, promotionDescText, levelText, upgradedText, background, bottomSpace);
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

        // Only reached after some lookup returned null; getResourceName gives the ID's resource
        // name for the message instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static LevelUpgradeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot false so the item gets the parent's layout params
        // without being attached; parent must be non-null when attachToParent is true, since
        // addView is called on it below.
        View root = inflater.inflate(R.layout.item_level_upgrade_level_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
