/*
 * Inflates or binds the store screen layout and keeps its root ConstraintLayout and four children
 * as typed fields. The one-argument inflate delegates with no parent. The three-argument inflate
 * inflates R.layout.activity_store, optionally adds it to parent, then passes the root to bind.
 * bind looks up each child and throws on the first absent one.
 */
package app.store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.commonui.widget.CommonTabLayout;
import com.lanlatix.weparty.store.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class StoreBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final ViewPager2 storeViewPage;

  @NonNull
  public final View viewBackClickArea;

  public StoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull CommonTabLayout commonTabLayout, @NonNull ViewPager2 storeViewPage,
      @NonNull View viewBackClickArea) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.commonTabLayout = commonTabLayout;
    this.storeViewPage = storeViewPage;
    this.viewBackClickArea = viewBackClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static StoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and is attached
    // nowhere, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it, while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out to the missing-view error below.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = (ImageView) ViewFinder.findView(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = (CommonTabLayout) ViewFinder.findView(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.store_view_page;
      ViewPager2 storeViewPage = (ViewPager2) ViewFinder.findView(rootView, id);
      if (storeViewPage == null) {
        break missingId;
      }

      id = R.id.view_back_click_area;
      // No cast here, so this id may name a view of any type.
      View viewBackClickArea = ViewFinder.findView(rootView, id);
      if (viewBackClickArea == null) {
        break missingId;
      }

      return new StoreBinding((ConstraintLayout) rootView, backIv, commonTabLayout, storeViewPage,
          viewBackClickArea);
    }
    // getResourceName turns the failed numeric id into its full resource name; it throws
    // Resources.NotFoundException if these resources don't define the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
