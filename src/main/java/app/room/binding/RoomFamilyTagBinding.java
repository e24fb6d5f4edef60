/*
 * Binds the family tag layout, exposing its label background container and its label image. Two
 * inflate overloads funnel into bind. The one-argument form inflates with no parent and no
 * attachment, while the three-argument form can attach to a parent. bind looks up the two children
 * in order and throws naming the first missing id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RoomFamilyTagBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once and stores it under both names.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout familyLabelBg;

  @NonNull
  public final AppCompatImageView familyLabel;

  public RoomFamilyTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout familyLabelBg,
      @NonNull AppCompatImageView familyLabel) {
    this.rootView = rootView;
    this.container = container;
    this.familyLabelBg = familyLabelBg;
    this.familyLabel = familyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RoomFamilyTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are generated for the root from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFamilyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_family_tag, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFamilyTagBinding bind(@NonNull View rootView) {
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.cl_label_bg;
      ConstraintLayout familyLabelBg = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (familyLabelBg == null) {
        break missingId;
      }

      id = R.id.iv_family_label;
      AppCompatImageView familyLabel = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (familyLabel == null) {
        break missingId;
      }

      return new RoomFamilyTagBinding((ConstraintLayout) rootView, container, familyLabelBg,
          familyLabel);
    }
    // id holds the lookup that failed: cl_label_bg if the first check broke out, iv_family_label
    // if the second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
