/*
 * Collects the views of the level detail screen: a network background image, a content list, a tab
 * strip, a top bar and a view behind that bar. inflate creates the hierarchy and passes it to
 * bind, which resolves the required ids in order. The top bar is additionally wrapped in its own
 * TitleTabsBinding, so its inner views are reached through that nested holder. The first id that
 * resolves to null ends binding with a NullPointerException carrying that id's resource name.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * 等级详情
 */
public final class LevelDetailBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView bg;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TabLayout tabTitle;

  /**
   * A nested binding rather than a view, created from the top_bar view inside bind.
   */
  @NonNull
  public final TitleTabsBinding topBar;

  @NonNull
  public final View vTopBarBg;

  public LevelDetailBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView bg,
      @NonNull RecyclerView rvContent,
      @NonNull TabLayout tabTitle,
      @NonNull TitleTabsBinding topBar,
      @NonNull View vTopBarBg) {
    this.rootView = rootView;
    this.bg = bg;
    this.rvContent = rvContent;
    this.tabTitle = tabTitle;
    this.topBar = topBar;
    this.vTopBarBg = vTopBarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static LevelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code parent} is {@code null} and
   * {@code attachToParent} is true.
   */
  @NonNull
  public static LevelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root rather than parent. bind and
    // its ConstraintLayout cast therefore always receive the inflated root, whether or not it is
    // attached afterwards.
    View root = inflater.inflate(R.layout.activity_level_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the specified view hierarchy into a new view binding instance.
   */
  @NonNull
  public static LevelDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. id always holds the id just tried, so the error path after the
    // block reports exactly the first view found missing.
    missingId: {
      id = R.id.bg;
      NetworkImageView bg = ViewFinder.findView(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewFinder.findView(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TabLayout tabTitle = ViewFinder.findView(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Fetched as a plain View because only the nested binding, not this class, needs its
      // concrete type.
      View topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as top_bar is found and before v_top_bar_bg is checked, so
      // anything it throws surfaces ahead of that lookup.
      TitleTabsBinding binding_topBar = TitleTabsBinding.bind(topBar);

      id = R.id.v_top_bar_bg;
      View vTopBarBg = ViewFinder.findView(rootView, id);
      if (vTopBarBg == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so no field is null. The root cast still
      // requires a ConstraintLayout.
      return new LevelDetailBinding((ConstraintLayout) rootView, bg, rvContent, tabTitle,
          binding_topBar, vTopBarBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
