/*
 * Wraps one inflated layout as a set of typed view references. inflate builds the view tree from
 * its layout resource and hands the root to bind. bind looks up four required descendants by id
 * and passes them, with the root, to the constructor. bind can also be called directly on a tree
 * inflated elsewhere. If a descendant cannot be found, no binding is made and a
 * NullPointerException names the first missing id.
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

public final class CommonTextActionLevelLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clLevelLimit;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvLevelLimit;

  /**
   * Stores the references exactly as given; only bind checks that each one was actually found
   * under the root.
   */
  public CommonTextActionLevelLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLevelLimit, @NonNull AppCompatImageView ivLock,
      @NonNull AppCompatTextView tvAction, @NonNull AppCompatTextView tvLevelLimit) {
    this.root = rootView;
    this.clLevelLimit = clLevelLimit;
    this.ivLock = ivLock;
    this.tvAction = tvAction;
    this.tvLevelLimit = tvLevelLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonTextActionLevelLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout parameters and returns
    // the layout's own root, which bind needs; adding is done by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common_text_action_level_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTextActionLevelLimitBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the resource that was
    // not found; with cl_level_limit and iv_lock both absent, the message names cl_level_limit
    // because it is checked first.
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

      id = R.id.tv_level_limit;
      AppCompatTextView tvLevelLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLimit == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here.
      return new CommonTextActionLevelLimitBinding((ConstraintLayout) rootView, clLevelLimit, ivLock,
          tvAction, tvLevelLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
