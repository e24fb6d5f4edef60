/*
 * Binds an already inflated message list screen whose root is a ConstraintLayout. It gathers the
 * clear-unread button, the skinned top background, the fragment container and the title text. bind
 * is the only way to build it. It resolves the four views by id in order and returns the binding
 * when all exist; otherwise it throws a NullPointerException naming the first id not found.
 */
package message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.message.R;
import com.lanlatix.weparty.widget.skin.SkinView;

public final class MessageListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearUnreadButton;

  @NonNull
  public final SkinView topBg;

  @NonNull
  public final FragmentContainerView messageList;

  @NonNull
  public final AppCompatTextView messageTitle;

  /**
   * Assigns the views without checks; bind is what makes sure each one was found before calling
   * this.
   */
  public MessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearUnreadButton, @NonNull SkinView topBg,
      @NonNull FragmentContainerView messageList, @NonNull AppCompatTextView messageTitle) {
    this.rootView = rootView;
    this.clearUnreadButton = clearUnreadButton;
    this.topBg = topBg;
    this.messageList = messageList;
    this.messageTitle = messageTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A null result from any lookup breaks out with id set to that lookup and skips the rest. For
    // example, if iv_top_bg is missing, message_list_fcv and message_title_tv are never searched
    // and the error names iv_top_bg.
    missingId: {
      id = R.id.btn_clear_unread_msg;
      AppCompatImageView clearUnreadButton = ViewFinder.findView(rootView, id);
      if (clearUnreadButton == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      SkinView topBg = ViewFinder.findView(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.message_list_fcv;
      FragmentContainerView messageList = ViewFinder.findView(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.message_title_tv;
      AppCompatTextView messageTitle = ViewFinder.findView(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; casting the root throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new MessageListBinding((ConstraintLayout) rootView, clearUnreadButton, topBg,
          messageList, messageTitle);
    }
    // Resolving the name happens only on failure, so a successful bind does no resource-name work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
