/*
 * Holds typed references to the high-potential conversion reward layout: a ConstraintLayout root
 * and one text view. inflate builds the layout and hands its root to bind, which finds the text
 * view by id and either returns a binding or throws an exception naming the missing id.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class HighPotentialConversionRewardBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView rewardTv;

    public HighPotentialConversionRewardBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView rewardTv) {
        this.root = root;
        this.rewardTv = rewardTv;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static HighPotentialConversionRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout params. The view is added by
        // hand only when asked, so bind always gets the inflated root.
        View root = inflater.inflate(R.layout.layout_high_potential_conversion_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HighPotentialConversionRewardBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so breaking out of this block lets the message below name
        // the absent view.
        missingId: {
            id = R.id.reward_tv;
            AppCompatTextView rewardTv = ViewFinder.findView(rootView, id);
            if (rewardTv == null) {
                break missingId;
            }

            return new HighPotentialConversionRewardBinding((ConstraintLayout) rootView, rewardTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
