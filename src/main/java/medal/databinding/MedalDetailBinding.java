/*
 * Gathers typed references to the children of an already inflated layout into one object of final
 * fields, so callers reach each view without further lookups. The static bind looks up nine child
 * ids under the given root in a fixed order, and the first lookup that yields null ends the search
 * with an exception naming that id. When every lookup succeeds, the root is cast to
 * ConstraintLayout and passed with the children to the constructor, and getView later returns that
 * same root.
 */
package medal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.medal.R;
import com.lanlatix.weparty.medal.view.MedalView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MedalDetailBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icTitleArrowLeft;

  @NonNull
  public final AppCompatImageView icTitleArrowRight;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFlashBg;

  @NonNull
  public final AppCompatTextView tvEquipMedal;

  @NonNull
  public final AppCompatTextView tvMedalDesc;

  @NonNull
  public final AppCompatTextView tvMedalName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final MedalView vMedalView;

  public MedalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icTitleArrowLeft,
      @NonNull AppCompatImageView icTitleArrowRight, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivFlashBg, @NonNull AppCompatTextView tvEquipMedal,
      @NonNull AppCompatTextView tvMedalDesc, @NonNull AppCompatTextView tvMedalName,
      @NonNull AppCompatTextView tvTitle, @NonNull MedalView vMedalView) {
    this.rootView = rootView;
    this.icTitleArrowLeft = icTitleArrowLeft;
    this.icTitleArrowRight = icTitleArrowRight;
    this.ivClose = ivClose;
    this.ivFlashBg = ivFlashBg;
    this.tvEquipMedal = tvEquipMedal;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalName = tvMedalName;
    this.tvTitle = tvTitle;
    this.vMedalView = vMedalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Needs a root that is itself a ConstraintLayout and holds all nine ids; the cast throws
   * ClassCastException otherwise, but only after every lookup has passed.
   */
  @NonNull
  public static MedalDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every null result breaks to the code after this block, so the return inside is reached only
    // when all nine views were found, and ids after the first missing one are never looked up.
    missingId: {
      id = R.id.ic_title_arrow_left;
      AppCompatImageView icTitleArrowLeft = ViewFinder.findView(rootView, id);
      if (icTitleArrowLeft == null) {
        break missingId;
      }

      id = R.id.ic_title_arrow_right;
      AppCompatImageView icTitleArrowRight = ViewFinder.findView(rootView, id);
      if (icTitleArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_flash_bg;
      AppCompatImageView ivFlashBg = ViewFinder.findView(rootView, id);
      if (ivFlashBg == null) {
        break missingId;
      }

      id = R.id.tv_equip_medal;
      AppCompatTextView tvEquipMedal = ViewFinder.findView(rootView, id);
      if (tvEquipMedal == null) {
        break missingId;
      }

      id = R.id.tv_medal_desc;
      AppCompatTextView tvMedalDesc = ViewFinder.findView(rootView, id);
      if (tvMedalDesc == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      AppCompatTextView tvMedalName = ViewFinder.findView(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_medal_view;
      MedalView vMedalView = ViewFinder.findView(rootView, id);
      if (vMedalView == null) {
        break missingId;
      }

      return new MedalDetailBinding((ConstraintLayout) rootView, icTitleArrowLeft,
          icTitleArrowRight, ivClose, ivFlashBg, tvEquipMedal, tvMedalDesc, tvMedalName, tvTitle,
          vMedalView);
    }
    // id still holds the value set just before the failed lookup, so if iv_close is absent the
    // message ends with its full resource name, of the form package:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
