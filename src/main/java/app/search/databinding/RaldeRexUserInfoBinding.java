/*
 * Holds typed references to the children of one inflated user-info row, so callers reach them
 * without repeated lookups. inflate builds the row from its layout, attaches it if asked, and
 * hands the root to bind. bind looks up each of the four children by ID and either returns a
 * filled binding or throws. getView returns the root that was passed to bind.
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
import com.lanlatix.weparty.module.profile.view.UserIdView;
import com.lanlatix.weparty.search.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RaldeRexUserInfoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final AvatarView ivIcon;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final UserIdView userIdView;

  public RaldeRexUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAdd, @NonNull AvatarView ivIcon,
      @NonNull AppCompatTextView tvName, @NonNull UserIdView userIdView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.userIdView = userIdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RaldeRexUserInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a null result breaks out of the block it still names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_add;
      AppCompatTextView btnAdd = ViewFinder.findView(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AvatarView ivIcon = ViewFinder.findView(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      UserIdView userIdView = ViewFinder.findView(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new RaldeRexUserInfoBinding((ConstraintLayout) rootView, btnAdd, ivIcon, tvName,
          userIdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RaldeRexUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params from parent without
    // adding it; addView then attaches it, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_room_support_search_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
