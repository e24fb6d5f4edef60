/*
 * Inflates or binds the activity_invite_reward layout and holds typed references to its back icon,
 * tab layout and ViewPager2. inflate builds the view tree, optionally adds it to a parent, then
 * calls bind. bind looks up the three children by ID in order, and the first missing one ends the
 * call with a NullPointerException naming its resource. The resulting holder's fields never
 * change, and getView returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.operation.R;
import com.google.android.material.tabs.TabLayout;

public final class InviteRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpContent;

  public InviteRewardBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivBack,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 vpContent) {
    this.root = root;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static InviteRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply LayoutParams, while the
    // add below stays under this method's control.
    View view = inflater.inflate(R.layout.activity_invite_reward, parent, false);
    // A true flag with a null parent fails on this dereference.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static InviteRewardBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewFinder.findView(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = (ViewPager2) ViewFinder.findView(view, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root is cast rather than found, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new InviteRewardBinding((ConstraintLayout) view, ivBack, tabLayout, vpContent);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
