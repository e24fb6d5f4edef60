/*
 * Wraps the ban-user-by-report item layout. inflate builds it and hands the root to bind, which
 * resolves four required children in a fixed order: avatar, official label, message, then name.
 * The official label is found as a plain view and wrapped by IconLabelBinding.bind, so this
 * binding holds a nested binding. getView returns the root for ViewProvider callers.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class BanUserItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final IconLabelBinding labelOfficial;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView nameText;

  public BanUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull IconLabelBinding labelOfficial, @NonNull AppCompatTextView message,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.labelOfficial = labelOfficial;
    this.message = message;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static BanUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ban_user_by_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BanUserItemBinding bind(@NonNull View view) {
    int id;
    // id is reassigned before each lookup. When a lookup yields null, the break leaves id holding
    // that exact ID, so the error below names the first missing child and later children are never
    // checked.
    missingId: {
      id = R.id.avatar;
      final AvatarView avatar = (AvatarView) ViewFinder.findView(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.label_official;
      final View labelOfficialView = ViewFinder.findView(view, id);
      if (labelOfficialView == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested binding is always built from a view
      // that was found.
      final IconLabelBinding labelOfficial = IconLabelBinding.bind(labelOfficialView);

      id = R.id.msg;
      final AppCompatTextView message = (AppCompatTextView) ViewFinder.findView(view, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_name;
      final AppCompatTextView nameText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (nameText == null) {
        break missingId;
      }

      return new BanUserItemBinding((ConstraintLayout) view, avatar, labelOfficial, message,
          nameText);
    }
    // getResourceName turns the numeric ID into its resource name for the NullPointerException
    // message.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
