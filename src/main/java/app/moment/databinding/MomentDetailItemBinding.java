/*
 * Gathers typed references to the content text, member info view, nine-photo view, time text and
 * WeAnimView background of a moment detail item whose root is a ConstraintLayout. The class has no
 * inflater of its own. A caller either passes an already inflated view to bind, which checks the
 * five children one by one and throws naming the first absent ID, or calls the constructor with
 * views it already holds.
 */
package app.moment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.moment.R;
import com.lanlatix.weparty.moment.widget.MomentMemberInfoView;
import com.lanlatix.weparty.moment.widget.MomentNinePhotoView;

public final class MomentDetailItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView elContent;

  @NonNull
  public final MomentMemberInfoView ilUser;

  @NonNull
  public final MomentNinePhotoView nivPhoto;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final WeAnimView wavBg;

  public MomentDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView elContent, @NonNull MomentMemberInfoView ilUser,
      @NonNull MomentNinePhotoView nivPhoto, @NonNull AppCompatTextView tvTime,
      @NonNull WeAnimView wavBg) {
    this.rootView = rootView;
    this.elContent = elContent;
    this.ilUser = ilUser;
    this.nivPhoto = nivPhoto;
    this.tvTime = tvTime;
    this.wavBg = wavBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MomentDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup must succeed before the next one runs, so the first missing child ends the
    // sequence and the later IDs are never searched.
    missingId: {
      id = R.id.el_content;
      AppCompatTextView elContent = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (elContent == null) {
        break missingId;
      }

      id = R.id.il_user;
      MomentMemberInfoView ilUser = (MomentMemberInfoView) ViewFinder.findView(rootView, id);
      if (ilUser == null) {
        break missingId;
      }

      id = R.id.niv_photo;
      MomentNinePhotoView nivPhoto = (MomentNinePhotoView) ViewFinder.findView(rootView, id);
      if (nivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.wav_bg;
      WeAnimView wavBg = (WeAnimView) ViewFinder.findView(rootView, id);
      if (wavBg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout, even
      // when all five children were found.
      return new MomentDetailItemBinding((ConstraintLayout) rootView, elContent, ilUser, nivPhoto,
          tvTime, wavBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
