/*
 * Binds the swipeable member row, item_family_member_list, whose root is a SwipeMenuLayout holding
 * the member view, a follow button and a delete action. inflate builds the tree and calls bind.
 * bind looks up three children by id and throws, naming the first one missing, if any lookup
 * fails. Otherwise it returns a holder whose rootView and swipeMenuView are the same object.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.menu.SwipeMenuLayout;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.family.view.FamilyMemberView;

public final class FamilyMemberListBinding2 implements ViewProvider {
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final FamilyMemberView familyMemberView;

  @NonNull
  public final CommonButton followBtn;

  /**
   * This is always the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuView;

  public FamilyMemberListBinding2(@NonNull SwipeMenuLayout rootView,
      @NonNull AppCompatTextView btnDelete, @NonNull FamilyMemberView familyMemberView,
      @NonNull CommonButton followBtn, @NonNull SwipeMenuLayout swipeMenuView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.familyMemberView = familyMemberView;
    this.followBtn = followBtn;
    this.swipeMenuView = swipeMenuView;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params for the root from parent, while attachment is left to the
    // conditional addView that follows.
    View root = inflater.inflate(R.layout.item_family_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_delete;
      AppCompatTextView btnDelete = ViewFinder.findView(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.family_member_view;
      FamilyMemberView familyMemberView = ViewFinder.findView(rootView, id);
      if (familyMemberView == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      CommonButton followBtn = ViewFinder.findView(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      // The swipe menu is the root itself, so no lookup is made and this view can never trigger
      // the missing-view error. A root of another type fails this cast with ClassCastException
      // instead.
      SwipeMenuLayout swipeMenuView = (SwipeMenuLayout) rootView;

      return new FamilyMemberListBinding2((SwipeMenuLayout) rootView, btnDelete, familyMemberView,
          followBtn, swipeMenuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
