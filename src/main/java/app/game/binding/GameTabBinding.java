/*
 * Gives typed access to the two children of a tab layout, an image and a text view, rooted at a
 * ConstraintLayout. bind looks each one up by id through ViewFinder and throws a
 * NullPointerException carrying the resource name of a missing id. The constructor only stores
 * what bind found, and getView hands back that root.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GameTabBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivTabSelected;

    @NonNull
    public final AppCompatTextView tvTab;

    public GameTabBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivTabSelected,
            @NonNull AppCompatTextView tvTab) {
        this.root = root;
        this.ivTabSelected = ivTabSelected;
        this.tvTab = tvTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static GameTabBinding bind(@NonNull View view) {
        // One id variable is reused for every lookup so the failure branch can pass the current id
        // to getResourceName, which turns the integer into a readable name of the form
        // package:id/entry.
        int id;
        id = R.id.iv_tab_selected;
        AppCompatImageView ivTabSelected = (AppCompatImageView) ViewFinder.findView(view, id);
        if (ivTabSelected == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.tv_tab;
        AppCompatTextView tvTab = (AppCompatTextView) ViewFinder.findView(view, id);
        if (tvTab == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
      return new GameTabBinding((ConstraintLayout) view, ivTabSelected, tvTab);
    }

}
