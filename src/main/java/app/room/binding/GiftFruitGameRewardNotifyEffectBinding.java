/*
 * Holds the description text view of the fruit game reward notice layout, with the container it
 * was bound from as root. inflate places the layout inside the given parent and binds that parent.
 * bind finds the single required child and throws a NullPointerException naming tv_desc when it is
 * absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class GiftFruitGameRewardNotifyEffectBinding implements ViewProvider {
    @NonNull
    public final View root;
    @NonNull
    public final AppCompatTextView descText;

    public GiftFruitGameRewardNotifyEffectBinding(@NonNull View root, @NonNull AppCompatTextView descText) {
        this.root = root;
        this.descText = descText;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }

    @NonNull
    public static GiftFruitGameRewardNotifyEffectBinding bind(@NonNull View rootView) {
        int viewId;
        // With only one lookup, leaving this block by break means tv_desc was not found, so the
        // thrown message names that id.
        missingId: {
            viewId = R.id.tv_desc;
            AppCompatTextView descText = (AppCompatTextView) ViewFinder.findView(rootView, viewId);
            if (descText == null) break missingId;

            return new GiftFruitGameRewardNotifyEffectBinding(rootView, descText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static GiftFruitGameRewardNotifyEffectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected with the message parent before any inflation is done.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflated directly into parent, so the root that bind stores is the parent itself and not
        // a new layout view.
        inflater.inflate(R.layout.view_gift_fruit_game_reward_notify_effect, parent);
        return bind(parent);
    }

}
