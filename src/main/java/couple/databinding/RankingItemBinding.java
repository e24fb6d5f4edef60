/*
 * Inflates or binds a ranking item layout whose two avatar slots are themselves AvatarFrameBinding
 * layouts. It exposes those nested bindings alongside five ImageView, a WenextSvgaView, a
 * GameTextView, two UserNameTextView and two AutoMarqueeDraweeTextView. inflate builds the tree
 * from layout_couple_ranking_item and passes it to bind. bind finds each include's root by id and
 * immediately binds it with AvatarFrameBinding.bind, so both nested bindings are complete before
 * the remaining lookups run. getView returns the item's root.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeDraweeTextView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.opensource.svgaplayer.WenextSvgaView;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankingItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The first slot's own views are reached through includeHead1.avatarFrame and
   * includeHead1.ivAvatar, and its getView is the include root inside this item.
   */
  @NonNull
  public final AvatarFrameBinding includeHead1;

  @NonNull
  public final AvatarFrameBinding includeHead2;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCpLoveNumber;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLove;

  @NonNull
  public final ImageView ivTopNumber;

  @NonNull
  public final WenextSvgaView svgaRing;

  @NonNull
  public final GameTextView tvCpValue;

  @NonNull
  public final UserNameTextView tvName1;

  @NonNull
  public final UserNameTextView tvName2;

  @NonNull
  public final AutoMarqueeDraweeTextView tvTopNumber;

  @NonNull
  public final AutoMarqueeDraweeTextView tvTopNumber2;

  public RankingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameBinding includeHead1, @NonNull AvatarFrameBinding includeHead2,
      @NonNull ImageView ivBg, @NonNull ImageView ivCpLoveNumber, @NonNull ImageView ivLine,
      @NonNull ImageView ivLove, @NonNull ImageView ivTopNumber, @NonNull WenextSvgaView svgaRing,
      @NonNull GameTextView tvCpValue, @NonNull UserNameTextView tvName1,
      @NonNull UserNameTextView tvName2, @NonNull AutoMarqueeDraweeTextView tvTopNumber,
      @NonNull AutoMarqueeDraweeTextView tvTopNumber2) {
    this.rootView = rootView;
    this.includeHead1 = includeHead1;
    this.includeHead2 = includeHead2;
    this.ivBg = ivBg;
    this.ivCpLoveNumber = ivCpLoveNumber;
    this.ivLine = ivLine;
    this.ivLove = ivLove;
    this.ivTopNumber = ivTopNumber;
    this.svgaRing = svgaRing;
    this.tvCpValue = tvCpValue;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvTopNumber = tvTopNumber;
    this.tvTopNumber2 = tvTopNumber2;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent without attaching lets it take layout params from that
    // parent; attaching is left to the check below.
    View root = inflater.inflate(R.layout.layout_couple_ranking_item, parent, false);
    // A true attachToParent needs a non-null parent for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.include_head1;
      View includeHead1 = ViewFinder.findView(rootView, id);
      if (includeHead1 == null) {
        break missingId;
      }
      // Each slot is bound from its own include root, so both slots are looked up with the same
      // avatar_frame and iv_avatar ids. A missing child there throws from AvatarFrameBinding.bind
      // itself and names avatar_frame or iv_avatar, not include_head1.
      AvatarFrameBinding _includeHead1 = AvatarFrameBinding.bind(includeHead1);

      id = R.id.include_head2;
      View includeHead2 = ViewFinder.findView(rootView, id);
      if (includeHead2 == null) {
        break missingId;
      }
      // The second slot is bound only after the first succeeded. A failure in either nested bind
      // skips every later lookup in this method.
      AvatarFrameBinding _includeHead2 = AvatarFrameBinding.bind(includeHead2);

      id = R.id.iv_bg;
      ImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cp_love_number;
      ImageView ivCpLoveNumber = ViewFinder.findView(rootView, id);
      if (ivCpLoveNumber == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewFinder.findView(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_love;
      ImageView ivLove = ViewFinder.findView(rootView, id);
      if (ivLove == null) {
        break missingId;
      }

      id = R.id.ivTopNumber;
      ImageView ivTopNumber = ViewFinder.findView(rootView, id);
      if (ivTopNumber == null) {
        break missingId;
      }

      id = R.id.svga_ring;
      WenextSvgaView svgaRing = ViewFinder.findView(rootView, id);
      if (svgaRing == null) {
        break missingId;
      }

      id = R.id.tv_cp_value;
      GameTextView tvCpValue = ViewFinder.findView(rootView, id);
      if (tvCpValue == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      UserNameTextView tvName1 = ViewFinder.findView(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      UserNameTextView tvName2 = ViewFinder.findView(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      // tvTopNumber and tvTopNumber2 are the last two lookups, so a missing tvTopNumber2 is
      // reported only after all earlier views, including both nested bindings, were found.
      id = R.id.tvTopNumber;
      AutoMarqueeDraweeTextView tvTopNumber = ViewFinder.findView(rootView, id);
      if (tvTopNumber == null) {
        break missingId;
      }

      id = R.id.tvTopNumber2;
      AutoMarqueeDraweeTextView tvTopNumber2 = ViewFinder.findView(rootView, id);
      if (tvTopNumber2 == null) {
        break missingId;
      }

      // The cast needs this item's root to be a ConstraintLayout, separately from the same cast
      // each nested bind already made on its include root.
      return new RankingItemBinding((ConstraintLayout) rootView, _includeHead1, _includeHead2,
          ivBg, ivCpLoveNumber, ivLine, ivLove, ivTopNumber, svgaRing, tvCpValue, tvName1, tvName2,
          tvTopNumber, tvTopNumber2);
    }
    // Only this method's own lookups reach this line. For example, a null from the iv_line lookup
    // leaves id at R.id.iv_line, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
