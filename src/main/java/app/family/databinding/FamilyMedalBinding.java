/*
 * Wraps a medal layout that holds a network image and a season label under a ConstraintLayout
 * root. inflate builds the view from layout_family_medal and hands it to bind. bind looks up both
 * children by id and either builds the binding or throws, naming the first missing id. getView
 * returns the root.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.R;

public final class FamilyMedalBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView medalIv;

  @NonNull
  public final AppCompatTextView seasonTv;

  public FamilyMedalBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView medalIv,
      @NonNull AppCompatTextView seasonTv) {
    this.root = root;
    this.medalIv = medalIv;
    this.seasonTv = seasonTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FamilyMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view. Attaching is done by hand below, so a non-null parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_family_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.medal_iv;
      NetworkImageView medalIv = ViewFinder.findView(rootView, id);
      if (medalIv == null) {
        break missingId;
      }

      id = R.id.season_tv;
      AppCompatTextView seasonTv = ViewFinder.findView(rootView, id);
      if (seasonTv == null) {
        break missingId;
      }

      return new FamilyMedalBinding((ConstraintLayout) rootView, medalIv, seasonTv);
    }
    // id is R.id.medal_iv if the image was missing, else R.id.season_tv, because lookups stop at
    // the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
