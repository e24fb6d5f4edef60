/*
 * Binds the lucky-game room layout. The static bind method takes an already-inflated root view,
 * looks up each required child by resource id, and passes the results to the constructor, which
 * stores them in public final fields that callers read directly. Lookups run one after another in
 * a fixed order. The first lookup that returns null ends the process, and the method throws a
 * NullPointerException naming that resource, so bind either returns a binding with every view
 * filled in or returns nothing. getView exposes the root as the ViewProvider contract requires,
 * and rootCopy refers to that same root object.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.luckygame.view.GameTop5BettorsView;
import com.lanlatix.weparty.room.luckygame.view.GameTotalBetView;
import com.lanlatix.weparty.room.luckygame.view.RoomOnlineUsersView;
import com.lanlatix.weparty.room.jaldevik.luckygame.LuckyGameRoomMemberSeatView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Going through bind is the path that checks that every view exists. The public constructor stores
 * whatever it is handed without any checks.
 */
public final class LuckyGameBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGameViewBottom;

  @NonNull
  public final ConstraintLayout clLeftGameArea;

  @NonNull
  public final ConstraintLayout clMicSeats;

  @NonNull
  public final ConstraintLayout clRightMicArea;

  @NonNull
  public final FrameLayout flBetAnim;

  @NonNull
  public final FragmentContainerView flGameWebview;

  @NonNull
  public final GameTop5BettorsView gameTop5BettorsView;

  @NonNull
  public final GameTotalBetView gameTotalBetView;

  /**
   * The seat fields mic1 to mic20, micOwner and micSuper all share one view type. They are
   * declared and passed in string order (mic1, mic10 to mic19, mic2, mic20, mic3 and so on), not
   * numeric order, so a seat's position in the list does not match its number.
   */
  @NonNull
  public final LuckyGameRoomMemberSeatView mic1;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic10;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic11;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic12;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic13;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic14;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic15;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic16;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic17;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic18;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic19;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic2;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic20;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic3;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic4;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic5;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic6;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic7;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic8;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic9;

  @NonNull
  public final LuckyGameRoomMemberSeatView micOwner;

  @NonNull
  public final LuckyGameRoomMemberSeatView micSuper;

  @NonNull
  public final NestedScrollView nsvMicSeats;

  @NonNull
  public final RoomOnlineUsersView roomOnlineUsersView;

  @NonNull
  public final View vAnimEnd;

  /**
   * When built by bind, this is the same instance as rootView, because both come from casting the
   * single argument.
   */
  @NonNull
  public final ConstraintLayout rootCopy;

  /**
   * Parameters are positional, and rootCopy comes second here although it is declared and assigned
   * last. The 22 seat parameters share one type, so swapping two of them still compiles but wires
   * a seat number to the wrong view.
   */
  public LuckyGameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootCopy,
      @NonNull ConstraintLayout clGameViewBottom, @NonNull ConstraintLayout clLeftGameArea,
      @NonNull ConstraintLayout clMicSeats, @NonNull ConstraintLayout clRightMicArea,
      @NonNull FrameLayout flBetAnim, @NonNull FragmentContainerView flGameWebview,
      @NonNull GameTop5BettorsView gameTop5BettorsView,
      @NonNull GameTotalBetView gameTotalBetView, @NonNull LuckyGameRoomMemberSeatView mic1,
      @NonNull LuckyGameRoomMemberSeatView mic10, @NonNull LuckyGameRoomMemberSeatView mic11,
      @NonNull LuckyGameRoomMemberSeatView mic12, @NonNull LuckyGameRoomMemberSeatView mic13,
      @NonNull LuckyGameRoomMemberSeatView mic14, @NonNull LuckyGameRoomMemberSeatView mic15,
      @NonNull LuckyGameRoomMemberSeatView mic16, @NonNull LuckyGameRoomMemberSeatView mic17,
      @NonNull LuckyGameRoomMemberSeatView mic18, @NonNull LuckyGameRoomMemberSeatView mic19,
      @NonNull LuckyGameRoomMemberSeatView mic2, @NonNull LuckyGameRoomMemberSeatView mic20,
      @NonNull LuckyGameRoomMemberSeatView mic3, @NonNull LuckyGameRoomMemberSeatView mic4,
      @NonNull LuckyGameRoomMemberSeatView mic5, @NonNull LuckyGameRoomMemberSeatView mic6,
      @NonNull LuckyGameRoomMemberSeatView mic7, @NonNull LuckyGameRoomMemberSeatView mic8,
      @NonNull LuckyGameRoomMemberSeatView mic9, @NonNull LuckyGameRoomMemberSeatView micOwner,
      @NonNull LuckyGameRoomMemberSeatView micSuper, @NonNull NestedScrollView nsvMicSeats,
      @NonNull RoomOnlineUsersView roomOnlineUsersView, @NonNull View vAnimEnd) {
    this.rootView = rootView;
    this.clGameViewBottom = clGameViewBottom;
    this.clLeftGameArea = clLeftGameArea;
    this.clMicSeats = clMicSeats;
    this.clRightMicArea = clRightMicArea;
    this.flBetAnim = flBetAnim;
    this.flGameWebview = flGameWebview;
    this.gameTop5BettorsView = gameTop5BettorsView;
    this.gameTotalBetView = gameTotalBetView;
    this.mic1 = mic1;
    this.mic10 = mic10;
    this.mic11 = mic11;
    this.mic12 = mic12;
    this.mic13 = mic13;
    this.mic14 = mic14;
    this.mic15 = mic15;
    this.mic16 = mic16;
    this.mic17 = mic17;
    this.mic18 = mic18;
    this.mic19 = mic19;
    this.mic2 = mic2;
    this.mic20 = mic20;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
    this.mic7 = mic7;
    this.mic8 = mic8;
    this.mic9 = mic9;
    this.micOwner = micOwner;
    this.micSuper = micSuper;
    this.nsvMicSeats = nsvMicSeats;
    this.roomOnlineUsersView = roomOnlineUsersView;
    this.vAnimEnd = vAnimEnd;
    this.rootCopy = rootCopy;
  }

  /**
   * Returns the root held in rootView, which is the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout. Otherwise the cast below throws
   * ClassCastException before any child lookup runs. Children are searched from the root passed
   * in, so that view must already contain the inflated layout.
   */
  @NonNull
  public static LuckyGameBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup. After a break, it therefore names the lookup
    // that failed. For example, if mic_10 returns null, id still equals R.id.mic_10 when the throw
    // is reached.
    int id;
    // Labeled block: each break missingId skips the return and falls through to the throw below.
    // Running past the end of the block therefore always means a failed lookup.
    missingId: {
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // Each step first assigns id and then searches. If the order were reversed, a failure would
      // report the previous view's name.
      id = R.id.cl_game_view_bottom;
      ConstraintLayout clGameViewBottom = ViewFinder.findView(rootView, id);
      if (clGameViewBottom == null) {
        break missingId;
      }

      id = R.id.cl_left_game_area;
      ConstraintLayout clLeftGameArea = ViewFinder.findView(rootView, id);
      if (clLeftGameArea == null) {
        break missingId;
      }

      id = R.id.cl_mic_seats;
      ConstraintLayout clMicSeats = ViewFinder.findView(rootView, id);
      if (clMicSeats == null) {
        break missingId;
      }

      id = R.id.cl_right_mic_area;
      ConstraintLayout clRightMicArea = ViewFinder.findView(rootView, id);
      if (clRightMicArea == null) {
        break missingId;
      }

      id = R.id.fl_bet_anim;
      FrameLayout flBetAnim = ViewFinder.findView(rootView, id);
      if (flBetAnim == null) {
        break missingId;
      }

      id = R.id.fl_game_webview;
      FragmentContainerView flGameWebview = ViewFinder.findView(rootView, id);
      if (flGameWebview == null) {
        break missingId;
      }

      id = R.id.game_top5_bettors_view;
      GameTop5BettorsView gameTop5BettorsView = ViewFinder.findView(rootView, id);
      if (gameTop5BettorsView == null) {
        break missingId;
      }

      id = R.id.game_total_bet_view;
      GameTotalBetView gameTotalBetView = ViewFinder.findView(rootView, id);
      if (gameTotalBetView == null) {
        break missingId;
      }

      // Seat lookups follow string order, not numeric order. If several seats are missing, only
      // the first one in this order (mic_1, mic_10, mic_11 and so on) is reported.
      id = R.id.mic_1;
      LuckyGameRoomMemberSeatView mic1 = ViewFinder.findView(rootView, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_10;
      LuckyGameRoomMemberSeatView mic10 = ViewFinder.findView(rootView, id);
      if (mic10 == null) {
        break missingId;
      }

      id = R.id.mic_11;
      LuckyGameRoomMemberSeatView mic11 = ViewFinder.findView(rootView, id);
      if (mic11 == null) {
        break missingId;
      }

      id = R.id.mic_12;
      LuckyGameRoomMemberSeatView mic12 = ViewFinder.findView(rootView, id);
      if (mic12 == null) {
        break missingId;
      }

      id = R.id.mic_13;
      LuckyGameRoomMemberSeatView mic13 = ViewFinder.findView(rootView, id);
      if (mic13 == null) {
        break missingId;
      }

      id = R.id.mic_14;
      LuckyGameRoomMemberSeatView mic14 = ViewFinder.findView(rootView, id);
      if (mic14 == null) {
        break missingId;
      }

      id = R.id.mic_15;
      LuckyGameRoomMemberSeatView mic15 = ViewFinder.findView(rootView, id);
      if (mic15 == null) {
        break missingId;
      }

      id = R.id.mic_16;
      LuckyGameRoomMemberSeatView mic16 = ViewFinder.findView(rootView, id);
      if (mic16 == null) {
        break missingId;
      }

      id = R.id.mic_17;
      LuckyGameRoomMemberSeatView mic17 = ViewFinder.findView(rootView, id);
      if (mic17 == null) {
        break missingId;
      }

      id = R.id.mic_18;
      LuckyGameRoomMemberSeatView mic18 = ViewFinder.findView(rootView, id);
      if (mic18 == null) {
        break missingId;
      }

      id = R.id.mic_19;
      LuckyGameRoomMemberSeatView mic19 = ViewFinder.findView(rootView, id);
      if (mic19 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      LuckyGameRoomMemberSeatView mic2 = ViewFinder.findView(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_20;
      LuckyGameRoomMemberSeatView mic20 = ViewFinder.findView(rootView, id);
      if (mic20 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      LuckyGameRoomMemberSeatView mic3 = ViewFinder.findView(rootView, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      LuckyGameRoomMemberSeatView mic4 = ViewFinder.findView(rootView, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      LuckyGameRoomMemberSeatView mic5 = ViewFinder.findView(rootView, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      LuckyGameRoomMemberSeatView mic6 = ViewFinder.findView(rootView, id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      LuckyGameRoomMemberSeatView mic7 = ViewFinder.findView(rootView, id);
      if (mic7 == null) {
        break missingId;
      }

      id = R.id.mic_8;
      LuckyGameRoomMemberSeatView mic8 = ViewFinder.findView(rootView, id);
      if (mic8 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      LuckyGameRoomMemberSeatView mic9 = ViewFinder.findView(rootView, id);
      if (mic9 == null) {
        break missingId;
      }

      // The owner and super seats are looked up last among the seats, after mic_9. Their ids
      // follow the same naming as their field names.
      id = R.id.mic_owner;
      LuckyGameRoomMemberSeatView micOwner = ViewFinder.findView(rootView, id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.mic_super;
      LuckyGameRoomMemberSeatView micSuper = ViewFinder.findView(rootView, id);
      if (micSuper == null) {
        break missingId;
      }

      id = R.id.nsv_mic_seats;
      NestedScrollView nsvMicSeats = ViewFinder.findView(rootView, id);
      if (nsvMicSeats == null) {
        break missingId;
      }

      id = R.id.room_online_users_view;
      RoomOnlineUsersView roomOnlineUsersView = ViewFinder.findView(rootView, id);
      if (roomOnlineUsersView == null) {
        break missingId;
      }

      id = R.id.v_anim_end;
      View vAnimEnd = ViewFinder.findView(rootView, id);
      if (vAnimEnd == null) {
        break missingId;
      }

      // The same root is cast again for rootView and passed as rootView_ for rootCopy. Both fields
      // therefore end up holding one instance.
      return new LuckyGameBinding((ConstraintLayout) rootView, rootView_, clGameViewBottom,
          clLeftGameArea, clMicSeats, clRightMicArea, flBetAnim, flGameWebview,
          gameTop5BettorsView, gameTotalBetView, mic1, mic10, mic11, mic12, mic13, mic14, mic15,
          mic16, mic17, mic18, mic19, mic2, mic20, mic3, mic4, mic5, mic6, mic7, mic8, mic9,
          micOwner, micSuper, nsvMicSeats, roomOnlineUsersView, vAnimEnd);
    }
    // Converts the numeric id into its full resource name so the message is readable. If the id is
    // unknown to these Resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind need not declare or catch it. A layout missing a
    // required view fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
