/*
 * Binds a small layout with a ConstraintLayout root and two text views, a region label and a
 * title. bind requires both children and throws a NullPointerException naming the first one
 * missing.
 */
package app.search.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.search.R;

import androidx.viewbinding.ViewBindings;

public final class SearchRegionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView searchRegion;

  @NonNull
  public final AppCompatTextView title;

  public SearchRegionBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView searchRegion, @NonNull AppCompatTextView title) {
    this.root = root;
    this.searchRegion = searchRegion;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_search_region;
      AppCompatTextView searchRegion = ViewBindings.findChildViewById(rootView, id);
      if (searchRegion == null) {
        break missingId;
      }

      // The tv_title view is kept in the field title. This lookup runs only after tv_search_region
      // was found, so a missing title is reported only when the region label exists.
      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new SearchRegionBinding((ConstraintLayout) rootView, searchRegion, title);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
