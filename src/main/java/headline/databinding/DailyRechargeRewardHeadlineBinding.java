/*
 * Wraps the daily recharge reward headline layout, keeping typed references to its root
 * ConstraintLayout and six child views so callers skip repeated lookups. Callers either call
 * inflate, which builds the layout from resources and passes it to bind, or call bind on a view
 * tree they already hold. bind looks up each child by id in a fixed order and builds the instance
 * only when all six are found; otherwise it throws, naming the first id it could not find. getView
 * hands the root to code written against ViewProvider.
 */
package headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.headline.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class DailyRechargeRewardHeadlineBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnGo;

  @NonNull
  public final WeAnimView effectBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final View vChest;

  public DailyRechargeRewardHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnGo, @NonNull WeAnimView effectBg, @NonNull AvatarView ivAvatar,
      @NonNull AutoMarqueeTextView tvDesc, @NonNull AppCompatTextView tvName,
      @NonNull View vChest) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.effectBg = effectBg;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.vChest = vChest;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static DailyRechargeRewardHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the view; attaching
    // is done on the next lines, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_daily_recharge_reward_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyRechargeRewardHeadlineBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so when a lookup returns null and breaks out, id
        // still holds that view's id. For example, if btn_go is found but effect_bg is not, the
        // message below names effect_bg.
        missingId: {
      id = R.id.btn_go;
      AppCompatTextView btnGo = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.effect_bg;
      WeAnimView effectBg = (WeAnimView) ViewFinder.findView(rootView, id);
      if (effectBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AutoMarqueeTextView tvDesc = (AutoMarqueeTextView) ViewFinder.findView(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_chest;
      View vChest = ViewFinder.findView(rootView, id);
      if (vChest == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top element is not a ConstraintLayout fails
      // here with ClassCastException.
      return new DailyRechargeRewardHeadlineBinding((ConstraintLayout) rootView, btnGo, effectBg,
          ivAvatar, tvDesc, tvName, vChest);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
