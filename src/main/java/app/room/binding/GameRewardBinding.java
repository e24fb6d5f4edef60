/*
 * Wraps the item_game_reward layout. inflate builds the view tree without attaching it, adds it to
 * the parent only on request, and then calls bind. bind looks up five child views in a fixed
 * order: coin icon, reward icon, name text, value text and value background. It either returns a
 * binding holding all five plus the root, or throws naming the first id it could not find. Fields
 * are final and public, so a binding always reflects the views present when bind ran.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding wrapper for the item_game_reward layout.
 */
public final class GameRewardBinding implements ViewProvider {
    
    /**
     * The rootView given to bind, cast to ConstraintLayout and returned by getView.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView coinIcon;
    
    @NonNull
    public final NetworkImageView rewardIcon;
    
    @NonNull
    public final TextView rewardName;
    
    @NonNull
    public final TextView rewardValue;
    
    @NonNull
    public final View rewardValueBg;
    
    public GameRewardBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView coinIcon,
            @NonNull NetworkImageView rewardIcon,
            @NonNull TextView rewardName,
            @NonNull TextView rewardValue,
            @NonNull View rewardValueBg) {
        this.root = root;
        this.coinIcon = coinIcon;
        this.rewardIcon = rewardIcon;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
        this.rewardValueBg = rewardValueBg;
    }
    
    @NonNull
    public static GameRewardBinding bind(@NonNull View rootView) {
        // Tracks the id currently being resolved; it is the only value carried from the lookup
        // chain to the exception.
        int id;
        
        id = R.id.iv_coin_ic;
        AppCompatImageView coinIcon = ViewFinder.findView(rootView, id);
        if (coinIcon != null) {
            id = R.id.iv_reward_icon;
            NetworkImageView rewardIcon = ViewFinder.findView(rootView, id);
            if (rewardIcon != null) {
                id = R.id.tv_reward_name;
                TextView rewardName = ViewFinder.findView(rootView, id);
                if (rewardName != null) {
                    id = R.id.tv_reward_value;
                    TextView rewardValue = ViewFinder.findView(rootView, id);
                    if (rewardValue != null) {
                        id = R.id.view_reward_value_bg;
                        View rewardValueBg = ViewFinder.findView(rootView, id);
                        if (rewardValueBg != null) {
                            // Built only after all five lookups have returned non-null; a root
                            // that is not a ConstraintLayout fails the cast here.
                            return new GameRewardBinding(
                                    (ConstraintLayout) rootView,
                                    coinIcon,
                                    rewardIcon,
                                    rewardName,
                                    rewardValue,
                                    rewardValueBg
                            );
                        }
                    }
                }
            }
        }
        
        // For example, a layout without tv_reward_value stops at that lookup, id still holds
        // R.id.tv_reward_value, and view_reward_value_bg is never looked up.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    
    @NonNull
    public static GameRewardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with false so addView below is the only attach path; a true attachToParent with
        // a null parent fails at addView.
        final View view = inflater.inflate(R.layout.item_game_reward, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }
}
