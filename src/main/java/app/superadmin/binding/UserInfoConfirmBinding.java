package app.superadmin.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.superadmin.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Turns an already inflated view tree into typed fields: the ConstraintLayout root plus an avatar
 * image, a confirm button, three text views and a nested layout. Instances come from bind or the
 * constructor, so the caller inflates the layout and passes its root in. bind checks the six
 * children in a fixed order and throws NullPointerException on the first absent one.
 */
public final class UserInfoConfirmBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final CommonButton confirmBtn;

  @NonNull
  public final AppCompatTextView idTv;

  @NonNull
  public final AppCompatTextView messageTv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  /**
   * Takes the views as given, without any lookup; bind is what ensures all six children were found
   * under the root passed with them.
   */
  public UserInfoConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatar, @NonNull CommonButton confirmBtn,
      @NonNull AppCompatTextView idTv, @NonNull AppCompatTextView messageTv,
      @NonNull AppCompatTextView nameTv, @NonNull ConstraintLayout userInfoLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.confirmBtn = confirmBtn;
    this.idTv = idTv;
    this.messageTv = messageTv;
    this.nameTv = nameTv;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static UserInfoConfirmBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out to the missing-view error below.
    int id;
    // If avatar, confirm_btn and id_tv are present but message_tv is absent, the break leaves id
    // at R.id.message_tv and the exception names message_tv.
    missingId: {
      id = R.id.avatar;
      NetworkImageView avatar = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      CommonButton confirmBtn = (CommonButton) ViewFinder.findView(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.id_tv;
      AppCompatTextView idTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      AppCompatTextView messageTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      // user_info_layout is cast to ConstraintLayout like the root, so a view of another type
      // under this id throws ClassCastException.
      ConstraintLayout userInfoLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      return new UserInfoConfirmBinding((ConstraintLayout) rootView, avatar, confirmBtn, idTv,
          messageTv, nameTv, userInfoLayout);
    }
    // getResourceName resolves the failed id through the root's Resources and throws
    // Resources.NotFoundException if that id is not defined there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
