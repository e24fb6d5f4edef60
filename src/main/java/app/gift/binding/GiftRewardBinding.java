/*
 * Binds a ConstraintLayout root and six required children by resource ID: a button, an image and
 * four text views. bind checks them in a fixed nested order and returns a binding only when all
 * six are present. Otherwise it throws an exception naming the first ID not found. getView exposes
 * the root.
 */
package app.gift.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.gift.R;

import app.binding.base.ViewFinder;

/**
 * The six child references are set once in the constructor and never reassigned.
 */
public final class GiftRewardBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton btnConfirm;

    @NonNull
    public final AppCompatImageView ivRewardImg;

    @NonNull
    public final AppCompatTextView tvCongratulations;

    @NonNull
    public final AppCompatTextView tvGetReward;

    @NonNull
    public final AppCompatTextView tvRewardDesc;

    @NonNull
    public final AppCompatTextView tvRewardTimes;

    public GiftRewardBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnConfirm,
            @NonNull AppCompatImageView ivRewardImg, @NonNull AppCompatTextView tvCongratulations,
            @NonNull AppCompatTextView tvGetReward, @NonNull AppCompatTextView tvRewardDesc,
            @NonNull AppCompatTextView tvRewardTimes) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivRewardImg = ivRewardImg;
        this.tvCongratulations = tvCongratulations;
        this.tvGetReward = tvGetReward;
        this.tvRewardDesc = tvRewardDesc;
        this.tvRewardTimes = tvRewardTimes;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static GiftRewardBinding bind(@NonNull View view) {
        int id;
        // The order is btn_confirm, iv_reward_img, tv_congratulations, tv_get_reward,
        // tv_reward_desc, tv_reward_times. A lookup is attempted only if every earlier one
        // succeeded.
        missingId: {
            id = R.id.btn_confirm;
            CommonButton btnConfirm = ViewFinder.findView(view, id);
            if (btnConfirm != null) {
                id = R.id.iv_reward_img;
                AppCompatImageView ivRewardImg = ViewFinder.findView(view, id);
                if (ivRewardImg != null) {
                    id = R.id.tv_congratulations;
                    AppCompatTextView tvCongratulations = ViewFinder.findView(view, id);
                    if (tvCongratulations != null) {
                        id = R.id.tv_get_reward;
                        AppCompatTextView tvGetReward = ViewFinder.findView(view, id);
                        if (tvGetReward != null) {
                            id = R.id.tv_reward_desc;
                            AppCompatTextView tvRewardDesc = ViewFinder.findView(view, id);
                            if (tvRewardDesc != null) {
                                id = R.id.tv_reward_times;
                                AppCompatTextView tvRewardTimes = ViewFinder.findView(view, id);
                                if (tvRewardTimes != null) {
                                    // The root is cast to ConstraintLayout, so bind must receive a
                                    // view of that type.
                                    return new GiftRewardBinding((ConstraintLayout) view, btnConfirm,
                                            ivRewardImg, tvCongratulations, tvGetReward, tvRewardDesc,
                                            tvRewardTimes);
                                }
                            }
                        }
                    }
                }
            }
            // Only a null lookup leads here. If the first four children exist but tv_reward_desc
            // does not, id equals R.id.tv_reward_desc, tv_reward_times is never looked up, and the
            // message reports tv_reward_desc.
            break missingId;
        }
        // getResourceName converts the int ID into its resource name so the exception is readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
