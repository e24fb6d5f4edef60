/*
 * Holds typed references to the user-info dialog layout's avatar, ID text and name text views.
 * inflate loads the layout and passes its root to bind, which searches for each child in turn and
 * either builds the holder or throws naming the first child it could not find; getView returns
 * that root.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.couple.R;

public final class CpDialogUserInfoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final AppCompatTextView nameText;

  public CpDialogUserInfoBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView idText, @NonNull AppCompatTextView nameText) {
    this.root = root;
    this.avatar = avatar;
    this.idText = idText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static CpDialogUserInfoBinding bind(@NonNull View view) {
    // Set before each search so that a break leaves the id of the view that came back null, which
    // the exception message then names.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewFinder.findView(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView idText = ViewFinder.findView(view, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = ViewFinder.findView(view, id);
      if (nameText == null) {
        break missingId;
      }

      return new CpDialogUserInfoBinding((ConstraintLayout) view, avatar, idText, nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static CpDialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpDialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; attaching is done separately below and needs a non-null parent when attachToParent is
    // true.
    View view = inflater.inflate(R.layout.layout_cp_dialog_user_info, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
