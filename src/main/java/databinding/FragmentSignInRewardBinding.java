/*
 * Binds the daily sign-in dialog's ten views from an inflated ConstraintLayout root. These are the
 * top skin image, the content background, the close and sign-in buttons, the reward list, and two
 * content panels with the received reward's image, text and animation view. bind finds them in a
 * fixed order and throws on the first one that is missing, so a returned binding always holds all
 * ten. The root is offered twice, through getView from the shared provider type and through
 * getRoot.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.widget.skin.SkinView;
import com.opensource.svgaplayer.WenextSvgaView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the daily sign-in dialog (fragment_sign_in_reward): the week's rewards with the sign-in
 * button, and the panel that shows the reward taken today.
 */
public final class FragmentSignInRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SkinView ivTop;

  @NonNull
  public final View vContentBg;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnSignIn;

  @NonNull
  public final RecyclerView rvReward;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clReceiveContent;

  @NonNull
  public final NetworkImageView ivReward;

  @NonNull
  public final AppCompatTextView tvRewardGet;

  @NonNull
  public final WenextSvgaView svgaReward;

  private FragmentSignInRewardBinding(@NonNull ConstraintLayout root, @NonNull SkinView ivTop, @NonNull View vContentBg, @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView btnSignIn, @NonNull RecyclerView rvReward, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clReceiveContent, @NonNull NetworkImageView ivReward, @NonNull AppCompatTextView tvRewardGet, @NonNull WenextSvgaView svgaReward) {
    this.root = root;
    this.ivTop = ivTop;
    this.vContentBg = vContentBg;
    this.btnClose = btnClose;
    this.btnSignIn = btnSignIn;
    this.rvReward = rvReward;
    this.clContent = clContent;
    this.clReceiveContent = clReceiveContent;
    this.ivReward = ivReward;
    this.tvRewardGet = tvRewardGet;
    this.svgaReward = svgaReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Returns the very object getView returns, so the two can be used interchangeably.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSignInRewardBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one labelled block: a null at any step breaks out with id holding that
    // step's id, and later lookups are skipped. If iv_reward is missing, the eight views before it
    // have been found and the message names iv_reward.
    missingId: {
      id = R.id.iv_top;
      SkinView ivTop = ViewFinder.findView(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.v_content_bg;
      View vContentBg = ViewFinder.findView(rootView, id);
      if (vContentBg == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewFinder.findView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      AppCompatTextView btnSignIn = ViewFinder.findView(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.rv_reward;
      RecyclerView rvReward = ViewFinder.findView(rootView, id);
      if (rvReward == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // clReceiveContent and the three views after it are looked up on their own, not through
      // clContent. Each one is searched with rootView as the starting view, the same as every
      // other lookup here.
      id = R.id.cl_receive_content;
      ConstraintLayout clReceiveContent = ViewFinder.findView(rootView, id);
      if (clReceiveContent == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      NetworkImageView ivReward = ViewFinder.findView(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_get;
      AppCompatTextView tvRewardGet = ViewFinder.findView(rootView, id);
      if (tvRewardGet == null) {
        break missingId;
      }

      id = R.id.svga_reward;
      WenextSvgaView svgaReward = ViewFinder.findView(rootView, id);
      if (svgaReward == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout. Any other root type throws
      // ClassCastException even though every child was found.
      return new FragmentSignInRewardBinding((ConstraintLayout) rootView, ivTop, vContentBg, btnClose, btnSignIn, rvReward, clContent, clReceiveContent, ivReward, tvRewardGet, svgaReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
