/*
 * Binds the game_layout_rocket_headline layout. inflate creates the root and passes it to bind.
 * bind fetches an avatar, a go button, a description, an svga background, a title and a countdown
 * text by id. One child is an included layout: bind finds it as a plain View and wraps it with
 * RoundCountdownBinding.bind, storing that nested binding instead of the view. Any missing id
 * stops binding with a NullPointerException naming it, and getView returns the root bind received.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.game.binding.RoundCountdownBinding;
import app.binding.base.ViewProvider;

public final class RocketHeadlineBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final AppCompatTextView btnGo;

  @NonNull
  public final AutoMarqueeTextView descTv;

  /**
   * Holds the nested binding object for the included round view, not the view itself.
   */
  @NonNull
  public final RoundCountdownBinding layoutRocketRound;

  @NonNull
  public final WenextSvgaView svgaBg;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvCountdown;

  public RocketHeadlineBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarIv,
      @NonNull AppCompatTextView btnGo, @NonNull AutoMarqueeTextView descTv,
      @NonNull RoundCountdownBinding layoutRocketRound, @NonNull WenextSvgaView svgaBg,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView tvCountdown) {
    this.root = root;
    this.avatarIv = avatarIv;
    this.btnGo = btnGo;
    this.descTv = descTv;
    this.layoutRocketRound = layoutRocketRound;
    this.svgaBg = svgaBg;
    this.titleTv = titleTv;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RocketHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; addView below attaches
    // it only on request.
    View root = inflater.inflate(R.layout.game_layout_rocket_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketHeadlineBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewFinder.findView(view, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.btn_go;
      AppCompatTextView btnGo = ViewFinder.findView(view, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      AutoMarqueeTextView descTv = ViewFinder.findView(view, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.layout_rocket_round;
      // Found as a plain View because only RoundCountdownBinding needs its concrete type; the null
      // check keeps that bind from receiving null.
      View layoutRocketRound = ViewFinder.findView(view, id);
      if (layoutRocketRound == null) {
        break missingId;
      }
      // The nested bind runs before svga_bg, title_tv and tv_countdown are looked up, so whatever
      // it does on failure happens before those three are checked.
      RoundCountdownBinding binding_layoutRocketRound = RoundCountdownBinding.bind(layoutRocketRound);

      id = R.id.svga_bg;
      WenextSvgaView svgaBg = ViewFinder.findView(view, id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewFinder.findView(view, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppCompatTextView tvCountdown = ViewFinder.findView(view, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // btnGo, titleTv and tvCountdown share the AppCompatTextView type, so swapping their
      // positions here would still compile but bind the wrong views.
      return new RocketHeadlineBinding((ConstraintLayout) view, avatarIv, btnGo, descTv,
          binding_layoutRocketRound, svgaBg, titleTv, tvCountdown);
    }
    // Reached only through a break; getResourceName gives the readable name of the id that was
    // missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
