/*
 * Holds typed references to the views of the activity_history_visitors layout: a fragment
 * container, a back image and a title text under a ConstraintLayout root. inflate and
 * inflateWithParent create the view tree and hand it to bind. bind looks up each child by id and
 * either builds the binding or throws, naming the first id it did not find. getView returns the
 * root for ViewProvider.
 */
package app.binding.visitors;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.weparty.visitors.R;

import app.binding.base.ViewFinder;

public final class VisitorActivityBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView flContent;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatTextView tvTitle;

    public VisitorActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView flContent, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static VisitorActivityBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here first, so after a break the variable still names the view
        // that was not found, and the code after the block turns it into the error message.
        int id;
        missingId: {
            id = R.id.fl_content;
            FragmentContainerView flContent = ViewFinder.findView(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewFinder.findView(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout fails
            // with ClassCastException even when all children were found.
            return new VisitorActivityBinding((ConstraintLayout) rootView, flContent, ivBack,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VisitorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the inflated root gets no layout params from a parent.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static VisitorActivityBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to shape layout params; attaching is done by hand below. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_history_visitors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
