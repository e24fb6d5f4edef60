/*
 * Binds a layout that pairs a limit-gift text view with an embedded reward item, exposing the item
 * as a nested RocketRewardItemDetailBinding rather than a raw view. bind first checks the text
 * view, then finds the container under v_reward and passes it to
 * RocketRewardItemDetailBinding.bind, so the nested binding's own checks run as part of this one.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LimitGiftBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView tvLimitGift;

    @NonNull
    public final RocketRewardItemDetailBinding reward;

    public LimitGiftBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView tvLimitGift,
            @NonNull RocketRewardItemDetailBinding reward) {
        this.root = root;
        this.tvLimitGift = tvLimitGift;
        this.reward = reward;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LimitGiftBinding bind(@NonNull View view) {
        int id;
        id = R.id.tv_limit_gift;
        AppCompatTextView tvLimitGift = (AppCompatTextView) ViewFinder.findView(view, id);
        if (tvLimitGift == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.v_reward;
        View vReward = ViewFinder.findView(view, id);
        if (vReward == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Any exception from the nested bind propagates unchanged, so a missing child inside the
        // reward item aborts binding of this whole layout.
        RocketRewardItemDetailBinding reward = RocketRewardItemDetailBinding.bind(vReward);
      return new LimitGiftBinding((ConstraintLayout) view, tvLimitGift, reward);
    }

}
