/*
 * Binds one privilege list item. inflate turns the item layout into a view tree and passes it to
 * bind. bind looks up four child views by id and wraps them, together with the root, in an
 * immutable holder. bind can also be called directly on a view inflated elsewhere. A missing child
 * stops binding with an exception naming its id, so a returned instance has every field set.
 */
package app.level.binding;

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
import com.lanlatix.weparty.level.R;

public final class PrivilegeItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout privilege;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final AppCompatTextView extraLevel;

  @NonNull
  public final AppCompatTextView privilegeName;

  public PrivilegeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout privilege, @NonNull NetworkImageView icon,
      @NonNull AppCompatTextView extraLevel, @NonNull AppCompatTextView privilegeName) {
    this.rootView = rootView;
    this.privilege = privilege;
    this.icon = icon;
    this.extraLevel = extraLevel;
    this.privilegeName = privilegeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static PrivilegeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent is used only to build layout
    // params. Attaching is done explicitly next, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_room_member_level_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static PrivilegeItemBinding bind(@NonNull View rootView) {
    int i;
    ConstraintLayout privilege = ViewFinder.findView(rootView, R.id.cl_privilege);
    if (privilege != null) {
      i = R.id.iv_privilege;
      NetworkImageView icon = ViewFinder.findView(rootView, R.id.iv_privilege);
      if (icon != null) {
        i = R.id.tv_extra_level;
        AppCompatTextView extraLevel = ViewFinder.findView(rootView, R.id.tv_extra_level);
        if (extraLevel != null) {
          i = R.id.tv_privilege;
          AppCompatTextView privilegeName = ViewFinder.findView(rootView, R.id.tv_privilege);
          if (privilegeName != null) {
            // The root must itself be a ConstraintLayout; the cast throws ClassCastException
            // otherwise.
            return new PrivilegeItemBinding((ConstraintLayout) rootView, privilege, icon, extraLevel, privilegeName);
          }
        }
      }
    } else {
      // Only a failure of the first lookup lands here; later failures leave i at the id whose
      // lookup came back null.
      i = R.id.cl_privilege;
    }
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
