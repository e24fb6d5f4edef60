/*
 * Collects the seat views of an already-inflated room layout into one binding, so other code
 * reaches seats by field instead of by ID. The binding holds the fifteen numbered seats, the owner
 * and super seats, and the seat container. bind looks the IDs up in a fixed order. It either
 * returns a MicSeatsBinding holding all eighteen child views plus the root, or throws with the
 * name of the first ID it could not find. The view passed to bind must itself be a
 * ConstraintLayout, because it is cast to that type and getView returns it as such.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.jaldevik.simple.SimpleSeatView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MicSeatsBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields mic1 to mic15 come from IDs mic_1 to mic_15, but the fields, the constructor and bind
   * list them in string order (1, 10 to 15, then 2 to 9), not in numeric order.
   */
  @NonNull
  public final SimpleSeatView mic1;

  @NonNull
  public final SimpleSeatView mic10;

  @NonNull
  public final SimpleSeatView mic11;

  @NonNull
  public final SimpleSeatView mic12;

  @NonNull
  public final SimpleSeatView mic13;

  @NonNull
  public final SimpleSeatView mic14;

  @NonNull
  public final SimpleSeatView mic15;

  @NonNull
  public final SimpleSeatView mic2;

  @NonNull
  public final SimpleSeatView mic3;

  @NonNull
  public final SimpleSeatView mic4;

  @NonNull
  public final SimpleSeatView mic5;

  @NonNull
  public final SimpleSeatView mic6;

  @NonNull
  public final SimpleSeatView mic7;

  @NonNull
  public final SimpleSeatView mic8;

  @NonNull
  public final SimpleSeatView mic9;

  @NonNull
  public final SimpleSeatView micOwner;

  /**
   * Bound from R.id.mic_seat_ll, so this field's name does not match the layout ID it is read
   * from.
   */
  @NonNull
  public final LinearLayoutCompat jaldeVikList;

  @NonNull
  public final SimpleSeatView superMic;

  /**
   * Parameters are positional and seventeen of them share the type SimpleSeatView, so swapping two
   * seat arguments still compiles but binds those seats to the wrong fields.
   */
  public MicSeatsBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleSeatView mic1,
      @NonNull SimpleSeatView mic10, @NonNull SimpleSeatView mic11, @NonNull SimpleSeatView mic12,
      @NonNull SimpleSeatView mic13, @NonNull SimpleSeatView mic14, @NonNull SimpleSeatView mic15,
      @NonNull SimpleSeatView mic2, @NonNull SimpleSeatView mic3, @NonNull SimpleSeatView mic4,
      @NonNull SimpleSeatView mic5, @NonNull SimpleSeatView mic6, @NonNull SimpleSeatView mic7,
      @NonNull SimpleSeatView mic8, @NonNull SimpleSeatView mic9, @NonNull SimpleSeatView micOwner,
      @NonNull LinearLayoutCompat jaldeVikList, @NonNull SimpleSeatView superMic) {
    this.rootView = rootView;
    this.mic1 = mic1;
    this.mic10 = mic10;
    this.mic11 = mic11;
    this.mic12 = mic12;
    this.mic13 = mic13;
    this.mic14 = mic14;
    this.mic15 = mic15;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
    this.mic7 = mic7;
    this.mic8 = mic8;
    this.mic9 = mic9;
    this.micOwner = micOwner;
    this.jaldeVikList = jaldeVikList;
    this.superMic = superMic;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MicSeatsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing view. For
    // example, if mic_10 and mic_3 are both absent, the error names mic_10 because it is checked
    // earlier.
    missingId: {
      id = R.id.mic_1;
      SimpleSeatView mic1 = ViewFinder.findView(rootView, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_10;
      SimpleSeatView mic10 = ViewFinder.findView(rootView, id);
      if (mic10 == null) {
        break missingId;
      }

      id = R.id.mic_11;
      SimpleSeatView mic11 = ViewFinder.findView(rootView, id);
      if (mic11 == null) {
        break missingId;
      }

      id = R.id.mic_12;
      SimpleSeatView mic12 = ViewFinder.findView(rootView, id);
      if (mic12 == null) {
        break missingId;
      }

      id = R.id.mic_13;
      SimpleSeatView mic13 = ViewFinder.findView(rootView, id);
      if (mic13 == null) {
        break missingId;
      }

      id = R.id.mic_14;
      SimpleSeatView mic14 = ViewFinder.findView(rootView, id);
      if (mic14 == null) {
        break missingId;
      }

      id = R.id.mic_15;
      SimpleSeatView mic15 = ViewFinder.findView(rootView, id);
      if (mic15 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      SimpleSeatView mic2 = ViewFinder.findView(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      SimpleSeatView mic3 = ViewFinder.findView(rootView, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      SimpleSeatView mic4 = ViewFinder.findView(rootView, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      SimpleSeatView mic5 = ViewFinder.findView(rootView, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      SimpleSeatView mic6 = ViewFinder.findView(rootView, id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      SimpleSeatView mic7 = ViewFinder.findView(rootView, id);
      if (mic7 == null) {
        break missingId;
      }

      id = R.id.mic_8;
      SimpleSeatView mic8 = ViewFinder.findView(rootView, id);
      if (mic8 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      SimpleSeatView mic9 = ViewFinder.findView(rootView, id);
      if (mic9 == null) {
        break missingId;
      }

      id = R.id.mic_owner;
      SimpleSeatView micOwner = ViewFinder.findView(rootView, id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.mic_seat_ll;
      LinearLayoutCompat jaldeVikList = ViewFinder.findView(rootView, id);
      if (jaldeVikList == null) {
        break missingId;
      }

      id = R.id.super_mic;
      SimpleSeatView superMic = ViewFinder.findView(rootView, id);
      if (superMic == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a ConstraintLayout
      // fails with a ClassCastException rather than the missing-view exception.
      return new MicSeatsBinding((ConstraintLayout) rootView, mic1, mic10, mic11, mic12, mic13,
          mic14, mic15, mic2, mic3, mic4, mic5, mic6, mic7, mic8, mic9, micOwner, jaldeVikList,
          superMic);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
