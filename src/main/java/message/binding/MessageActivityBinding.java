/*
 * Binds the activity_message layout and exposes its fragment container and top bar under a
 * ConstraintLayout root. The one-argument inflate delegates with no parent and no attaching. The
 * three-argument inflate inflates and optionally attaches. Both end in bind, which checks both
 * views by id and throws a NullPointerException naming the first one that is missing.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.message.R;

public final class MessageActivityBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView messageList;

  @NonNull
  public final CommonTopBar topBar;

  public MessageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView messageList, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.topBar = topBar;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to derive the root's layout params from, and passing
    // false means parent.addView is never reached with that null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // message_list_fcv is checked before top_bar, so if both are missing the message names
      // message_list_fcv.
      id = R.id.message_list_fcv;
      FragmentContainerView messageList = ViewFinder.findView(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new MessageActivityBinding((ConstraintLayout) rootView, messageList, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
