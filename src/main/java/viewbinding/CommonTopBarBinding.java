/*
 * Binds the top bar's six children by id in a fixed order: back_button, iv_back_icon, right,
 * right1, subtitle, title. inflate merges common_top_bar into the given parent and binds that
 * parent, so rootView is the container the caller supplied, not a view from the layout. The first
 * lookup that gives null ends binding with a NullPointerException naming that id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Typed handles to the children of common_top_bar (a merge layout that CommonTopBar inflates into
 * itself). All six must exist or bind fails.
 */
public final class CommonTopBarBinding implements ViewProvider {
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout backButton;

    @NonNull
    public final ImageView ivBackIcon;

    @NonNull
    public final ImageView right;

    @NonNull
    public final ImageView right1;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Public so a caller holding the views can build the binding without lookups; the fields keep
     * exactly what is passed.
     */
    public CommonTopBarBinding(@NonNull View rootView, @NonNull FrameLayout backButton,
            @NonNull ImageView ivBackIcon, @NonNull ImageView right, @NonNull ImageView right1,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.ivBackIcon = ivBackIcon;
        this.right = right;
        this.right1 = right1;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static CommonTopBarBinding bind(@NonNull View view) {
        // Holds the id being looked up, so after a break it names the first missing view in the
        // exception message.
        int id;
        missingId:
        {
            id = R.id.back_button;
            FrameLayout backButton = (FrameLayout) ViewFinder.findView(view, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.iv_back_icon;
            ImageView ivBackIcon = (ImageView) ViewFinder.findView(view, id);
            if (ivBackIcon == null) {
                break missingId;
            }

            id = R.id.right;
            ImageView right = (ImageView) ViewFinder.findView(view, id);
            if (right == null) {
                break missingId;
            }

            id = R.id.right1;
            ImageView right1 = (ImageView) ViewFinder.findView(view, id);
            if (right1 == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewFinder.findView(view, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder.findView(view, id);
            if (title == null) {
                break missingId;
            }

            // view is kept uncast, so any View type works as the root here, unlike the other
            // bindings.
            return new CommonTopBarBinding(view, backButton, ivBackIcon, right, right1, subtitle, title);
        }
        // getResourceName gives the full package:type/entry name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Unlike the other bindings there is no attachToParent choice, because a merge layout has to
     * be inflated into a real parent.
     */
    @NonNull
    public static CommonTopBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Makes a null parent fail at once with the name parent, before inflate is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is a merge: its views join parent, which becomes rootView.
        inflater.inflate(R.layout.common_top_bar, parent);
        // Binding the parent works because the merged views are now its children.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }
}
