/*
 * Binds the seat layout for the Pk mode. The static bind method finds a barrier, twelve numbered
 * member seats, an owner seat and a super seat under the given root, then stores them in public
 * final fields through the constructor. Lookups run in a fixed order and stop at the first null.
 * bind then throws a NullPointerException naming the missing resource, so a returned binding
 * always has every field set. rootCopy and rootView hold the same root object.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.jaldevik.pk.PKMemberSeatView;
import com.lanlatix.weparty.room.jaldevik.pk.PKOwnerSeatView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class PkSeatsBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, bound like the seats and found first during bind.
   */
  @NonNull
  public final Barrier barrierMicOwner;

  @NonNull
  public final PKMemberSeatView mic1;

  @NonNull
  public final PKMemberSeatView mic10;

  @NonNull
  public final PKMemberSeatView mic11;

  @NonNull
  public final PKMemberSeatView mic12;

  @NonNull
  public final PKMemberSeatView mic2;

  @NonNull
  public final PKMemberSeatView mic3;

  @NonNull
  public final PKMemberSeatView mic4;

  @NonNull
  public final PKMemberSeatView mic5;

  @NonNull
  public final PKMemberSeatView mic6;

  @NonNull
  public final PKMemberSeatView mic7;

  @NonNull
  public final PKMemberSeatView mic8;

  @NonNull
  public final PKMemberSeatView mic9;

  /**
   * This is the only seat with the owner seat type. The other thirteen seats are PKMemberSeatView.
   */
  @NonNull
  public final PKOwnerSeatView micOwner;

  /**
   * Bound from R.id.super_mic, not mic_super. Layout edits must keep that id name for bind to
   * succeed.
   */
  @NonNull
  public final PKMemberSeatView micSuper;

  @NonNull
  public final ConstraintLayout rootCopy;

  /**
   * Positional, with rootCopy second but assigned last. The thirteen member-seat parameters share
   * one type, so a swapped argument compiles but wires the wrong seat.
   */
  public PkSeatsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootCopy,
      @NonNull Barrier barrierMicOwner,
      @NonNull PKMemberSeatView mic1, @NonNull PKMemberSeatView mic10,
      @NonNull PKMemberSeatView mic11, @NonNull PKMemberSeatView mic12,
      @NonNull PKMemberSeatView mic2, @NonNull PKMemberSeatView mic3,
      @NonNull PKMemberSeatView mic4, @NonNull PKMemberSeatView mic5,
      @NonNull PKMemberSeatView mic6, @NonNull PKMemberSeatView mic7,
      @NonNull PKMemberSeatView mic8, @NonNull PKMemberSeatView mic9,
      @NonNull PKOwnerSeatView micOwner, @NonNull PKMemberSeatView micSuper) {
    this.rootView = rootView;
    this.barrierMicOwner = barrierMicOwner;
    this.mic1 = mic1;
    this.mic10 = mic10;
    this.mic11 = mic11;
    this.mic12 = mic12;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
    this.mic7 = mic7;
    this.mic8 = mic8;
    this.mic9 = mic9;
    this.micOwner = micOwner;
    this.micSuper = micSuper;
    this.rootCopy = rootCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException before any lookup.
   * The id variable keeps the last id tried, and the labeled block sends every null result to the
   * throw at the end.
   */
  @NonNull
  public static PkSeatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // Assigning id before each search makes a failure report the view that was actually missing.
      id = R.id.barrier_mic_owner;
      Barrier barrierMicOwner = ViewFinder.findView(rootView, id);
      if (barrierMicOwner == null) {
        break missingId;
      }

      id = R.id.mic_1;
      PKMemberSeatView mic1 = ViewFinder.findView(rootView, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_10;
      PKMemberSeatView mic10 = ViewFinder.findView(rootView, id);
      if (mic10 == null) {
        break missingId;
      }

      id = R.id.mic_11;
      PKMemberSeatView mic11 = ViewFinder.findView(rootView, id);
      if (mic11 == null) {
        break missingId;
      }

      id = R.id.mic_12;
      PKMemberSeatView mic12 = ViewFinder.findView(rootView, id);
      if (mic12 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      PKMemberSeatView mic2 = ViewFinder.findView(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      PKMemberSeatView mic3 = ViewFinder.findView(rootView, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      PKMemberSeatView mic4 = ViewFinder.findView(rootView, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      PKMemberSeatView mic5 = ViewFinder.findView(rootView, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      PKMemberSeatView mic6 = ViewFinder.findView(rootView, id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      PKMemberSeatView mic7 = ViewFinder.findView(rootView, id);
      if (mic7 == null) {
        break missingId;
      }

      id = R.id.mic_8;
      PKMemberSeatView mic8 = ViewFinder.findView(rootView, id);
      if (mic8 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      PKMemberSeatView mic9 = ViewFinder.findView(rootView, id);
      if (mic9 == null) {
        break missingId;
      }

      id = R.id.mic_owner;
      PKOwnerSeatView micOwner = ViewFinder.findView(rootView, id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.super_mic;
      PKMemberSeatView micSuper = ViewFinder.findView(rootView, id);
      if (micSuper == null) {
        break missingId;
      }

      // rootView is cast again and rootView_ is passed as rootCopy, so both arguments are one
      // instance.
      return new PkSeatsBinding((ConstraintLayout) rootView, rootView_, barrierMicOwner, mic1,
          mic10, mic11, mic12, mic2, mic3, mic4, mic5, mic6, mic7, mic8, mic9, micOwner, micSuper);
    }
    // Resolves the failed id to its resource name for the message. An id unknown to these
    // Resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
