/*
 * Binds the layout activity_room_member_level_individuation_setting to sixteen typed fields: the
 * root, three ConstraintLayout rows, four image views, three SwitchButton toggles, a CommonTopBar
 * and four text views. Callers either inflate through one of the two inflate methods or pass an
 * existing root to bind. The one-argument inflate delegates to the three-argument form, which
 * inflates, optionally attaches to the parent and then calls bind. bind searches the root's
 * children for fifteen IDs in order and throws with the name of the first one missing; otherwise
 * it builds the binding around the root cast to ConstraintLayout.
 */
package app.level.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.weparty.level.R;

public final class RoomMemberLevelSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPublicScreenTextBubble;

  @NonNull
  public final ConstraintLayout clRoomMemberLevelLabel;

  @NonNull
  public final ConstraintLayout clRoomWelcomeBroadcast;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final AppCompatImageView ivPublicScreenTextBubble;

  @NonNull
  public final AppCompatImageView ivRoomMemberLevelLabel;

  @NonNull
  public final AppCompatImageView ivRoomWelcomeBroadcast;

  /**
   * One of three SwitchButton fields; bind requires the switch_btn_member_level_label view to be a
   * SwitchButton, or its cast throws.
   */
  @NonNull
  public final SwitchButton switchBtnMemberLevelLabel;

  @NonNull
  public final SwitchButton switchBtnPublicScreenTextBubble;

  @NonNull
  public final SwitchButton switchBtnRoomWelcomeBroadcast;

  /**
   * The CommonTopBar found under top_bar; like every other child it must exist, or bind throws.
   */
  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvPublicScreenTextBubble;

  @NonNull
  public final AppCompatTextView tvRoomMemberLevelLabel;

  @NonNull
  public final AppCompatTextView tvRoomWelcomeBroadcast;

  /**
   * Last view bind looks for, so it is reported only when all fourteen earlier IDs were found.
   */
  @NonNull
  public final AppCompatTextView tvTip;

  public RoomMemberLevelSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPublicScreenTextBubble,
      @NonNull ConstraintLayout clRoomMemberLevelLabel,
      @NonNull ConstraintLayout clRoomWelcomeBroadcast, @NonNull AppCompatImageView ivAlert,
      @NonNull AppCompatImageView ivPublicScreenTextBubble,
      @NonNull AppCompatImageView ivRoomMemberLevelLabel,
      @NonNull AppCompatImageView ivRoomWelcomeBroadcast,
      @NonNull SwitchButton switchBtnMemberLevelLabel,
      @NonNull SwitchButton switchBtnPublicScreenTextBubble,
      @NonNull SwitchButton switchBtnRoomWelcomeBroadcast, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvPublicScreenTextBubble,
      @NonNull AppCompatTextView tvRoomMemberLevelLabel,
      @NonNull AppCompatTextView tvRoomWelcomeBroadcast, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.clPublicScreenTextBubble = clPublicScreenTextBubble;
    this.clRoomMemberLevelLabel = clRoomMemberLevelLabel;
    this.clRoomWelcomeBroadcast = clRoomWelcomeBroadcast;
    this.ivAlert = ivAlert;
    this.ivPublicScreenTextBubble = ivPublicScreenTextBubble;
    this.ivRoomMemberLevelLabel = ivRoomMemberLevelLabel;
    this.ivRoomWelcomeBroadcast = ivRoomWelcomeBroadcast;
    this.switchBtnMemberLevelLabel = switchBtnMemberLevelLabel;
    this.switchBtnPublicScreenTextBubble = switchBtnPublicScreenTextBubble;
    this.switchBtnRoomWelcomeBroadcast = switchBtnRoomWelcomeBroadcast;
    this.topBar = topBar;
    this.tvPublicScreenTextBubble = tvPublicScreenTextBubble;
    this.tvRoomMemberLevelLabel = tvRoomMemberLevelLabel;
    this.tvRoomWelcomeBroadcast = tvRoomWelcomeBroadcast;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static RoomMemberLevelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, since it is dereferenced by addView.
   */
  @NonNull
  public static RoomMemberLevelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true. The parent is still
    // passed so its layout params apply to the root. Attaching by hand afterwards keeps root as
    // the layout's own root view. If the inflater attached it instead, inflate would return the
    // parent.
    View root = inflater.inflate(R.layout.activity_room_member_level_individuation_setting, parent, false);
    // Adds the root to the parent before binding, so bind's lookups run on a view that is already
    // in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing ID in the inflated layout surfaces here as the NullPointerException thrown by
    // bind.
    return bind(root);
  }

  /**
   * Accepts a root from any source, not only from inflate. The root must be a ConstraintLayout and
   * contain all fifteen IDs with matching view classes.
   */
  @NonNull
  public static RoomMemberLevelSettingBinding bind(@NonNull View rootView) {
    // Set before each of the fifteen lookups, so the failure message always names the lookup that
    // returned null.
    int id;
    // A break anywhere in this block skips the return and goes to the error path.
    missingId: {
      id = R.id.cl_public_screen_text_bubble;
      ConstraintLayout clPublicScreenTextBubble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPublicScreenTextBubble == null) {
        break missingId;
      }

      id = R.id.cl_room_member_level_label;
      ConstraintLayout clRoomMemberLevelLabel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRoomMemberLevelLabel == null) {
        break missingId;
      }

      id = R.id.cl_room_welcome_broadcast;
      ConstraintLayout clRoomWelcomeBroadcast = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRoomWelcomeBroadcast == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      AppCompatImageView ivAlert = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_public_screen_text_bubble;
      AppCompatImageView ivPublicScreenTextBubble = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPublicScreenTextBubble == null) {
        break missingId;
      }

      id = R.id.iv_room_member_level_label;
      AppCompatImageView ivRoomMemberLevelLabel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRoomMemberLevelLabel == null) {
        break missingId;
      }

      id = R.id.iv_room_welcome_broadcast;
      AppCompatImageView ivRoomWelcomeBroadcast = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRoomWelcomeBroadcast == null) {
        break missingId;
      }

      id = R.id.switch_btn_member_level_label;
      SwitchButton switchBtnMemberLevelLabel = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchBtnMemberLevelLabel == null) {
        break missingId;
      }

      id = R.id.switch_btn_public_screen_text_bubble;
      SwitchButton switchBtnPublicScreenTextBubble = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchBtnPublicScreenTextBubble == null) {
        break missingId;
      }

      id = R.id.switch_btn_room_welcome_broadcast;
      SwitchButton switchBtnRoomWelcomeBroadcast = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchBtnRoomWelcomeBroadcast == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_public_screen_text_bubble;
      AppCompatTextView tvPublicScreenTextBubble = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublicScreenTextBubble == null) {
        break missingId;
      }

      id = R.id.tv_room_member_level_label;
      AppCompatTextView tvRoomMemberLevelLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMemberLevelLabel == null) {
        break missingId;
      }

      id = R.id.tv_room_welcome_broadcast;
      AppCompatTextView tvRoomWelcomeBroadcast = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomWelcomeBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root of the wrong type throws
      // ClassCastException at this point.
      return new RoomMemberLevelSettingBinding((ConstraintLayout) rootView,
          clPublicScreenTextBubble, clRoomMemberLevelLabel, clRoomWelcomeBroadcast, ivAlert,
          ivPublicScreenTextBubble, ivRoomMemberLevelLabel, ivRoomWelcomeBroadcast,
          switchBtnMemberLevelLabel, switchBtnPublicScreenTextBubble, switchBtnRoomWelcomeBroadcast,
          topBar, tvPublicScreenTextBubble, tvRoomMemberLevelLabel, tvRoomWelcomeBroadcast, tvTip);
    }
    // Example: if the three rows and iv_alert are found but iv_public_screen_text_bubble is not,
    // id is R.id.iv_public_screen_text_bubble, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
