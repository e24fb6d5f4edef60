/*
 * Wraps the honour rules dialog, whose dialog_honor_rule layout needs no child views here, so only
 * the root FrameLayout is kept. inflate builds the view and bind only casts the root, so bind
 * never fails on a missing id.
 */
package com.lanlatix.weparty.rank.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.rank.R;

/**
 * Binding for dialog_honor_rule: the wealth honour rules.
 */
public final class DialogHonorRuleBinding implements ViewProvider {

  @NonNull
  public final FrameLayout rootView;

  public DialogHonorRuleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static DialogHonorRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHonorRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is attached by addView when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.dialog_honor_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHonorRuleBinding bind(@NonNull View rootView) {
    // No lookups run here; a root that is not a FrameLayout throws a ClassCastException.
    return new DialogHonorRuleBinding((FrameLayout) rootView);
  }
}
