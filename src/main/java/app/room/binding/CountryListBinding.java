package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * A view binding for the activity_select_room_list_country.xml layout.
 */
public final class CountryListBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView countryList;
    @NonNull
    public final CommonTopBar topBar;

    public CountryListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView countryList, @NonNull CommonTopBar topBar) {
        this.root = root;
        this.countryList = countryList;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * Binds resources for the given layout.
     *
     * @param rootView Root view of the inflated layout.
     * @return The binding on success.
     * @throws java.lang.NullPointerException when a required view is missing.
     */
    @NonNull
    public static CountryListBinding bind(@NonNull View rootView) {
        // id is set before each lookup. After a break it names the first missing view, so
        // rv_country is reported ahead of top_bar when both are absent.
        int id;
        missingId: {
        // View: R.id.rv_country
        id = R.id.rv_country;
        RecyclerView countryList = ViewFinder.findView(rootView, id);
        if (countryList == null) {
            break missingId;
        }

        // View: R.id.top_bar
        id = R.id.top_bar;
        CommonTopBar topBar = ViewFinder.findView(rootView, id);
        if (topBar == null) {
            break missingId;
        }

        // Throws ClassCastException when the root is not a ConstraintLayout.
        return new CountryListBinding((ConstraintLayout) rootView, countryList, topBar);
        }
        // Reached only through a break. getResourceName turns the int ID into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new view hierarchy from the given layout resource and binds its resources.
     * <p>
     * By default, the view hierarchy is not attached to any parent view.
     * See {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     *
     * @param inflater LayoutInflater used to inflate the view hierarchy in the layout.
     * @return The binding on success.
     * @throws java.lang.NullPointerException when a required view is missing.
     */
    @NonNull
    public static CountryListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_* attributes have nothing to resolve against. The
        // caller must attach the view and supply layout params itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the given layout resource and binds its resources.
     *
     * @param inflater LayoutInflater used to inflate the view hierarchy in the layout.
     * @param parent Optional view to be the parent of the generated hierarchy.
     * @param attachToParent Should the generated hierarchy be attached to the parent?
     * @return The binding on success.
     * @throws java.lang.NullPointerException when a required view is missing.
     */
    @NonNull
    public static CountryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here, so a failing bind below cannot leave a half-checked view inside
        // parent unless attachToParent is set.
        View root = inflater.inflate(R.layout.activity_select_room_list_country, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}
