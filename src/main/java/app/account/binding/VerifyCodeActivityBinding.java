/*
 * Binds the activity_verify_code layout, combining direct child views with a nested
 * FeedbackHeaderBinding built from the view under login_title. inflate creates the tree and hands
 * it to bind. bind resolves the children in order and hands the header's own lookups to
 * FeedbackHeaderBinding.bind before going on to the remaining four views. Any absent view ends
 * binding with an exception.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.account.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.pinedittext.SquarePinField;

public final class VerifyCodeActivityBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView enterVerifyCode;

  /**
   * Holds a binding object rather than a view: its getView gives the header root, and its fields
   * give the back image and text inside it.
   */
  @NonNull
  public final FeedbackHeaderBinding loginTitle;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final CommonButton sendButton;

  @NonNull
  public final AppCompatTextView sendVerifyCode;

  @NonNull
  public final SquarePinField verifyCodeEdit;

  public VerifyCodeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView enterVerifyCode, @NonNull FeedbackHeaderBinding loginTitle,
      @NonNull AppCompatTextView phone, @NonNull CommonButton sendButton,
      @NonNull AppCompatTextView sendVerifyCode, @NonNull SquarePinField verifyCodeEdit) {
    this.rootView = rootView;
    this.enterVerifyCode = enterVerifyCode;
    this.loginTitle = loginTitle;
    this.phone = phone;
    this.sendButton = sendButton;
    this.sendVerifyCode = sendVerifyCode;
    this.verifyCodeEdit = verifyCodeEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enter_verify_code;
      AppCompatTextView enterVerifyCode = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (enterVerifyCode == null) {
        break missingId;
      }

      id = R.id.login_title;
      // Found as a plain View because it is only used as the root handed to the nested bind.
      View loginTitle = ViewFinder.findView(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }
      // This call throws its own NullPointerException if back_ic or feedback is missing inside the
      // header, and ClassCastException if the header root is not a ConstraintLayout. Either one
      // escapes before the later IDs are checked.
      FeedbackHeaderBinding binding_loginTitle = FeedbackHeaderBinding.bind(loginTitle);

      id = R.id.phone;
      AppCompatTextView phone = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.send_button;
      CommonButton sendButton = (CommonButton) ViewFinder.findView(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_verify_code;
      AppCompatTextView sendVerifyCode = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (sendVerifyCode == null) {
        break missingId;
      }

      id = R.id.verify_code_edit;
      // Cast directly to SquarePinField, so the view at verify_code_edit must be that class or a
      // subclass of it.
      SquarePinField verifyCodeEdit = (SquarePinField) ViewFinder.findView(rootView, id);
      if (verifyCodeEdit == null) {
        break missingId;
      }

      return new VerifyCodeActivityBinding((ConstraintLayout) rootView, enterVerifyCode,
          binding_loginTitle, phone, sendButton, sendVerifyCode, verifyCodeEdit);
    }
    // Only IDs tried in this method reach here; a view missing inside the header is reported by
    // the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
