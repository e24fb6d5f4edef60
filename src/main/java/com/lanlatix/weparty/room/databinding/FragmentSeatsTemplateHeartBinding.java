/*
 * Binds the heart-shaped seat layout's views to typed fields so callers need no per-view lookups.
 * bind takes the inflated root, finds each required child by its resource id through ViewFinder,
 * and casts it to the type the layout declares. The first lookup that comes back null stops the
 * search and raises an exception naming that id. Otherwise the views go to the constructor, and
 * rootView fills both the root field and containerLayout. getView and getRoot both hand back that
 * same root.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.jaldevik.heartshape.HeartShapeMemberSeatView;
import com.lanlatix.weparty.room.jaldevik.heartshape.HeartShapeOwnerSeatView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Holds typed references to every view of the heart-shaped seat layout (fragment_seats_template_heart), looked up once in bind.
 * After a successful bind every field is non-null.
 */
public final class FragmentSeatsTemplateHeartBinding implements ViewProvider {
  /**
   * The view given to bind, cast to ConstraintLayout. bind stores it here and in containerLayout,
   * so both fields hold one instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind passes rootView in this slot too, so layout changes to the container
   * are changes to the root.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Guideline lineCenter;

  @NonNull
  public final Guideline lineHorizontal;

  /**
   * mic1 to mic9 come from R.id.mic_1 to R.id.mic_9 in that order. Each is a
   * HeartShapeMemberSeatView, a different type from micOwner.
   */
  @NonNull
  public final HeartShapeMemberSeatView mic1;

  @NonNull
  public final HeartShapeMemberSeatView mic2;

  @NonNull
  public final HeartShapeMemberSeatView mic3;

  @NonNull
  public final HeartShapeMemberSeatView mic4;

  @NonNull
  public final HeartShapeMemberSeatView mic5;

  @NonNull
  public final HeartShapeMemberSeatView mic6;

  @NonNull
  public final HeartShapeMemberSeatView mic7;

  @NonNull
  public final HeartShapeMemberSeatView mic8;

  @NonNull
  public final HeartShapeMemberSeatView mic9;

  @NonNull
  public final WeAnimView micAnimBg;

  @NonNull
  public final HeartShapeOwnerSeatView micOwner;

  @NonNull
  public final AppCompatImageView micStaticBg;

  /**
   * Stores each argument as given and checks none of them. Only bind guarantees that the views
   * exist.
   */
  public FragmentSeatsTemplateHeartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull Guideline lineCenter,
      @NonNull Guideline lineHorizontal, @NonNull HeartShapeMemberSeatView mic1,
      @NonNull HeartShapeMemberSeatView mic2, @NonNull HeartShapeMemberSeatView mic3,
      @NonNull HeartShapeMemberSeatView mic4, @NonNull HeartShapeMemberSeatView mic5,
      @NonNull HeartShapeMemberSeatView mic6, @NonNull HeartShapeMemberSeatView mic7,
      @NonNull HeartShapeMemberSeatView mic8, @NonNull HeartShapeMemberSeatView mic9,
      @NonNull WeAnimView micAnimBg, @NonNull HeartShapeOwnerSeatView micOwner,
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

  /**
   * getView and getRoot return the same rootView. Either one serves callers of ViewProvider.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The unchecked cast on the next line throws ClassCastException if the passed view is not a
   * ConstraintLayout. That happens before any id lookup.
   */
  @NonNull
  public static FragmentSeatsTemplateHeartBinding bind(@NonNull View view) {
    final ConstraintLayout rootView = (ConstraintLayout) view;
    // Holds the id of the latest lookup. After a break it still names the view that was missing,
    // which the error message needs.
    int id;
    // Any null lookup breaks out of this labeled block and skips the return. The lookups run in a
    // fixed order, so only the first missing id is reported. For example, if both mic_3 and
    // mic_owner are absent, the message names mic_3.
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
      final HeartShapeMemberSeatView mic1 = (HeartShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      final HeartShapeMemberSeatView mic2 = (HeartShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      final HeartShapeMemberSeatView mic3 = (HeartShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      final HeartShapeMemberSeatView mic4 = (HeartShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      final HeartShapeMemberSeatView mic5 = (HeartShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      final HeartShapeMemberSeatView mic6 = (HeartShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      final HeartShapeMemberSeatView mic7 = (HeartShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic7 == null) {
        break missingId;
      }

      id = R.id.mic_8;
      final HeartShapeMemberSeatView mic8 = (HeartShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic8 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      final HeartShapeMemberSeatView mic9 = (HeartShapeMemberSeatView) ViewFinder.findView(view, id);
      if (mic9 == null) {
        break missingId;
      }

      id = R.id.mic_anim_bg;
      final WeAnimView micAnimBg = (WeAnimView) ViewFinder.findView(view, id);
      if (micAnimBg == null) {
        break missingId;
      }

      id = R.id.mic_owner;
      final HeartShapeOwnerSeatView micOwner = (HeartShapeOwnerSeatView) ViewFinder.findView(view, id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.mic_static_bg;
      final AppCompatImageView micStaticBg = (AppCompatImageView) ViewFinder.findView(view, id);
      if (micStaticBg == null) {
        break missingId;
      }

      // rootView appears twice because it fills both the root and the containerLayout parameters.
      return new FragmentSeatsTemplateHeartBinding(rootView, rootView, lineCenter,
          lineHorizontal, mic1, mic2, mic3, mic4, mic5, mic6, mic7, mic8, mic9, micAnimBg, micOwner,
          micStaticBg);
    }
    // Converts the int id into its resource name so the message is readable. Reached only when a
    // lookup returned null.
    final String missingId = view.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that lacks a required view fails at bind time
    // rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
