/*
 * Holds typed references to a ConstraintLayout root and its three required children. inflate
 * builds the layout_super_rocket_reward_package tree and hands its root to bind. bind resolves the
 * children in a fixed order and throws a NullPointerException naming the first missing id by
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class AllaLixRewardPackageBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView packageIcon;

  @NonNull
  public final AppCompatTextView packageLabel;

  @NonNull
  public final AppCompatTextView packageNum;

  public AllaLixRewardPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView packageIcon, @NonNull AppCompatTextView packageLabel,
      @NonNull AppCompatTextView packageNum) {
    this.rootView = rootView;
    this.packageIcon = packageIcon;
    this.packageLabel = packageLabel;
    this.packageNum = packageNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static AllaLixRewardPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent without adding it. The add happens below only on request, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_super_rocket_reward_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if bind throws, the root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static AllaLixRewardPackageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup exits with id still set to the id just tried, so that id is the one reported
    // below.
    missingId: {
      id = R.id.iv_package;
      NetworkImageView packageIcon = ViewFinder.findView(rootView, id);
      if (packageIcon == null) {
        break missingId;
      }

      id = R.id.tv_package;
      AppCompatTextView packageLabel = ViewFinder.findView(rootView, id);
      if (packageLabel == null) {
        break missingId;
      }

      id = R.id.tv_package_num;
      AppCompatTextView packageNum = ViewFinder.findView(rootView, id);
      if (packageNum == null) {
        break missingId;
      }

      return new AllaLixRewardPackageBinding((ConstraintLayout) rootView, packageIcon,
          packageLabel, packageNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
