package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RocketRewardItemDetailBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView rewardIcon;

    @NonNull
    public final AppCompatTextView rewardText;

    public RocketRewardItemDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView rewardIcon, @NonNull AppCompatTextView rewardText) {
        this.rootView = rootView;
        this.rewardIcon = rewardIcon;
        this.rewardText = rewardText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static RocketRewardItemDetailBinding bind(@NonNull View rootView) {
        // The last looked-up id is reported when a required view is missing.
        int id;
        // With only two lookups, a missing reward_iv is reported and reward_tv is not looked up.
        // If reward_iv is found, a missing reward_tv is reported.
        missingId: {
            id = R.id.reward_iv;
            NetworkImageView rewardIcon = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (rewardIcon == null) {
                break missingId;
            }

            id = R.id.reward_tv;
            AppCompatTextView rewardText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (rewardText == null) {
                break missingId;
            }

            // The root is cast here, so a non-ConstraintLayout root throws ClassCastException even
            // when both children exist.
            return new RocketRewardItemDetailBinding((ConstraintLayout) rootView, rewardIcon,
                    rewardText);
        }
        // Turns the failing numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Precondition: with attachToParent true, parent must not be null, because addView is called
     * on it.
     */
    @NonNull
    public static RocketRewardItemDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is off here so the add happens explicitly below, while parent still supplies
        // layout params for the root.
        View view = inflater.inflate(R.layout.layout_rocket_reward_item_detail, parent, false);
        if (attachToParent) {
            // Added before bind, so a bind failure leaves the view in parent.
            parent.addView(view);
        }
        return bind(view);
    }
}
