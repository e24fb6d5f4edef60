/*
 * Wraps an inflated layout: a ConstraintLayout root with a nested ConstraintLayout, a lock image
 * and three text views. inflate builds the tree and calls bind. bind resolves the five children by
 * id in a fixed order. It throws a NullPointerException naming the first one absent; otherwise it
 * hands them all to the constructor.
 */
package app.zalrirel.binding;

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

import com.lanlatix.weparty.zalrirel.R;

public final class SpecialFollowActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clLevelLimit;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvActionDesc;

  @NonNull
  public final AppCompatTextView tvLevelLimit;

  /**
   * Assigns each reference directly; the views come from one tree only when the constructor is
   * reached through bind, which searches under rootView for all of them.
   */
  public SpecialFollowActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLevelLimit, @NonNull AppCompatImageView ivLock,
      @NonNull AppCompatTextView tvAction, @NonNull AppCompatTextView tvActionDesc,
      @NonNull AppCompatTextView tvLevelLimit) {
    this.root = rootView;
    this.clLevelLimit = clLevelLimit;
    this.ivLock = ivLock;
    this.tvAction = tvAction;
    this.tvActionDesc = tvActionDesc;
    this.tvLevelLimit = tvLevelLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpecialFollowActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout parameters and keeps
    // the returned view the layout's own root, which bind needs; attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_special_follow_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialFollowActionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run cl_level_limit, iv_lock, tv_action, tv_action_desc, tv_level_limit; a layout
    // lacking only tv_action_desc passes three lookups and breaks at the fourth, so the message
    // names tv_action_desc.
    missingId: {
      id = R.id.cl_level_limit;
      ConstraintLayout clLevelLimit = ViewBindings.findChildViewById(rootView, id);
      if (clLevelLimit == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_action;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_action_desc;
      AppCompatTextView tvActionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDesc == null) {
        break missingId;
      }

      id = R.id.tv_level_limit;
      AppCompatTextView tvLevelLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLimit == null) {
        break missingId;
      }

      return new SpecialFollowActionBinding((ConstraintLayout) rootView, clLevelLimit, ivLock,
          tvAction, tvActionDesc, tvLevelLimit);
    }
    // Reached only via break, with id holding the failed lookup's resource id, which is converted
    // to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
