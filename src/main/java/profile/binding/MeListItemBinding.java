/*
 * Exposes the views of the me list item layout through final fields, with the root kept as a plain
 * View rather than a ConstraintLayout. Unlike the other bindings here, inflate adds the layout's
 * views straight into the given parent and then binds that parent. The parent itself therefore
 * becomes rootView, and getView returns it. bind looks up seven children in a fixed order and
 * throws on the first one it cannot find.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.profile.R;
import com.lanlatix.weparty.widget.skin.SkinView;

public final class MeListItemBinding implements ViewProvider {
  /**
   * Typed as View because bind stores whatever view it is given, with no cast. When the binding
   * comes from inflate, this is the caller's parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout clNew;

  @NonNull
  public final FrameLayout groupListItemAccessoryView;

  @NonNull
  public final AppCompatTextView groupListItemDetailTextView;

  @NonNull
  public final SkinView groupListItemImageView;

  @NonNull
  public final AppCompatTextView groupListItemTextView;

  @NonNull
  public final AppCompatImageView groupListItemTipsDot;

  @NonNull
  public final AppCompatImageView groupListItemTipsNew;

  public MeListItemBinding(@NonNull View rootView, @NonNull ConstraintLayout clNew,
      @NonNull FrameLayout groupListItemAccessoryView,
      @NonNull AppCompatTextView groupListItemDetailTextView,
      @NonNull SkinView groupListItemImageView, @NonNull AppCompatTextView groupListItemTextView,
      @NonNull AppCompatImageView groupListItemTipsDot,
      @NonNull AppCompatImageView groupListItemTipsNew) {
    this.rootView = rootView;
    this.clNew = clNew;
    this.groupListItemAccessoryView = groupListItemAccessoryView;
    this.groupListItemDetailTextView = groupListItemDetailTextView;
    this.groupListItemImageView = groupListItemImageView;
    this.groupListItemTextView = groupListItemTextView;
    this.groupListItemTipsDot = groupListItemTipsDot;
    this.groupListItemTipsNew = groupListItemTipsNew;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static MeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not checked at runtime. This explicit test turns a
    // null parent into a NullPointerException with the message parent, before the inflater is ever
    // called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null.
    // Calling inflate twice on the same parent adds a second set of these views to it.
    inflater.inflate(R.layout.layout_profile_me_list_item, parent);
    // bind receives parent itself, not the value returned by inflate. rootView is therefore the
    // caller's container, and the seven IDs are resolved relative to it.
    return bind(parent);
  }

  @NonNull
  public static MeListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_new;
      ConstraintLayout clNew = ViewFinder.findView(rootView, id);
      if (clNew == null) {
        break missingId;
      }

      id = R.id.group_list_item_accessoryView;
      FrameLayout groupListItemAccessoryView = ViewFinder.findView(rootView, id);
      if (groupListItemAccessoryView == null) {
        break missingId;
      }

      id = R.id.group_list_item_detailTextView;
      AppCompatTextView groupListItemDetailTextView = ViewFinder.findView(rootView, id);
      if (groupListItemDetailTextView == null) {
        break missingId;
      }

      id = R.id.group_list_item_imageView;
      SkinView groupListItemImageView = ViewFinder.findView(rootView, id);
      if (groupListItemImageView == null) {
        break missingId;
      }

      id = R.id.group_list_item_textView;
      AppCompatTextView groupListItemTextView = ViewFinder.findView(rootView, id);
      if (groupListItemTextView == null) {
        break missingId;
      }

      id = R.id.group_list_item_tips_dot;
      AppCompatImageView groupListItemTipsDot = ViewFinder.findView(rootView, id);
      if (groupListItemTipsDot == null) {
        break missingId;
      }

      id = R.id.group_list_item_tips_new;
      AppCompatImageView groupListItemTipsNew = ViewFinder.findView(rootView, id);
      if (groupListItemTipsNew == null) {
        break missingId;
      }

      // No cast is applied, so any View is accepted as the root, and getView returns exactly that
      // view.
      return new MeListItemBinding(rootView, clNew, groupListItemAccessoryView,
          groupListItemDetailTextView, groupListItemImageView, groupListItemTextView,
          groupListItemTipsDot, groupListItemTipsNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
