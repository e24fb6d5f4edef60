/*
 * Binds the item_level_custom_profile_bg layout: two rounded containers, one ConstraintLayout, a
 * TabLayout and two ViewPagers, all found under a ConstraintLayout root. inflate builds the tree
 * and calls bind, which resolves all six in a fixed order and returns a binding only when each one
 * is present. getRoot and getView expose the same root object.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.weparty.level.R;
import com.google.android.material.tabs.TabLayout;

public final class LevelCustomProfileBgBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved as RoundConstraintLayout, so the view with id cl_bg_img must be that class or a
   * subclass, else the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundConstraintLayout clBgImg;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final RoundConstraintLayout clPreviewVp;

  /**
   * bind only looks these views up; it does not connect tabImg to either ViewPager.
   */
  @NonNull
  public final TabLayout tabImg;

  @NonNull
  public final ViewPager vpBgImg;

  @NonNull
  public final ViewPager vpPreviewImg;

  public LevelCustomProfileBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clBgImg, @NonNull ConstraintLayout clPreview,
      @NonNull RoundConstraintLayout clPreviewVp, @NonNull TabLayout tabImg,
      @NonNull ViewPager vpBgImg, @NonNull ViewPager vpPreviewImg) {
    this.rootView = rootView;
    this.clBgImg = clBgImg;
    this.clPreview = clPreview;
    this.clPreviewVp = clPreviewVp;
    this.tabImg = tabImg;
    this.vpBgImg = vpBgImg;
    this.vpPreviewImg = vpPreviewImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LevelCustomProfileBgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and the first null breaks out with id naming that view; for
    // example, with tab_img absent the error names tab_img and neither ViewPager is searched.
    missingId: {
      id = R.id.cl_bg_img;
      RoundConstraintLayout clBgImg = ViewBindings.findChildViewById(rootView, id);
      if (clBgImg == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.cl_preview_vp;
      RoundConstraintLayout clPreviewVp = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewVp == null) {
        break missingId;
      }

      id = R.id.tab_img;
      TabLayout tabImg = ViewBindings.findChildViewById(rootView, id);
      if (tabImg == null) {
        break missingId;
      }

      id = R.id.vp_bg_img;
      ViewPager vpBgImg = ViewBindings.findChildViewById(rootView, id);
      if (vpBgImg == null) {
        break missingId;
      }

      id = R.id.vp_preview_img;
      ViewPager vpPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (vpPreviewImg == null) {
        break missingId;
      }

      // Reached only after all six children are found; the root itself must be a ConstraintLayout
      // or this cast throws.
      return new LevelCustomProfileBgBinding((ConstraintLayout) rootView, clBgImg, clPreview,
          clPreviewVp, tabImg, vpBgImg, vpPreviewImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LevelCustomProfileBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_level_custom_profile_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
