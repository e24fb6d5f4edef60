/*
 * Binds the view_game_top5_bettors layout by inflating it directly into a caller's parent and then
 * binding that parent. The root field is therefore the parent ViewGroup, not a view created by
 * this layout. bind only requires the LinearLayoutCompat with id ll_top5_bettors to be found from
 * the given root.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GameTop5BettorsBinding implements ViewProvider {
    /**
     * Typed as View with no cast, because it holds whatever view bind received. When bind is
     * reached through inflate, that is the parent.
     */
    @NonNull
    public final View root;

    @NonNull
    public final LinearLayoutCompat bettors;

    public GameTop5BettorsBinding(@NonNull View root, @NonNull LinearLayoutCompat bettors) {
        this.root = root;
        this.bettors = bettors;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }

    @NonNull
    public static GameTop5BettorsBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // The parent is mandatory because the inflated content becomes its children, and a missing
        // parent is reported as a NullPointerException with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent. That is why bind is given parent
        // rather than the return value, and why there is no overload without a parent.
        inflater.inflate(R.layout.view_game_top5_bettors, parent);
        return bind(parent);
    }

    @NonNull
    public static GameTop5BettorsBinding bind(@NonNull View root) {
        int id;
        missingId: {
            id = R.id.ll_top5_bettors;
            LinearLayoutCompat bettors = (LinearLayoutCompat) ViewFinder.findView(root, id);
            // This is the only required child. If it is absent, control leaves the block with id
            // still set to R.id.ll_top5_bettors.
            if (bettors == null) {
                break missingId;
            }

            return new GameTop5BettorsBinding(root, bettors);
        }
        // The thrown message carries the resource name of ll_top5_bettors, the single id this
        // binding checks.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
