/*
 * Wraps a layout as a typed object holding its ConstraintLayout root and a nested binding for its
 * search_layout child. inflate builds the view tree and hands it to bind. bind finds
 * search_layout, binds that child through SearchActivityBinding.bind and keeps both results.
 * Callers that already have the view tree can call bind directly and skip inflate.
 */
package app.search.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.search.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SearchActivityBinding searchLayout;

  public ActivitySearchBinding(@NonNull ConstraintLayout root,
      @NonNull SearchActivityBinding searchLayout) {
    this.root = root;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated tree gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself afterwards, which keeps
    // attachment optional. When attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed. id then holds the missing ID, which the
    // code after the block turns into the exception message.
    missingId: {
      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      SearchActivityBinding searchLayoutBinding = SearchActivityBinding.bind(searchLayout);

      // The root is cast rather than looked up, so rootView itself must be a ConstraintLayout or
      // this throws ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView, searchLayoutBinding);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
