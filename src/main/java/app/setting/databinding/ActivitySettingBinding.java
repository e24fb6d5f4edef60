/*
 * Wraps the activity_setting layout: two group list views, a top bar and a divider view, held as
 * final fields next to the root ConstraintLayout. inflate builds the view tree and forwards its
 * root to bind. bind looks up the four children in order and constructs the holder, or throws with
 * the resource name of the first child it cannot find. getView hands the root to ViewProvider
 * users.
 */
package app.setting.databinding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.setting.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import app.binding.base.ViewFinder;

public final class ActivitySettingBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIGroupListView bottomGroupListView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final QMUIGroupListView topGroupListView;

  @NonNull
  public final View viewLine;

  public ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIGroupListView bottomGroupListView, @NonNull CommonTopBar topBar,
      @NonNull QMUIGroupListView topGroupListView, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bottomGroupListView = bottomGroupListView;
    this.topBar = topBar;
    this.topGroupListView = topGroupListView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller receives a detached tree and must add it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the parent only informs the layout parameters.
    // Attaching is done separately by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block on the first one that is missing.
    int id;
    missingId: {
      id = R.id.bottomGroupListView;
      // bottomGroupListView is checked before topGroupListView. If both are absent, the error
      // names bottomGroupListView.
      QMUIGroupListView bottomGroupListView = (QMUIGroupListView) ViewFinder.findView(rootView, id);
      if (bottomGroupListView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topGroupListView;
      QMUIGroupListView topGroupListView = (QMUIGroupListView) ViewFinder.findView(rootView, id);
      if (topGroupListView == null) {
        break missingId;
      }

      id = R.id.view_line;
      // No cast is needed here because the field is declared as a plain View, so any view type
      // under view_line is accepted.
      View viewLine = ViewFinder.findView(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The two QMUIGroupListView arguments have the same type. Passing them in the wrong order
      // would compile but would swap the top and bottom lists.
      return new ActivitySettingBinding((ConstraintLayout) rootView, bottomGroupListView, topBar,
          topGroupListView, viewLine);
    }
    // This point is reached only through a break. id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
