/*
 * Holds the views of dialog_room_close_tip as final fields: two image buttons, a left
 * ConstraintLayout, an InvitedBellNextHeadlineLayout and the ConstraintLayout that frames it.
 * Callers either inflate the layout or pass an existing root to bind. bind looks up the five ids
 * in field order and builds the holder only when all are present. The constructor is public, so an
 * instance can also be built from any five views, with no check that they share one root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.room.invite.view.InvitedBellNextHeadlineLayout;

/**
 * The views of R.layout.dialog_room_close_tip (RoomCloseTipDialog): the close and minimise buttons,
 * the left action area, and the next invite bell headline with its tappable frame.
 */
public final class DialogRoomCloseTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnMinimize;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final InvitedBellNextHeadlineLayout invitedBellNextTipLayout;

  /**
   * This frame is its own id, looked up apart from invitedBellNextTipLayout. A layout that keeps
   * the headline view but drops this frame still fails bind.
   */
  @NonNull
  public final ConstraintLayout invitedBellNextTipRootLayout;

  public DialogRoomCloseTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnMinimize, @NonNull ConstraintLayout clLeft,
      @NonNull InvitedBellNextHeadlineLayout invitedBellNextTipLayout,
      @NonNull ConstraintLayout invitedBellNextTipRootLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnMinimize = btnMinimize;
    this.clLeft = clLeft;
    this.invitedBellNextTipLayout = invitedBellNextTipLayout;
    this.invitedBellNextTipRootLayout = invitedBellNextTipRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomCloseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so attachToParent true needs a non-null
    // parent. With false, the returned root carries layout params derived from the parent but has
    // no parent.
    View root = inflater.inflate(R.layout.dialog_room_close_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomCloseTipBinding bind(@NonNull View rootView) {
    // If btn_minimize is missing, id still equals R.id.btn_minimize when the block breaks. The
    // exception then names that view, and cl_left and the two headline views are not looked up.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btn_minimize;
      ImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }
      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }
      id = R.id.invited_bell_next_tip_layout;
      InvitedBellNextHeadlineLayout invitedBellNextTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitedBellNextTipLayout == null) {
        break missingId;
      }
      id = R.id.invited_bell_next_tip_root_layout;
      ConstraintLayout invitedBellNextTipRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitedBellNextTipRootLayout == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new DialogRoomCloseTipBinding((ConstraintLayout) rootView, btnClose, btnMinimize,
          clLeft, invitedBellNextTipLayout, invitedBellNextTipRootLayout);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message; this
    // line runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
