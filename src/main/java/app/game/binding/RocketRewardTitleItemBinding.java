/*
 * Binds a title row made of a text view and a plain View line under a ConstraintLayout root.
 * inflate creates the row from layout_rocket_reward_title_item and hands it to bind. bind finds
 * tv_title, then v_line, and throws with the name of the first one that is absent. The resulting
 * fields let callers set the title or change the line without further lookups.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RocketRewardTitleItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Typed as a plain View, so callers get only View methods on the line.
     */
    @NonNull
    public final View line;

    public RocketRewardTitleItemBinding(@NonNull ConstraintLayout root,
                                        @NonNull AppCompatTextView title,
                                        @NonNull View line) {
        this.root = root;
        this.title = title;
        this.line = line;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RocketRewardTitleItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_title;
            AppCompatTextView title = ViewFinder.findView(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.v_line;
            View line = ViewFinder.findView(rootView, id);
            if (line == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
            return new RocketRewardTitleItemBinding((ConstraintLayout) rootView, title, line);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without attaching, then adds the view to parent when asked. Because addView runs
     * before bind, a bind that throws leaves the new view already inside parent.
     */
    @NonNull
    public static RocketRewardTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_rocket_reward_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

}
