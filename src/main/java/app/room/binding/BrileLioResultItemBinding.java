/*
 * Holds typed references to the children of one inflated message item: a message container, an
 * avatar image and a DraweeTextView. Callers either wrap an existing item view with bind, or use
 * inflate, which builds the layout and then calls bind. All fields are final, so an instance keeps
 * the same views for its whole life.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.DraweeTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * ViewBinding for R.layout.item_message_guard_treasure_guard_result
 */
public final class BrileLioResultItemBinding implements ViewProvider {
  /**
   * Root of the item; bind fills it by casting the view it was given, so that view must itself be
   * a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout msgLayout;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final DraweeTextView message;

  public BrileLioResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout msgLayout, @NonNull AppCompatImageView avatar,
      @NonNull DraweeTextView message) {
    this.rootView = rootView;
    this.msgLayout = msgLayout;
    this.avatar = avatar;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return this.rootView;
  }

  @NonNull
  public static BrileLioResultItemBinding bind(@NonNull View view) {
    // Reassigned before every lookup so that, when a lookup returns null, it still holds the id of
    // that view; for example, if cl_msg is found but iv_avatar is not, the exception text ends
    // with iv_avatar's resource name.
    int viewId;
    viewId = R.id.cl_msg;
    ConstraintLayout msgLayout = (ConstraintLayout) ViewFinder.findView(view, viewId);
    if (msgLayout != null){
      viewId = R.id.iv_avatar;
      AppCompatImageView avatar = (AppCompatImageView) ViewFinder.findView(view, viewId);
      if (avatar != null){
        viewId = R.id.msg;
        DraweeTextView message = (DraweeTextView) ViewFinder.findView(view, viewId);
        if (message != null){
          return new BrileLioResultItemBinding((ConstraintLayout) view, msgLayout, avatar, message);
        }
      }
    }
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static BrileLioResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while the call still returns the item
    // root rather than the parent, which is what bind needs; attaching is done separately below.
    View view = inflater.inflate(R.layout.item_message_guard_treasure_guard_result, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
