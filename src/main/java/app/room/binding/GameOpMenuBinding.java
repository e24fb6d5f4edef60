/*
 * Binds an operations menu whose root is a LinearLayout. The root holds one kick-out text view and
 * four options (listen, lock, mute, remove game), and each option has a text view and its own
 * LinearLayout. There is no inflate method, so callers inflate the layout elsewhere and pass its
 * root to bind. bind looks up all nine children by id in a fixed order and fails on the first one
 * it cannot find. root and containerLayout are both set from the same passed view, so the two
 * fields refer to one object.
 */
package app.room.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GameOpMenuBinding implements ViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView opKickOutTv;

  @NonNull
  public final AppCompatTextView opListenTv;

  @NonNull
  public final LinearLayout opListenLayout;

  @NonNull
  public final AppCompatTextView opLockTv;

  @NonNull
  public final LinearLayout opLockLayout;

  @NonNull
  public final AppCompatTextView opMuteTv;

  @NonNull
  public final LinearLayout opMuteLayout;

  @NonNull
  public final AppCompatTextView opRemoveGameTv;

  @NonNull
  public final LinearLayout opRemoveGameLayout;

  /**
   * Holds the same LinearLayout as root, because bind casts the passed view for both.
   */
  @NonNull
  public final LinearLayout containerLayout;

  public GameOpMenuBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView opKickOutTv,
      @NonNull AppCompatTextView opListenTv, @NonNull LinearLayout opListenLayout,
      @NonNull AppCompatTextView opLockTv, @NonNull LinearLayout opLockLayout,
      @NonNull AppCompatTextView opMuteTv, @NonNull LinearLayout opMuteLayout,
      @NonNull AppCompatTextView opRemoveGameTv, @NonNull LinearLayout opRemoveGameLayout,
      @NonNull LinearLayout containerLayout) {
    this.root = root;
    this.opKickOutTv = opKickOutTv;
    this.opListenTv = opListenTv;
    this.opListenLayout = opListenLayout;
    this.opLockTv = opLockTv;
    this.opLockLayout = opLockLayout;
    this.opMuteTv = opMuteTv;
    this.opMuteLayout = opMuteLayout;
    this.opRemoveGameTv = opRemoveGameTv;
    this.opRemoveGameLayout = opRemoveGameLayout;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return root;
  }

  @NonNull
  public static GameOpMenuBinding bind(@NonNull View view) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    // Kick out is checked first and only as a text view. Each of the other four options needs its
    // text view and then its layout. For example, if op_lock is present but op_lock_layout is
    // absent, the message carries the resource name of op_lock_layout.
    missingId: {
      id = R.id.op_kick_out;
      AppCompatTextView opKickOutTv = ViewFinder.findView(view, id);
      if (opKickOutTv == null) {
        break missingId;
      }

      id = R.id.op_listen;
      AppCompatTextView opListenTv = ViewFinder.findView(view, id);
      if (opListenTv == null) {
        break missingId;
      }

      id = R.id.op_listen_layout;
      LinearLayout opListenLayout = ViewFinder.findView(view, id);
      if (opListenLayout == null) {
        break missingId;
      }

      id = R.id.op_lock;
      AppCompatTextView opLockTv = ViewFinder.findView(view, id);
      if (opLockTv == null) {
        break missingId;
      }

      id = R.id.op_lock_layout;
      LinearLayout opLockLayout = ViewFinder.findView(view, id);
      if (opLockLayout == null) {
        break missingId;
      }

      id = R.id.op_mute;
      AppCompatTextView opMuteTv = ViewFinder.findView(view, id);
      if (opMuteTv == null) {
        break missingId;
      }

      id = R.id.op_mute_layout;
      LinearLayout opMuteLayout = ViewFinder.findView(view, id);
      if (opMuteLayout == null) {
        break missingId;
      }

      id = R.id.op_remove_game;
      AppCompatTextView opRemoveGameTv = ViewFinder.findView(view, id);
      if (opRemoveGameTv == null) {
        break missingId;
      }

      id = R.id.op_remove_game_layout;
      LinearLayout opRemoveGameLayout = ViewFinder.findView(view, id);
      if (opRemoveGameLayout == null) {
        break missingId;
      }

      // This cast runs only after every child is found. A root that is not a LinearLayout but has
      // all nine children therefore fails with ClassCastException, not with the missing-view
      // error.
      LinearLayout containerLayout = (LinearLayout) view;

      return new GameOpMenuBinding((LinearLayout) view, opKickOutTv, opListenTv, opListenLayout,
          opLockTv, opLockLayout, opMuteTv, opMuteLayout, opRemoveGameTv, opRemoveGameLayout,
          containerLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
