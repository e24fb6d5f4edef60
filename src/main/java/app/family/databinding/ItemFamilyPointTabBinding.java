/*
 * Gives typed access to an item layout with a ConstraintLayout root, an AvatarView, a background
 * image, a NetworkImageView and three text views. inflate creates the layout from
 * item_family_point_tab, optionally attaches it, and then passes it to bind. bind looks up the six
 * children by ID in declaration order and stops at the first one that is missing. The resulting
 * NullPointerException names that ID, and only a full set reaches the constructor.
 */
package app.family.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.family.R;

public final class ItemFamilyPointTabBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  /**
   * background is a plain AppCompatImageView, whereas image is a NetworkImageView. The casts in
   * bind depend on the layout using exactly these types.
   */
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView weeklyPoints;

  /**
   * bind only passes views it has found, so fields set through bind are non-null. Calling this
   * constructor directly relies on the caller for that.
   */
  public ItemFamilyPointTabBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView background, @NonNull NetworkImageView image,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView weeklyPoints) {
    this.root = root;
    this.avatar = avatar;
    this.background = background;
    this.image = image;
    this.countText = countText;
    this.nameText = nameText;
    this.weeklyPoints = weeklyPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ItemFamilyPointTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view. The explicit addView below then attaches it only when requested.
    View root = inflater.inflate(R.layout.item_family_point_tab, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyPointTabBinding bind(@NonNull View rootView) {
    // The order is iv_avatar, iv_bg, iv_img, tv_count, tv_name, tv_weekly_points. For example, if
    // iv_img and tv_count are both missing, the error names only iv_img.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView background =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_img;
      NetworkImageView image = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView countText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_weekly_points;
      AppCompatTextView weeklyPoints =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (weeklyPoints == null) {
        break missingId;
      }

      // The root cast comes after all six lookups. A non-ConstraintLayout root therefore fails
      // with ClassCastException only when every child is present.
      return new ItemFamilyPointTabBinding((ConstraintLayout) rootView, avatar, background, image,
          countText, nameText, weeklyPoints);
    }
    // id is left at the ID that failed. getResourceName expands it to its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
