/*
 * Binds the activity_official_change_region layout: a region list that is a QMUIGroupListView from
 * the QMUI library, a top bar, and a current-region text view. inflate creates the view tree and
 * passes its root to bind. bind finds the three children in order, then either builds the binding
 * or throws a NullPointerException naming the first one missing.
 */
package app.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.setting.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OfficialChangeRegionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by region_list. The layout must hold a QMUIGroupListView there, since bind's assignment
   * fails with ClassCastException for an incompatible type.
   */
  @NonNull
  public final QMUIGroupListView regionList;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvCurrentRegion;

  public OfficialChangeRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIGroupListView regionList, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvCurrentRegion) {
    this.rootView = rootView;
    this.regionList = regionList;
    this.topBar = topBar;
    this.tvCurrentRegion = tvCurrentRegion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficialChangeRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficialChangeRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind gets the layout root. Attaching is done separately only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_official_change_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialChangeRegionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If region_list is missing, the block is left at once and top_bar and tv_current_region are
    // not searched.
    missingId: {
      id = R.id.region_list;
      QMUIGroupListView regionList = ViewBindings.findChildViewById(rootView, id);
      if (regionList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_current_region;
      AppCompatTextView tvCurrentRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRegion == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new OfficialChangeRegionBinding((ConstraintLayout) rootView, regionList, topBar,
          tvCurrentRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
