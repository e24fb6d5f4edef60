/*
 * Holds typed references to the medal dialog's views, and instances are built only through inflate
 * or bind. inflate always inflates the layout detached, adds the root to the parent itself when
 * asked, and then passes the view to bind. bind looks up each required child by id in a fixed
 * order and builds the binding only when all five are found.
 */
package com.lanlatix.weparty.medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.medal.view.MedalView;

/**
 * The views of R.layout.dialog_medal_achieve (MedalAchieveDialog): the achieved medal, its name and
 * description, the equip and close buttons.
 */
public final class DialogMedalAchieveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvEquipMedal;

  @NonNull
  public final AppCompatTextView tvMedalDesc;

  @NonNull
  public final AppCompatTextView tvMedalName;

  @NonNull
  public final MedalView vMedalView;

  /**
   * Private, so the only instances are the ones bind creates after every child view has been
   * found. The fields are final and set only here.
   */
  private DialogMedalAchieveBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvEquipMedal, @NonNull AppCompatTextView tvMedalDesc, @NonNull AppCompatTextView tvMedalName, @NonNull MedalView vMedalView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvEquipMedal = tvEquipMedal;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalName = tvMedalName;
    this.vMedalView = vMedalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalAchieveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false here so that inflate returns the layout root itself rather than the
    // parent. Attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.dialog_medal_achieve, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. With a null parent this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalAchieveBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // This is a labeled block. A null lookup breaks out to the throw below, and only the return
    // leaves the block with a result.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_equip_medal;
      AppCompatTextView tvEquipMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipMedal == null) {
        break missingId;
      }
      id = R.id.tv_medal_desc;
      AppCompatTextView tvMedalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalDesc == null) {
        break missingId;
      }
      id = R.id.tv_medal_name;
      AppCompatTextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }
      id = R.id.v_medal_view;
      MedalView vMedalView = ViewBindings.findChildViewById(rootView, id);
      if (vMedalView == null) {
        break missingId;
      }
      // The cast expects the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new DialogMedalAchieveBinding((ConstraintLayout) rootView, ivClose, tvEquipMedal, tvMedalDesc, tvMedalName, vMedalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_medal_desc passes the first two lookups, breaks at the
    // third, and throws with that resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
