/*
 * Binds an already inflated layout rooted at a ConstraintLayout to typed fields for its buttons,
 * labels and one inner ConstraintLayout. bind checks six children by id in order, stops with a
 * NullPointerException naming the first one not found, and otherwise constructs the binding. The
 * root itself fills two fields.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RalsatraBanBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton banBtn;

  @NonNull
  public final AppCompatTextView chatBtn;

  @NonNull
  public final AppCompatTextView chatTv;

  @NonNull
  public final ConstraintLayout clLeftBtn;

  /**
   * Same object as rootView: bind assigns the cast root to both, so there is no separate lookup or
   * missing-view check for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView followBtn;

  @NonNull
  public final AppCompatTextView followTv;

  public RalsatraBanBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton banBtn,
      @NonNull AppCompatTextView chatBtn, @NonNull AppCompatTextView chatTv,
      @NonNull ConstraintLayout clLeftBtn, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView followBtn, @NonNull AppCompatTextView followTv) {
    this.rootView = rootView;
    this.banBtn = banBtn;
    this.chatBtn = chatBtn;
    this.chatTv = chatTv;
    this.clLeftBtn = clLeftBtn;
    this.rootLayout = rootLayout;
    this.followBtn = followBtn;
    this.followTv = followTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout. It is cast once after the first four lookups succeed and
   * again when the result is built, and either cast throws ClassCastException otherwise.
   */
  @NonNull
  public static RalsatraBanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ban_btn;
      CommonButton banBtn = ViewFinder.findView(rootView, id);
      if (banBtn == null) {
        break missingId;
      }

      id = R.id.chat_btn;
      AppCompatTextView chatBtn = ViewFinder.findView(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      AppCompatTextView chatTv = ViewFinder.findView(rootView, id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.cl_left_btn;
      ConstraintLayout clLeftBtn = ViewFinder.findView(rootView, id);
      if (clLeftBtn == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so this step can never break out of the
      // block, and id keeps the value set for the cl_left_btn check.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.follow_btn;
      AppCompatTextView followBtn = ViewFinder.findView(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      AppCompatTextView followTv = ViewFinder.findView(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      return new RalsatraBanBinding((ConstraintLayout) rootView, banBtn, chatBtn, chatTv, clLeftBtn,
          rootLayout, followBtn, followTv);
    }
    // For example, if follow_btn is absent, id was last set to R.id.follow_btn, so the message
    // carries that resource's full name and follow_tv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
