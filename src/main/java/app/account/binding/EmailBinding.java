/*
 * Binds the email container screen, whose only required child is a FragmentContainerView that
 * other code fills with fragments. inflate creates the layout and bind checks for that container
 * before building the binding around the root cast to ConstraintLayout.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.account.R;

/**
 * 邮箱相关的容器页
 */
public final class EmailBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fcContainer;

    public EmailBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fcContainer) {
        this.rootView = rootView;
        this.fcContainer = fcContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static EmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added manually only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // With a single lookup, the only ID this block can report as missing is fc_container.
        missingId: {
            id = R.id.fc_container;
            FragmentContainerView fcContainer = ViewFinder.findView(rootView, id);
            if (fcContainer == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new EmailBinding((ConstraintLayout) rootView, fcContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
