/*
 * Inflates or binds the task page's root and its single content frame; getView and getRoot return
 * the same root.
 */
package com.lanlatix.weparty.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.family.R;

/**
 * The views of R.layout.fragment_family_contribution_task: the frame that holds the task rule's
 * web page (written from FamilyContributionTaskFragment, which binds it and fills content_fl).
 */
public final class FragmentFamilyContributionTaskBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFl;

  public FragmentFamilyContributionTaskBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFl) {
    this.rootView = rootView;
    this.contentFl = contentFl;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyContributionTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent. That root is
    // what bind expects and what getView later returns.
    View root = inflater.inflate(R.layout.fragment_family_contribution_task, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyContributionTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If content_fl is missing, the break leaves the block and the exception message carries
      // content_fl's resource name.
      id = R.id.content_fl;
      FrameLayout contentFl = ViewFinder.findView(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      // Both fields are FrameLayouts: the root through this cast and content_fl through the
      // lookup. Changing either type in the layout breaks binding.
      return new FragmentFamilyContributionTaskBinding((FrameLayout) rootView, contentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
