/*
 * Binds the invite record dialog's layout to typed fields. inflate loads
 * dialog_big_support_invite_record and attaches it if asked. bind then checks tv_title, iv_close
 * and rv_record in that order, and either stores them with the root as a FrameLayout or throws
 * naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for dialog_big_support_invite_record: the invitation's reward record list with its count title and close button.
 */
public final class DialogBigSupportInviteRecordBinding implements ViewProvider {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvRecord;

  /**
   * Private, so instances exist only through bind, after every view has been checked non-null.
   */
  private DialogBigSupportInviteRecordBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvRecord) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.rvRecord = rvRecord;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  /**
   * Returns the same rootView as getView, so both accessors always yield one object.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBigSupportInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.dialog_big_support_invite_record, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBigSupportInviteRecordBinding bind(@NonNull View view) {
    int id;
    // On a failed lookup, break leaves the block with id set to that view's id, which the lines
    // after the block put in the message.
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewFinder.findView(view, id);
      if (rvRecord == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new DialogBigSupportInviteRecordBinding((FrameLayout) view, tvTitle, ivClose, rvRecord);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
