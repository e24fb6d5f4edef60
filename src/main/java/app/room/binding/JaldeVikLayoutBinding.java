/*
 * Gives typed access to a seat layout inside a ConstraintLayout root: one owner seat, twenty
 * numbered member seats, one further member seat and a barrier. Unlike the other bindings here it
 * has no inflate method, so the caller must already hold the inflated root and pass it to bind.
 * bind casts that root first, then looks up twenty-three children by ID. It builds the binding
 * only when every lookup succeeds; otherwise it throws a NullPointerException naming the first ID
 * it could not find. The root is stored twice, as root and as contentLayout, and both fields point
 * at the same object.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.jaldevik.defaults.DefaultMemberSeatView;
import com.lanlatix.weparty.room.jaldevik.defaults.DefaultOwnerSeatView;

/**
 * Implements only ViewBinding, so unlike the emotion and entrance bindings it cannot be passed
 * where a ViewProvider is expected.
 */
public final class JaldeVikLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Kept only as a reference; nothing in this class reads or moves it.
   */
  @NonNull
  public final Barrier barrierMicOwner;

  /**
   * Each member seat has its own field rather than an array entry, so code that walks seats in
   * number order must list them by hand. The fields follow the text order of the names, which puts
   * mic10 through mic19 before mic2.
   */
  @NonNull
  public final DefaultMemberSeatView mic1;

  @NonNull
  public final DefaultMemberSeatView mic10;

  @NonNull
  public final DefaultMemberSeatView mic11;

  @NonNull
  public final DefaultMemberSeatView mic12;

  @NonNull
  public final DefaultMemberSeatView mic13;

  @NonNull
  public final DefaultMemberSeatView mic14;

  @NonNull
  public final DefaultMemberSeatView mic15;

  @NonNull
  public final DefaultMemberSeatView mic16;

  @NonNull
  public final DefaultMemberSeatView mic17;

  @NonNull
  public final DefaultMemberSeatView mic18;

  @NonNull
  public final DefaultMemberSeatView mic19;

  @NonNull
  public final DefaultMemberSeatView mic2;

  @NonNull
  public final DefaultMemberSeatView mic20;

  @NonNull
  public final DefaultMemberSeatView mic3;

  @NonNull
  public final DefaultMemberSeatView mic4;

  @NonNull
  public final DefaultMemberSeatView mic5;

  @NonNull
  public final DefaultMemberSeatView mic6;

  @NonNull
  public final DefaultMemberSeatView mic7;

  @NonNull
  public final DefaultMemberSeatView mic8;

  @NonNull
  public final DefaultMemberSeatView mic9;

  /**
   * This is the only seat field with the owner seat type; every other mic field, superMic
   * included, is a member seat view.
   */
  @NonNull
  public final DefaultOwnerSeatView micOwner;

  @NonNull
  public final DefaultMemberSeatView superMic;

  /**
   * Same object as root, because bind passes the cast root for both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Parameter order differs from field order: contentLayout is second and barrierMicOwner third.
   * Code that builds this directly must follow the signature, not the field list.
   */
  public JaldeVikLayoutBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
      @NonNull Barrier barrierMicOwner,
      @NonNull DefaultMemberSeatView mic1, @NonNull DefaultMemberSeatView mic10,
      @NonNull DefaultMemberSeatView mic11, @NonNull DefaultMemberSeatView mic12,
      @NonNull DefaultMemberSeatView mic13, @NonNull DefaultMemberSeatView mic14,
      @NonNull DefaultMemberSeatView mic15, @NonNull DefaultMemberSeatView mic16,
      @NonNull DefaultMemberSeatView mic17, @NonNull DefaultMemberSeatView mic18,
      @NonNull DefaultMemberSeatView mic19, @NonNull DefaultMemberSeatView mic2,
      @NonNull DefaultMemberSeatView mic20, @NonNull DefaultMemberSeatView mic3,
      @NonNull DefaultMemberSeatView mic4, @NonNull DefaultMemberSeatView mic5,
      @NonNull DefaultMemberSeatView mic6, @NonNull DefaultMemberSeatView mic7,
      @NonNull DefaultMemberSeatView mic8, @NonNull DefaultMemberSeatView mic9,
      @NonNull DefaultOwnerSeatView micOwner, @NonNull DefaultMemberSeatView superMic) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.barrierMicOwner = barrierMicOwner;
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
    this.superMic = superMic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Binds a view that is already inflated; attaching it to a parent is left to the caller.
   */
  @NonNull
  public static JaldeVikLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so that, after a break, the code past the block can name the
    // view that failed.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when child views are also missing. The other bindings here cast
      // last instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.barrier_mic_owner;
      Barrier barrierMicOwner = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierMicOwner == null) {
        break missingId;
      }

      // Seats are looked up in the text order of their IDs: mic_1, then mic_10 to mic_19, mic_2,
      // mic_20, mic_3 and on. If mic_3 and mic_15 are both missing, the error names mic_15 because
      // it is checked first.
      id = R.id.mic_1;
      DefaultMemberSeatView mic1 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_10;
      DefaultMemberSeatView mic10 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic10 == null) {
        break missingId;
      }

      id = R.id.mic_11;
      DefaultMemberSeatView mic11 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic11 == null) {
        break missingId;
      }

      id = R.id.mic_12;
      DefaultMemberSeatView mic12 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic12 == null) {
        break missingId;
      }

      id = R.id.mic_13;
      DefaultMemberSeatView mic13 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic13 == null) {
        break missingId;
      }

      id = R.id.mic_14;
      DefaultMemberSeatView mic14 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic14 == null) {
        break missingId;
      }

      id = R.id.mic_15;
      DefaultMemberSeatView mic15 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic15 == null) {
        break missingId;
      }

      id = R.id.mic_16;
      DefaultMemberSeatView mic16 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic16 == null) {
        break missingId;
      }

      id = R.id.mic_17;
      DefaultMemberSeatView mic17 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic17 == null) {
        break missingId;
      }

      id = R.id.mic_18;
      DefaultMemberSeatView mic18 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic18 == null) {
        break missingId;
      }

      id = R.id.mic_19;
      DefaultMemberSeatView mic19 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic19 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      DefaultMemberSeatView mic2 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_20;
      DefaultMemberSeatView mic20 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic20 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      DefaultMemberSeatView mic3 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      DefaultMemberSeatView mic4 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      DefaultMemberSeatView mic5 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      DefaultMemberSeatView mic6 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      DefaultMemberSeatView mic7 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic7 == null) {
        break missingId;
      }

      id = R.id.mic_8;
      DefaultMemberSeatView mic8 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic8 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      DefaultMemberSeatView mic9 = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (mic9 == null) {
        break missingId;
      }

      // The owner seat is cast to its own view type; if mic_owner resolves to another view type,
      // the cast throws ClassCastException rather than the missing-view error.
      id = R.id.mic_owner;
      DefaultOwnerSeatView micOwner = (DefaultOwnerSeatView) ViewBindings.findChildViewById(rootView, id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.super_mic;
      DefaultMemberSeatView superMic = (DefaultMemberSeatView) ViewBindings.findChildViewById(rootView, id);
      if (superMic == null) {
        break missingId;
      }

      // Passes contentLayout as both root and contentLayout, then the views in constructor order,
      // which puts mic2 and mic20 after mic19.
      return new JaldeVikLayoutBinding(contentLayout, contentLayout, barrierMicOwner, mic1, mic10,
          mic11, mic12, mic13, mic14, mic15, mic16, mic17, mic18, mic19, mic2, mic20, mic3, mic4,
          mic5, mic6, mic7, mic8, mic9, micOwner, superMic);
    }
    // Turns the numeric ID left by the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
