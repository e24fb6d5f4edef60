/*
 * Binds the item_level_label_animation layout, exposing its UserLevelView, ReceivedLabel, reward
 * name text and a background view under a ConstraintLayout root. bind resolves the four children
 * in order and builds the binding only after all are found. inflate inflates the layout and routes
 * it through bind.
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

import com.lanlatix.weparty.level.R;
import com.lanlatix.weparty.level.view.ReceivedLabel;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class LevelLabelAnimationBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final ReceivedLabel receivedLabel;

    @NonNull
    public final AppCompatTextView rewardName;

    @NonNull
    public final View background;

    public LevelLabelAnimationBinding(
            @NonNull ConstraintLayout root,
            @NonNull UserLevelView levelView,
            @NonNull ReceivedLabel receivedLabel,
            @NonNull AppCompatTextView rewardName,
            @NonNull View background) {
        this.root = root;
        this.levelView = levelView;
        this.receivedLabel = receivedLabel;
        this.rewardName = rewardName;
        this.background = background;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LevelLabelAnimationBinding bind(@NonNull View rootView) {
        int id;
        // Reaching the break below means one lookup returned null. id then still names that view,
        // and the code after the block reports it.
        missingId:
        {
            id = R.id.level_view;
            UserLevelView levelView = (UserLevelView) ViewFinder.findView(rootView, id);
            if (levelView != null) {
                id = R.id.received_label;
                ReceivedLabel receivedLabel = (ReceivedLabel) ViewFinder.findView(rootView, id);
                if (receivedLabel != null) {
                    id = R.id.reward_name;
                    AppCompatTextView rewardName = (AppCompatTextView) ViewFinder.findView(rootView, id);
                    if (rewardName != null) {
                        // v_bg is taken as a plain View with no cast, so any view type with this
                        // id satisfies the binding.
                        id = R.id.v_bg;
                        View background = ViewFinder.findView(rootView, id);
                        if (background != null) {
                            // The root is cast rather than looked up, so a root that is not a
                            // ConstraintLayout fails with ClassCastException even when every child
                            // was found.
                            return new LevelLabelAnimationBinding((ConstraintLayout) rootView, levelView,
                                    receivedLabel, rewardName, background);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        // For example, with level_view and received_label present but reward_name absent, the text
        // is the prefix followed by reward_name's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LevelLabelAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent provide layout params, and the view is added to parent only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_level_label_animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
