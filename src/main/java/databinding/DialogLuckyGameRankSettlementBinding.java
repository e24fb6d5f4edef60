/*
 * Binds the rank settlement layout. inflate builds the tree from
 * R.layout.dialog_lucky_game_rank_settlement and passes its root to bind. bind looks up thirty-one
 * children by id, from the content area through the total coins and the three top entries to the
 * user's own rank row, reward and the no-rank block. It then casts the root to FrameLayout for the
 * private constructor. A binding exists only if all thirty-one views are found; the first miss in
 * that order ends in NullPointerException. getView and getRoot both return the same root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for dialog_lucky_game_rank_settlement: the daily lucky-game rank settlement, with the
 * reward pool, the top three and the user's own rank and reward.
 */
public final class DialogLuckyGameRankSettlementBinding implements ViewProvider {

  /**
   * The root passed to bind, cast to FrameLayout; both getView and getRoot hand out this one view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Bound from R.id.iv_close. The field name does not follow the id, so search for iv_close when
   * editing the layout.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Bound from R.id.cl_total_coins; the field name differs from the id.
   */
  @NonNull
  public final LinearLayout totalCoinsLayout;

  /**
   * This field and winDescText come from tv_total_coins and tv_win_desc, and both are typed
   * WenextTextView.
   */
  @NonNull
  public final WenextTextView totalCoinsText;

  @NonNull
  public final WenextTextView winDescText;

  /**
   * Each of the three top entries has the same four views: an avatar image, a name, a coin text
   * and a coin image, with ids ending in top1, top2 or top3.
   */
  @NonNull
  public final NetworkImageView avTop1;

  @NonNull
  public final UserNameTextView tvTop1Username;

  @NonNull
  public final AppCompatTextView tvTop1Coin;

  @NonNull
  public final AppCompatImageView ivTop1Coin;

  @NonNull
  public final NetworkImageView avTop2;

  @NonNull
  public final UserNameTextView tvTop2Username;

  @NonNull
  public final AppCompatTextView tvTop2Coin;

  @NonNull
  public final AppCompatImageView ivTop2Coin;

  @NonNull
  public final NetworkImageView avTop3;

  @NonNull
  public final UserNameTextView tvTop3Username;

  @NonNull
  public final AppCompatTextView tvTop3Coin;

  @NonNull
  public final AppCompatImageView ivTop3Coin;

  /**
   * Bound from R.id.cl_my_rank. clRank below is a separate view, bound from R.id.cl_rank.
   */
  @NonNull
  public final LinearLayout myRankLayout;

  @NonNull
  public final LinearLayout clRank;

  @NonNull
  public final AppCompatImageView ivMyRank;

  @NonNull
  public final AppCompatTextView tvMyRank;

  @NonNull
  public final NetworkImageView ivMyAvatar;

  /**
   * Typed NetworkImageView, like ivMyAvatar and the three top avatars.
   */
  @NonNull
  public final NetworkImageView nivCountryFlag;

  /**
   * Bound from R.id.tv_my_name as a plain AppCompatTextView, not the UserNameTextView used for the
   * top three names.
   */
  @NonNull
  public final AppCompatTextView myNameText;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final UserSvipLevelView svipLevelView;

  @NonNull
  public final AppCompatTextView tvMyBetCoin;

  @NonNull
  public final AppCompatImageView ivMyBetCoin;

  /**
   * Bound from R.id.cl_my_reward as a LinearLayout.
   */
  @NonNull
  public final LinearLayout clMyReward;

  /**
   * Bound from R.id.tv_my_reward_coin.
   */
  @NonNull
  public final AppCompatTextView myRewardCoinText;

  /**
   * Bound from R.id.cl_no_rank. Like the other cl_ ids in this binding it is typed LinearLayout,
   * so the layout must use that class or a subclass.
   */
  @NonNull
  public final LinearLayout clNoRank;

  /**
   * Private and positional. The thirty-two arguments must come in exactly the declared order, and
   * since many share a type, swapping, say, tvTop1Coin and tvTop2Coin would still compile.
   */
  private DialogLuckyGameRankSettlementBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout totalCoinsLayout, @NonNull WenextTextView totalCoinsText, @NonNull WenextTextView winDescText, @NonNull NetworkImageView avTop1, @NonNull UserNameTextView tvTop1Username, @NonNull AppCompatTextView tvTop1Coin, @NonNull AppCompatImageView ivTop1Coin, @NonNull NetworkImageView avTop2, @NonNull UserNameTextView tvTop2Username, @NonNull AppCompatTextView tvTop2Coin, @NonNull AppCompatImageView ivTop2Coin, @NonNull NetworkImageView avTop3, @NonNull UserNameTextView tvTop3Username, @NonNull AppCompatTextView tvTop3Coin, @NonNull AppCompatImageView ivTop3Coin, @NonNull LinearLayout myRankLayout, @NonNull LinearLayout clRank, @NonNull AppCompatImageView ivMyRank, @NonNull AppCompatTextView tvMyRank, @NonNull NetworkImageView ivMyAvatar, @NonNull NetworkImageView nivCountryFlag, @NonNull AppCompatTextView myNameText, @NonNull UserLevelView levelView, @NonNull UserSvipLevelView svipLevelView, @NonNull AppCompatTextView tvMyBetCoin, @NonNull AppCompatImageView ivMyBetCoin, @NonNull LinearLayout clMyReward, @NonNull AppCompatTextView myRewardCoinText, @NonNull LinearLayout clNoRank) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeIcon = closeIcon;
    this.totalCoinsLayout = totalCoinsLayout;
    this.totalCoinsText = totalCoinsText;
    this.winDescText = winDescText;
    this.avTop1 = avTop1;
    this.tvTop1Username = tvTop1Username;
    this.tvTop1Coin = tvTop1Coin;
    this.ivTop1Coin = ivTop1Coin;
    this.avTop2 = avTop2;
    this.tvTop2Username = tvTop2Username;
    this.tvTop2Coin = tvTop2Coin;
    this.ivTop2Coin = ivTop2Coin;
    this.avTop3 = avTop3;
    this.tvTop3Username = tvTop3Username;
    this.tvTop3Coin = tvTop3Coin;
    this.ivTop3Coin = ivTop3Coin;
    this.myRankLayout = myRankLayout;
    this.clRank = clRank;
    this.ivMyRank = ivMyRank;
    this.tvMyRank = tvMyRank;
    this.ivMyAvatar = ivMyAvatar;
    this.nivCountryFlag = nivCountryFlag;
    this.myNameText = myNameText;
    this.levelView = levelView;
    this.svipLevelView = svipLevelView;
    this.tvMyBetCoin = tvMyBetCoin;
    this.ivMyBetCoin = ivMyBetCoin;
    this.clMyReward = clMyReward;
    this.myRewardCoinText = myRewardCoinText;
    this.clNoRank = clNoRank;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  /**
   * Returns the same root as getView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyGameRankSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's layout params. Attaching, when asked, is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lucky_game_rank_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyGameRankSettlementBinding bind(@NonNull View view) {
    // Each lookup below first stores its id here, so after a break the exception names the missing
    // view. For example, with iv_top2_coin and cl_no_rank both absent, it names iv_top2_coin, the
    // earlier of the two.
    int id;
    missingId: {
      id = R.id.content_layout;
      // The assignment casts the found view to the field's class. A view of the wrong class
      // therefore throws ClassCastException at its own lookup, not the NullPointerException at the
      // end.
      LinearLayout contentLayout = ViewFinder.findView(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewFinder.findView(view, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.cl_total_coins;
      LinearLayout totalCoinsLayout = ViewFinder.findView(view, id);
      if (totalCoinsLayout == null) {
        break missingId;
      }

      id = R.id.tv_total_coins;
      WenextTextView totalCoinsText = ViewFinder.findView(view, id);
      if (totalCoinsText == null) {
        break missingId;
      }

      id = R.id.tv_win_desc;
      WenextTextView winDescText = ViewFinder.findView(view, id);
      if (winDescText == null) {
        break missingId;
      }

      // The top groups are looked up one after another, top1 fully before top2. A missing top1
      // view is therefore always reported before any top2 or top3 view.
      id = R.id.av_top1;
      NetworkImageView avTop1 = ViewFinder.findView(view, id);
      if (avTop1 == null) {
        break missingId;
      }

      id = R.id.tv_top1_username;
      UserNameTextView tvTop1Username = ViewFinder.findView(view, id);
      if (tvTop1Username == null) {
        break missingId;
      }

      id = R.id.tv_top1_coin;
      AppCompatTextView tvTop1Coin = ViewFinder.findView(view, id);
      if (tvTop1Coin == null) {
        break missingId;
      }

      id = R.id.iv_top1_coin;
      AppCompatImageView ivTop1Coin = ViewFinder.findView(view, id);
      if (ivTop1Coin == null) {
        break missingId;
      }

      id = R.id.av_top2;
      NetworkImageView avTop2 = ViewFinder.findView(view, id);
      if (avTop2 == null) {
        break missingId;
      }

      id = R.id.tv_top2_username;
      UserNameTextView tvTop2Username = ViewFinder.findView(view, id);
      if (tvTop2Username == null) {
        break missingId;
      }

      id = R.id.tv_top2_coin;
      AppCompatTextView tvTop2Coin = ViewFinder.findView(view, id);
      if (tvTop2Coin == null) {
        break missingId;
      }

      id = R.id.iv_top2_coin;
      AppCompatImageView ivTop2Coin = ViewFinder.findView(view, id);
      if (ivTop2Coin == null) {
        break missingId;
      }

      id = R.id.av_top3;
      NetworkImageView avTop3 = ViewFinder.findView(view, id);
      if (avTop3 == null) {
        break missingId;
      }

      id = R.id.tv_top3_username;
      UserNameTextView tvTop3Username = ViewFinder.findView(view, id);
      if (tvTop3Username == null) {
        break missingId;
      }

      id = R.id.tv_top3_coin;
      AppCompatTextView tvTop3Coin = ViewFinder.findView(view, id);
      if (tvTop3Coin == null) {
        break missingId;
      }

      id = R.id.iv_top3_coin;
      AppCompatImageView ivTop3Coin = ViewFinder.findView(view, id);
      if (ivTop3Coin == null) {
        break missingId;
      }

      // From here on the lookups cover the user's own row: rank, avatar, flag, name, both level
      // views and bet coins, then the reward block and the no-rank block.
      id = R.id.cl_my_rank;
      LinearLayout myRankLayout = ViewFinder.findView(view, id);
      if (myRankLayout == null) {
        break missingId;
      }

      id = R.id.cl_rank;
      LinearLayout clRank = ViewFinder.findView(view, id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.iv_my_rank;
      AppCompatImageView ivMyRank = ViewFinder.findView(view, id);
      if (ivMyRank == null) {
        break missingId;
      }

      id = R.id.tv_my_rank;
      AppCompatTextView tvMyRank = ViewFinder.findView(view, id);
      if (tvMyRank == null) {
        break missingId;
      }

      id = R.id.iv_my_avatar;
      NetworkImageView ivMyAvatar = ViewFinder.findView(view, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.niv_country_flag;
      NetworkImageView nivCountryFlag = ViewFinder.findView(view, id);
      if (nivCountryFlag == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      AppCompatTextView myNameText = ViewFinder.findView(view, id);
      if (myNameText == null) {
        break missingId;
      }

      // R.id.level_view is bound here as a UserLevelView, while the level upgrade reward binding
      // binds the same id name as UserSvipLevelView. Each layout must use the class its own
      // binding casts to.
      id = R.id.level_view;
      UserLevelView levelView = ViewFinder.findView(view, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.svip_level_view;
      UserSvipLevelView svipLevelView = ViewFinder.findView(view, id);
      if (svipLevelView == null) {
        break missingId;
      }

      id = R.id.tv_my_bet_coin;
      AppCompatTextView tvMyBetCoin = ViewFinder.findView(view, id);
      if (tvMyBetCoin == null) {
        break missingId;
      }

      id = R.id.iv_my_bet_coin;
      AppCompatImageView ivMyBetCoin = ViewFinder.findView(view, id);
      if (ivMyBetCoin == null) {
        break missingId;
      }

      id = R.id.cl_my_reward;
      LinearLayout clMyReward = ViewFinder.findView(view, id);
      if (clMyReward == null) {
        break missingId;
      }

      id = R.id.tv_my_reward_coin;
      AppCompatTextView myRewardCoinText = ViewFinder.findView(view, id);
      if (myRewardCoinText == null) {
        break missingId;
      }

      // Last lookup; the binding is built only when this one also succeeds.
      id = R.id.cl_no_rank;
      LinearLayout clNoRank = ViewFinder.findView(view, id);
      if (clNoRank == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this throws ClassCastException. The arguments follow
      // the constructor's declared order.
      return new DialogLuckyGameRankSettlementBinding((FrameLayout) view, contentLayout, closeIcon, totalCoinsLayout, totalCoinsText, winDescText, avTop1, tvTop1Username, tvTop1Coin, ivTop1Coin, avTop2, tvTop2Username, tvTop2Coin, ivTop2Coin, avTop3, tvTop3Username, tvTop3Coin, ivTop3Coin, myRankLayout, clRank, ivMyRank, tvMyRank, ivMyAvatar, nivCountryFlag, myNameText, levelView, svipLevelView, tvMyBetCoin, ivMyBetCoin, clMyReward, myRewardCoinText, clNoRank);
    }
    // Runs only after a break. getResourceName turns the stored id into its full resource name for
    // the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
