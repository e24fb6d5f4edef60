/*
 * Binds the star-shaped seat layout: two guidelines, nine member seats, an owner seat, an animated
 * background and a static background. There is no inflate, so callers pass an existing view tree
 * to bind. bind casts the root first, then looks up the fourteen children in a fixed order and
 * throws on the first absent one. On success it passes the root twice, so rootView and
 * containerLayout refer to the same object, and getView returns that root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.jaldevik.starshape.StarShapeMemberSeatView;
import com.lanlatix.weparty.room.jaldevik.starshape.StarShapeOwnerSeatView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class StarShapeSeatsBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is not a separate child. bind fills it with the same root view as rootView, so changes
   * through either field act on one layout.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Guideline lineCenter;

  @NonNull
  public final Guideline lineHorizontal;

  /**
   * mic1 through mic9 come from R.id.mic_1 through R.id.mic_9, and each field's number matches the
   * suffix of its ID.
   */
  @NonNull
  public final StarShapeMemberSeatView mic1;

  @NonNull
  public final StarShapeMemberSeatView mic2;

  @NonNull
  public final StarShapeMemberSeatView mic3;

  @NonNull
  public final StarShapeMemberSeatView mic4;

  @NonNull
  public final StarShapeMemberSeatView mic5;

  @NonNull
  public final StarShapeMemberSeatView mic6;

  @NonNull
  public final StarShapeMemberSeatView mic7;

  @NonNull
  public final StarShapeMemberSeatView mic8;

  @NonNull
  public final StarShapeMemberSeatView mic9;

  @NonNull
  public final WeAnimView micAnimBg;

  @NonNull
  public final StarShapeOwnerSeatView micOwner;

  @NonNull
  public final AppCompatImageView micStaticBg;

  /**
   * The constructor stores its arguments as given and checks nothing. The non-null guarantee rests
   * on bind, or on a caller passing real views.
   */
  public StarShapeSeatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull Guideline lineCenter,
      @NonNull Guideline lineHorizontal, @NonNull StarShapeMemberSeatView mic1,
      @NonNull StarShapeMemberSeatView mic2, @NonNull StarShapeMemberSeatView mic3,
      @NonNull StarShapeMemberSeatView mic4, @NonNull StarShapeMemberSeatView mic5,
      @NonNull StarShapeMemberSeatView mic6, @NonNull StarShapeMemberSeatView mic7,
      @NonNull StarShapeMemberSeatView mic8, @NonNull StarShapeMemberSeatView mic9,
      @NonNull WeAnimView micAnimBg, @NonNull StarShapeOwnerSeatView micOwner,
      @NonNull AppCompatImageView micStaticBg) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.lineCenter = lineCenter;
    this.lineHorizontal = lineHorizontal;
    this.mic1 = mic1;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
    this.mic7 = mic7;
    this.mic8 = mic8;
    this.mic9 = mic9;
    this.micAnimBg = micAnimBg;
    this.micOwner = micOwner;
    this.micStaticBg = micStaticBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static StarShapeSeatsBinding bind(@NonNull View view) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException at once and no child is searched.
    final ConstraintLayout rootView = (ConstraintLayout) view;
    int id;
    // id is overwritten before each of the fourteen lookups. A null result breaks out with id
    // still naming that view, so only the first missing ID is reported. For example, if mic_4 is
    // absent, mic_5 onward are never looked up.
    missingId: {
      id = R.id.line_center;
      final Guideline lineCenter = (Guideline) ViewFinder.findView(view, id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.line_horizontal;
      final Guideline lineHorizontal = (Guideline) ViewFinder.findView(view, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.mic_1;
      final StarShapeMemberSeatView mic1 = (StarShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      final StarShapeMemberSeatView mic2 = (StarShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      final StarShapeMemberSeatView mic3 = (StarShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      final StarShapeMemberSeatView mic4 = (StarShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      final StarShapeMemberSeatView mic5 = (StarShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      final StarShapeMemberSeatView mic6 = (StarShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      final StarShapeMemberSeatView mic7 = (StarShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic7 == null) {
        break missingId;
      }

      id = R.id.mic_8;
      final StarShapeMemberSeatView mic8 = (StarShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic8 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      final StarShapeMemberSeatView mic9 = (StarShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic9 == null) {
        break missingId;
      }

      id = R.id.mic_anim_bg;
      final WeAnimView micAnimBg = (WeAnimView) ViewFinder.findView(view, id);
      if (micAnimBg == null) {
        break missingId;
      }

      // The owner seat is looked up after the animated background and before the static one. This
      // order only decides which ID is reported when several are missing.
      id = R.id.mic_owner;
      final StarShapeOwnerSeatView micOwner = (StarShapeOwnerSeatView) ViewFinder.findView(view, id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.mic_static_bg;
      final AppCompatImageView micStaticBg = (AppCompatImageView) ViewFinder.findView(view, id);
      if (micStaticBg == null) {
        break missingId;
      }

      return new StarShapeSeatsBinding(rootView, rootView, lineCenter,
          lineHorizontal, mic1, mic2, mic3, mic4, mic5, mic6, mic7, mic8, mic9, micAnimBg, micOwner,
          micStaticBg);
    }
    // getResourceName converts the stored ID to its full resource name, which becomes the
    // NullPointerException message.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
