/*
 * Collects the views of the activitiy_choose_profile_cover layout into typed final fields. Callers
 * then reach the save button, cover list, top bar and tip text without looking them up again. Both
 * inflate overloads build the tree and pass its root to bind, which fetches the four required
 * children by id and throws on the first one missing. bind can also be used on a tree inflated
 * elsewhere, and getView hands back the same root that bind received.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.profile.R;

public final class ChooseProfileCoverBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonButton saveButton;

  @NonNull
  public final RecyclerView coverList;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView coverTip;

  /**
   * Stores the given views with no checks, so the non-null promise of the fields depends on the
   * caller or on bind.
   */
  public ChooseProfileCoverBinding(@NonNull ConstraintLayout root,
      @NonNull CommonButton saveButton, @NonNull RecyclerView coverList,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView coverTip) {
    this.root = root;
    this.saveButton = saveButton;
    this.coverList = coverList;
    this.topBar = topBar;
    this.coverTip = coverTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ChooseProfileCoverBinding bind(@NonNull View view) {
    int id;
    // The labeled block sends every failed lookup to one shared error path, and id keeps the last
    // id tried. For example, if cover_list yields null, the message names cover_list and top_bar
    // and tv_cover_tip are never looked up.
    missingId: {
      id = R.id.btn_save;
      CommonButton saveButton = (CommonButton) ViewFinder.findView(view, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cover_list;
      RecyclerView coverList = (RecyclerView) ViewFinder.findView(view, id);
      if (coverList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(view, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_cover_tip;
      AppCompatTextView coverTip = (AppCompatTextView) ViewFinder.findView(view, id);
      if (coverTip == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new ChooseProfileCoverBinding((ConstraintLayout) view, saveButton, coverList, topBar,
          coverTip);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChooseProfileCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseProfileCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params while the returned
    // view stays the layout root that bind needs. An attachToParent of true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activitiy_choose_profile_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
