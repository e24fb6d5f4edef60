/*
 * Gives typed access to the card's name text and medal image. The inflate overloads build the
 * layout and pass its root to bind. bind looks up tv_name, then niv_medal, and either returns a
 * binding holding both or throws a NullPointerException naming the first id it could not find.
 * getRoot and getView return the same root view, so one object serves both ViewBinding and
 * ViewProvider callers.
 */
package com.lanlatix.weparty.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewProvider;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.frame.image.view.NetworkImageView;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.fragment_room_member_level_not_member_info_card that its screen looks up.
 */
public final class FragmentRoomMemberLevelNotMemberInfoCardBinding implements ViewBinding, ViewProvider {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final NetworkImageView nivMedal;

  private FragmentRoomMemberLevelNotMemberInfoCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvName, @NonNull NetworkImageView nivMedal) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.nivMedal = nivMedal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomMemberLevelNotMemberInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomMemberLevelNotMemberInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand below, so parent only lends
    // layout params here. A caller passing attachToParent true must therefore also pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_room_member_level_not_member_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMemberLevelNotMemberInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a null result breaks out with id still naming the
    // missing view for the message below.
    missingId: {
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.niv_medal;
      NetworkImageView nivMedal = ViewBindings.findChildViewById(rootView, id);
      if (nivMedal == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentRoomMemberLevelNotMemberInfoCardBinding((ConstraintLayout) rootView, tvName, nivMedal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
