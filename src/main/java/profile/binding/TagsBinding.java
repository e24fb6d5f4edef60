/*
 * Gives typed access to a tags layout: a root ConstraintLayout, a nested ConstraintLayout, two
 * image views, two text views and a ProfileTagsView, all found by id. inflate creates the layout
 * and hands its root to bind. bind checks the six children in a fixed order, throws on the first
 * absent id, and otherwise builds the holder. getRoot and getView expose the same root object.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.profile.R;
import com.lanlatix.weparty.profile.userprofile.view.tag.ProfileTagsView;

public final class TagsBinding implements ViewBinding, ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrowIc;

    @NonNull
    public final AppCompatTextView editTags;

    /**
     * A second ConstraintLayout found below the root. Lookups search each child's whole subtree,
     * so views nested inside it are still found from the root.
     */
    @NonNull
    public final ConstraintLayout editTagsLayout;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView tags;

    @NonNull
    public final ProfileTagsView tagsLayout;

    public TagsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView arrowIc,
        @NonNull AppCompatTextView editTags,
        @NonNull ConstraintLayout editTagsLayout,
        @NonNull AppCompatImageView icon,
        @NonNull AppCompatTextView tags,
        @NonNull ProfileTagsView tagsLayout
    ) {
        this.rootView = rootView;
        this.arrowIc = arrowIc;
        this.editTags = editTags;
        this.editTagsLayout = editTagsLayout;
        this.icon = icon;
        this.tags = tags;
        this.tagsLayout = tagsLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }

    @NonNull
    public static TagsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups run arrow_ic, edit_tags, edit_tags_layout, icon, tags, tags_layout. If icon is
        // the first absent one, id holds icon's id at the break, so the message names icon and
        // tags and tags_layout are never searched.
        missingId: {
            id = R.id.arrow_ic;
            AppCompatImageView arrowIc = ViewBindings.findChildViewById(rootView, id);
            if (arrowIc == null) {
                break missingId;
            }

            id = R.id.edit_tags;
            AppCompatTextView editTags = ViewBindings.findChildViewById(rootView, id);
            if (editTags == null) {
                break missingId;
            }

            id = R.id.edit_tags_layout;
            ConstraintLayout editTagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (editTagsLayout == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tags;
            AppCompatTextView tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }

            id = R.id.tags_layout;
            ProfileTagsView tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, which throws ClassCastException for any other
            // root type.
            return new TagsBinding((ConstraintLayout) rootView, arrowIc, editTags, editTagsLayout,
                    icon, tags, tagsLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false makes inflate return the layout's own root, which bind needs, while a given
        // parent still supplies layout params. attachToParent true needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.layout_profile_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
