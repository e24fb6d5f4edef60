/*
 * Binds the new user gift message item: a ChatMemberInfoView and a DraweeTextView under a
 * ConstraintLayout root. inflate builds the layout and calls bind, which checks member_info_view
 * before msg and throws if either is missing.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.DraweeTextView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * ViewBinding for R.layout.item_message_new_user_gift
 */
public final class NewUserGiftItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id member_info_view; bind requires it before it looks at msg.
   */
  @NonNull
  public final ChatMemberInfoView memberInfo;

  @NonNull
  public final DraweeTextView message;

  public NewUserGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatMemberInfoView memberInfo, @NonNull DraweeTextView message) {
    this.rootView = rootView;
    this.memberInfo = memberInfo;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return this.rootView;
  }

  @NonNull
  public static NewUserGiftItemBinding bind(@NonNull View view) {
    int viewId;
    viewId = R.id.member_info_view;
    ChatMemberInfoView memberInfo = (ChatMemberInfoView) ViewFinder.findView(view, viewId);
    if (memberInfo != null){
      viewId = R.id.msg;
      DraweeTextView message = (DraweeTextView) ViewFinder.findView(view, viewId);
      if (message != null){
        // The root cast is unchecked. A view that has both children but is not a ConstraintLayout
        // makes this line throw ClassCastException instead of the NullPointerException below.
        return new NewUserGiftItemBinding((ConstraintLayout) view, memberInfo, message);
      }
    }
    // Reached only when a lookup returned null; viewId is member_info_view or msg, whichever
    // failed first.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static NewUserGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_message_new_user_gift, parent, false);
    // A null parent with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
