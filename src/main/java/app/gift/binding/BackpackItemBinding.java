/*
 * Binds a ConstraintLayout root and five required child views of a list item layout, found by
 * resource ID. Callers either hand an existing view to bind or call inflate, which creates the
 * layout and then binds it. bind returns a binding only when every lookup succeeds; otherwise it
 * throws an exception naming the first missing ID. getView gives back the root.
 */
package app.gift.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.gift.R;

import app.binding.base.ViewFinder;

public final class BackpackItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView count;

    @NonNull
    public final NetworkImageView icon;

    @NonNull
    public final ConstraintLayout iconCl;

    @NonNull
    public final NetworkImageView themeIcon;

    @NonNull
    public final AppCompatTextView validDay;

    public BackpackItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView count,
            @NonNull NetworkImageView icon, @NonNull ConstraintLayout iconCl, @NonNull NetworkImageView themeIcon,
            @NonNull AppCompatTextView validDay) {
        this.rootView = rootView;
        this.count = count;
        this.icon = icon;
        this.iconCl = iconCl;
        this.themeIcon = themeIcon;
        this.validDay = validDay;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static BackpackItemBinding bind(@NonNull View view) {
        // The lookups run in a fixed order: count, icon, icon_cl, theme_icon, valid_day. Each one
        // runs only if the previous one succeeded, and id tracks the one being tried.
        int id;
        missingId: {
            id = R.id.count;
            AppCompatTextView count = ViewFinder.findView(view, id);
            if (count != null) {
                id = R.id.icon;
                NetworkImageView icon = ViewFinder.findView(view, id);
                if (icon != null) {
                    id = R.id.icon_cl;
                    ConstraintLayout iconCl = ViewFinder.findView(view, id);
                    if (iconCl != null) {
                        id = R.id.theme_icon;
                        NetworkImageView themeIcon = ViewFinder.findView(view, id);
                        if (themeIcon != null) {
                            id = R.id.valid_day;
                            AppCompatTextView validDay = ViewFinder.findView(view, id);
                            if (validDay != null) {
                                // The view passed in becomes the root, so it must be a
                                // ConstraintLayout or the cast throws.
                                return new BackpackItemBinding((ConstraintLayout) view, count, icon, iconCl, themeIcon, validDay);
                            }
                        }
                    }
                }
            }
            // Control gets here only when a lookup returned null. If count, icon and icon_cl are
            // found but theme_icon is not, id is R.id.theme_icon and that name goes into the
            // exception.
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BackpackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false inflates the layout with parent's layout params but does not attach it
        // yet. Attaching is done only by the explicit addView below.
        View root = inflater.inflate(R.layout.item_gift_backpack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated root goes through the same lookups as any other view, so a layout
        // lacking one of the IDs fails here.
        return bind(root);
    }

}
