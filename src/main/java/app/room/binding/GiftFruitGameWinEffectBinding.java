/*
 * Holds the bubble image of the fruit game win effect layout, with the container it was bound from
 * as root. inflate places the layout inside the given parent and binds that parent. bind requires
 * one child, iv_bubble, and throws a NullPointerException with its resource name when it is
 * absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class GiftFruitGameWinEffectBinding implements ViewProvider {
    @NonNull
    public final View root;
    @NonNull
    public final AppCompatImageView bubbleIcon;

    public GiftFruitGameWinEffectBinding(@NonNull View root, @NonNull AppCompatImageView bubbleIcon) {
        this.root = root;
        this.bubbleIcon = bubbleIcon;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }

    @NonNull
    public static GiftFruitGameWinEffectBinding bind(@NonNull View rootView) {
        int viewId;
        // Only iv_bubble is looked up, so a break out of this block means that id was missing and
        // the message names it.
        missingId: {
            viewId = R.id.iv_bubble;
            AppCompatImageView bubbleIcon = (AppCompatImageView) ViewFinder.findView(rootView, viewId);
            if (bubbleIcon == null) break missingId;

            return new GiftFruitGameWinEffectBinding(rootView, bubbleIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static GiftFruitGameWinEffectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, because the parent is both the inflation
        // target and the root passed to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout's views to parent; binding the parent afterwards makes getView
        // return the caller's container.
        inflater.inflate(R.layout.view_gift_fruit_game_win_effect, parent);
        return bind(parent);
    }

}
