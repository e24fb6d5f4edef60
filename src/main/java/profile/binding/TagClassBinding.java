/*
 * Binds the layout_tag_class layout, a LinearLayout root holding a title row, an icon, a
 * TagsLayout and a text view. inflate turns the layout into views and passes the root to bind.
 * bind looks up four children by ID in order and creates the binding only when all are found. If
 * one is missing, the search stops there and a NullPointerException names its ID.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.tags.TagsLayout;
import com.lanlatix.weparty.profile.R;

public final class TagClassBinding implements ViewProvider {

    @NonNull
    public final LinearLayout rootView;

    /**
     * A child LinearLayout looked up by its own ID, separate from rootView, which is the outer
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout classTitleLayout;

    @NonNull
    public final NetworkImageView icon;

    @NonNull
    public final TagsLayout tagsLayout;

    @NonNull
    public final AppCompatTextView text;

    public TagClassBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout classTitleLayout,
            @NonNull NetworkImageView icon,
            @NonNull TagsLayout tagsLayout,
            @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.classTitleLayout = classTitleLayout;
        this.icon = icon;
        this.tagsLayout = tagsLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getView() {
        return rootView;
    }

    @NonNull
    public static TagClassBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup so that, on failure, it holds the ID of the view that
        // was not found.
        id = R.id.class_title_layout;
        LinearLayout classTitleLayout = ViewFinder.findView(rootView, id);
        if (classTitleLayout != null) {
            id = R.id.icon;
            NetworkImageView icon = ViewFinder.findView(rootView, id);
            if (icon != null) {
                id = R.id.tags_layout;
                TagsLayout tagsLayout = ViewFinder.findView(rootView, id);
                if (tagsLayout != null) {
                    id = R.id.text;
                    AppCompatTextView text = ViewFinder.findView(rootView, id);
                    if (text != null) {
                        // Reached only after all four lookups succeed; the root itself must be a
                        // LinearLayout or this cast throws.
                        return new TagClassBinding((LinearLayout) rootView, classTitleLayout, icon, tagsLayout, text);
                    }
                }
            }
        }
        // Example: if class_title_layout and icon resolve but tags_layout does not, the message
        // ends with id/tags_layout and text is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TagClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned View is the layout root; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_tag_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
