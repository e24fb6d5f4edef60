/*
 * Binds one sign-in reward item: a ConstraintLayout root holding a badge image, a tick image, a
 * reward view of type SkinView, and two text views for the day number and the reward description.
 * inflate builds the item from item_sign_in_reward and passes it to bind. bind resolves the five
 * children in order and returns only when every one is present. The first absent child stops the
 * chain and is named in the thrown NullPointerException.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;
import com.lanlatix.weparty.widget.skin.SkinView;

import app.binding.base.ViewFinder;

public final class TelteVioItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBadge;

    @NonNull
    public final AppCompatImageView ivHadSignedInTick;

    /**
     * Typed as SkinView rather than an image view despite its prefix; the iv_reward lookup result
     * is assigned to this type.
     */
    @NonNull
    public final SkinView ivReward;

    @NonNull
    public final AppCompatTextView tvDayNum;

    @NonNull
    public final AppCompatTextView tvRewardDesc;

    public TelteVioItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBadge,
                                   @NonNull AppCompatImageView ivHadSignedInTick, @NonNull SkinView ivReward,
                                   @NonNull AppCompatTextView tvDayNum,
                                   @NonNull AppCompatTextView tvRewardDesc) {
        this.rootView = rootView;
        this.ivBadge = ivBadge;
        this.ivHadSignedInTick = ivHadSignedInTick;
        this.ivReward = ivReward;
        this.tvDayNum = tvDayNum;
        this.tvRewardDesc = tvRewardDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Inflates without attaching so parent still shapes the root's layout params, then adds the
     * root only on request. parent may be null only when attachToParent is false.
     */
    @NonNull
    public static TelteVioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sign_in_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelteVioItemBinding bind(@NonNull View rootView) {
        // Lookup order is iv_badge, iv_had_signed_in_tick, iv_reward, tv_day_num, tv_reward_desc.
        // A missing tv_day_num, for instance, leaves id at R.id.tv_day_num and skips
        // tv_reward_desc.
        int id;
        AppCompatImageView ivBadge = ViewFinder.findView(rootView, id = R.id.iv_badge);
        if (ivBadge != null) {
            AppCompatImageView ivHadSignedInTick = ViewFinder.findView(rootView, id = R.id.iv_had_signed_in_tick);
            if (ivHadSignedInTick != null) {
                SkinView ivReward = ViewFinder.findView(rootView, id = R.id.iv_reward);
                if (ivReward != null) {
                    AppCompatTextView tvDayNum = ViewFinder.findView(rootView, id = R.id.tv_day_num);
                    if (tvDayNum != null) {
                        AppCompatTextView tvRewardDesc = ViewFinder.findView(rootView, id = R.id.tv_reward_desc);
                        if (tvRewardDesc != null) {
                            return new TelteVioItemBinding((ConstraintLayout) rootView, ivBadge,
                                    ivHadSignedInTick, ivReward, tvDayNum, tvRewardDesc);
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup, so id names an id that was actually attempted.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
