/*
 * Binds one search-result row: an avatar and three text views under a ConstraintLayout root.
 * inflate creates the row from R.layout.item_search_search_region_result and passes it to bind,
 * which finds the four children in order and throws on the first one missing.
 */
package app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.search.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SearchSearchRegionResultBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivIcon;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRegion;

  public SearchSearchRegionResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivIcon, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRegion) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvRegion = tvRegion;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SearchSearchRegionResultBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception names the child that was not found; for
    // example, it names tv_name when iv_icon and tv_id exist but tv_name does not.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AvatarView ivIcon = ViewFinder.findView(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = ViewFinder.findView(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_region;
      AppCompatTextView tvRegion = ViewFinder.findView(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      // The cast waits until all four lookups succeed; a root of another type throws
      // ClassCastException here.
      return new SearchSearchRegionResultBinding((ConstraintLayout) rootView, ivIcon, tvId, tvName,
          tvRegion);
    }
    // Reached only through a break; getResourceName turns the failed numeric ID into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchSearchRegionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_search_region_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
