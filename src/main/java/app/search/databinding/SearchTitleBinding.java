/*
 * Binds a title bar layout with a back icon, title text, a title container and a nested search
 * layout. bind checks the children in a fixed order and binds the search_layout child in turn
 * through SearchActivityBinding.bind. The returned object therefore carries that nested binding
 * alongside the direct views.
 */
package app.search.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.search.R;

import androidx.viewbinding.ViewBindings;

public final class SearchTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final SearchActivityBinding searchLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  public SearchTitleBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backIv,
      @NonNull SearchActivityBinding searchLayout, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout titleLayout) {
    this.root = root;
    this.backIv = backIv;
    this.searchLayout = searchLayout;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The nested layout is bound before title and title_cl are checked. If that call throws for
      // a view inside search_layout, its exception propagates and the missing-ID message below is
      // not produced.
      SearchActivityBinding searchLayoutBinding = SearchActivityBinding.bind(searchLayout);

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The view with ID title_cl is stored in titleLayout.
      id = R.id.title_cl;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new SearchTitleBinding((ConstraintLayout) rootView, backIv, searchLayoutBinding, title,
          titleLayout);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
