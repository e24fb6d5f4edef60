/*
 * Binds the status item layout to two text views, one for a message and one for an attack timer,
 * and keeps them with the root. inflate builds the view and hands it to bind, which looks up both
 * children in order and fails on the first one that is missing.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * ViewBinding for R.layout.item_message_guard_treasure_status
 */
public final class BrileLioStatusItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView attackTimer;

  /**
   * Stores the views exactly as given and checks nothing, so bind is the path that ensures every
   * field refers to a real child.
   */
  public BrileLioStatusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView message, @NonNull AppCompatTextView attackTimer) {
    this.rootView = rootView;
    this.message = message;
    this.attackTimer = attackTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return this.rootView;
  }

  @NonNull
  public static BrileLioStatusItemBinding bind(@NonNull View view) {
    int viewId;
    // msg is checked first, so if both children are missing, the exception names msg and not
    // tv_attack_timer.
    viewId = R.id.msg;
    AppCompatTextView message = (AppCompatTextView) ViewFinder.findView(view, viewId);
    if (message != null){
      viewId = R.id.tv_attack_timer;
      AppCompatTextView attackTimer = (AppCompatTextView) ViewFinder.findView(view, viewId);
      if (attackTimer != null){
        return new BrileLioStatusItemBinding((ConstraintLayout) view, message, attackTimer);
      }
    }
    // Reached only after a null lookup; viewId then holds the id of the missing view, and the
    // NullPointerException message ends with its resource name.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static BrileLioStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_message_guard_treasure_status, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
