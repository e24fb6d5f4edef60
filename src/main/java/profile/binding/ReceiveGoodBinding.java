/*
 * Gives typed access to a received-goods layout: a root ConstraintLayout holding a RecyclerView
 * and a title text view. inflate creates the layout and passes its root to bind, which looks both
 * children up and throws on the first absent id. getRoot and getView both return that same root.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.profile.R;

public final class ReceiveGoodBinding implements ViewBinding, ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvGoodReceived;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ReceiveGoodBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView rvGoodReceived,
        @NonNull AppCompatTextView tvTitle
    ) {
        this.rootView = rootView;
        this.rvGoodReceived = rvGoodReceived;
        this.tvTitle = tvTitle;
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
    public static ReceiveGoodBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // rv_good_received is checked first, so when both views are absent the message names
        // rv_good_received and tv_title is never searched.
        missingId: {
            id = R.id.rv_good_received;
            RecyclerView rvGoodReceived = ViewBindings.findChildViewById(rootView, id);
            if (rvGoodReceived == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ReceiveGoodBinding((ConstraintLayout) rootView, rvGoodReceived, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ReceiveGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the layout's own root for bind, while a given parent
        // still supplies layout params. attachToParent true requires a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.layout_profile_receive_good, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
