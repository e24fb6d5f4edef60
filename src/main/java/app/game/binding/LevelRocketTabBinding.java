/*
 * Binds the rocket tab layout to typed fields: three images and a name text view under a
 * ConstraintLayout root. There are two entry points: inflate builds the layout from its resource
 * and then delegates to bind, while bind works on a view that other code already inflated. bind
 * resolves each child by id via ViewFinder and stops at the first id that finds nothing, throwing
 * a NullPointerException that names it.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * <p> binding layout_level_rocket_tab.xml LevelRocketTabBinding.
 */
public final class LevelRocketTabBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivRocket;

    @NonNull
    public final AppCompatImageView ivRocketName;

    @NonNull
    public final AppCompatImageView ivRocketSelected;

    @NonNull
    public final AppCompatTextView tvRocketName;

    public LevelRocketTabBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView ivRocket, @NonNull AppCompatImageView ivRocketName,
            @NonNull AppCompatImageView ivRocketSelected, @NonNull AppCompatTextView tvRocketName) {
        this.root = root;
        this.ivRocket = ivRocket;
        this.ivRocketName = ivRocketName;
        this.ivRocketSelected = ivRocketSelected;
        this.tvRocketName = tvRocketName;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LevelRocketTabBinding bind(@NonNull View view) {
        // Checks run in the order iv_rocket, iv_rocket_name, iv_rocket_selected, tv_rocket_name. A
        // missing view aborts before any later id is tried, so no partial binding object is built.
        int id;
        id = R.id.iv_rocket;
        AppCompatImageView ivRocket = (AppCompatImageView) ViewFinder.findView(view, id);
        if (ivRocket == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.iv_rocket_name;
        AppCompatImageView ivRocketName = (AppCompatImageView) ViewFinder.findView(view, id);
        if (ivRocketName == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.iv_rocket_selected;
        AppCompatImageView ivRocketSelected = (AppCompatImageView) ViewFinder.findView(view, id);
        if (ivRocketSelected == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.tv_rocket_name;
        AppCompatTextView tvRocketName = (AppCompatTextView) ViewFinder.findView(view, id);
        if (tvRocketName == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
      return new LevelRocketTabBinding((ConstraintLayout) view, ivRocket, ivRocketName,
          ivRocketSelected, tvRocketName);
    }

    @NonNull
    public static LevelRocketTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot forced to false still lets the inflater use parent to create
        // layout params for the root, but makes the returned value the inflated root itself rather
        // than parent.
        View root = inflater.inflate(R.layout.layout_level_rocket_tab, parent, false);
        // Attaching is done by hand so that bind always receives the layout's own root. This path
        // calls addView on parent, so attachToParent true requires a non-null parent despite the
        // Nullable annotation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
