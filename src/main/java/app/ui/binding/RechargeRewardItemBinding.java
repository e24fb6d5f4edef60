/*
 * Binds a reward item row: a ConstraintLayout root with a network image, a text view and a plain
 * background View. inflate creates the item from its layout and hands it to bind. bind resolves
 * the three children in order and either returns the binding or throws for the first one that is
 * missing.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

public final class RechargeRewardItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView ivReward;

    @NonNull
    public final GameTextView tvReward;

    /**
     * Typed as plain View, so any view class carrying the view_bg id satisfies the lookup.
     */
    @NonNull
    public final View viewBg;

    public RechargeRewardItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivReward,
                                     @NonNull GameTextView tvReward, @NonNull View viewBg) {
        this.rootView = rootView;
        this.ivReward = ivReward;
        this.tvReward = tvReward;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * With attachToParent false the caller adds the root itself; with true, parent must be
     * non-null.
     */
    @NonNull
    public static RechargeRewardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recharge_rewards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeRewardItemBinding bind(@NonNull View rootView) {
        // The first null result ends the chain with id still set to that lookup. For example, a
        // missing tv_reward reports tv_reward, and view_bg is not attempted.
        int id;
        NetworkImageView ivReward = ViewFinder.findView(rootView, id = R.id.iv_reward);
        if (ivReward != null) {
            GameTextView tvReward = ViewFinder.findView(rootView, id = R.id.tv_reward);
            if (tvReward != null) {
                View viewBg = ViewFinder.findView(rootView, id = R.id.view_bg);
                if (viewBg != null) {
                    return new RechargeRewardItemBinding((ConstraintLayout) rootView, ivReward, tvReward, viewBg);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
