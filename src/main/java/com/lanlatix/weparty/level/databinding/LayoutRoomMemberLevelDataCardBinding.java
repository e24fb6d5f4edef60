/*
 * Gives typed access to a data card's title and its four value texts: active members,
 * contribution, mic-taking ratio and coins contribution. The card is bound two ways. inflate
 * builds the layout and passes its root to bind, and FragmentRoomMemberLevelOwnerInfoCardBinding
 * calls bind directly on the two included cards it finds. bind looks the five text views up in
 * order and throws a NullPointerException naming the first one not found. getRoot and getView
 * return the same LinearLayout root.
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

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.layout_room_member_level_data_card that its screen looks up.
 */
public final class LayoutRoomMemberLevelDataCardBinding implements ViewBinding, ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvActiveMember;

  @NonNull
  public final AppCompatTextView tvContribution;

  @NonNull
  public final AppCompatTextView tvMicTakingRatio;

  @NonNull
  public final AppCompatTextView tvCoinsContribution;

  private LayoutRoomMemberLevelDataCardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvActiveMember, @NonNull AppCompatTextView tvContribution, @NonNull AppCompatTextView tvMicTakingRatio, @NonNull AppCompatTextView tvCoinsContribution) {
    this.rootView = rootView;
    this.title = title;
    this.tvActiveMember = tvActiveMember;
    this.tvContribution = tvContribution;
    this.tvMicTakingRatio = tvMicTakingRatio;
    this.tvCoinsContribution = tvCoinsContribution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomMemberLevelDataCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomMemberLevelDataCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_room_member_level_data_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomMemberLevelDataCardBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports exactly which of the five views is
    // missing; views after it are never searched.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.tv_active_member;
      AppCompatTextView tvActiveMember = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveMember == null) {
        break missingId;
      }
      id = R.id.tv_contribution;
      AppCompatTextView tvContribution = ViewBindings.findChildViewById(rootView, id);
      if (tvContribution == null) {
        break missingId;
      }
      id = R.id.tv_mic_taking_ratio;
      AppCompatTextView tvMicTakingRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvMicTakingRatio == null) {
        break missingId;
      }
      id = R.id.tv_coins_contribution;
      AppCompatTextView tvCoinsContribution = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsContribution == null) {
        break missingId;
      }
      // The root must be a LinearLayout. This holds for the included cards too, since the owner
      // card passes their root views here, and another type throws ClassCastException.
      return new LayoutRoomMemberLevelDataCardBinding((LinearLayout) rootView, title, tvActiveMember, tvContribution, tvMicTakingRatio, tvCoinsContribution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
