/*
 * Binds a panel layout rooted in a ConstraintLayout to typed references for its twelve child
 * views: three constraint layouts, two float layouts, two image views and five text views. The
 * static bind method looks each child up by resource id in a fixed order and calls the constructor
 * only when every lookup has returned a view. Callers then read the public final fields or
 * getRoot. An instance holds nothing but these references and never changes after it is built.
 */
package app.game.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import app.binding.base.ViewFinder;

public final class CoinsSendPanelBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it, and
   * every other field is a view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSendContent;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final QMUIFloatLayout flCoins;

  @NonNull
  public final QMUIFloatLayout flPeople;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivTopCityBg;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvPeopleNum;

  @NonNull
  public final AppCompatTextView tvRecord;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final AppCompatTextView tvTitle;

  public CoinsSendPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clSendContent,
      @NonNull ConstraintLayout clTitle, @NonNull QMUIFloatLayout flCoins,
      @NonNull QMUIFloatLayout flPeople, @NonNull ImageView ivBanner,
      @NonNull ImageView ivTopCityBg, @NonNull AppCompatTextView tvCoins,
      @NonNull AppCompatTextView tvPeopleNum, @NonNull AppCompatTextView tvRecord,
      @NonNull AppCompatTextView tvSend, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clSendContent = clSendContent;
    this.clTitle = clTitle;
    this.flCoins = flCoins;
    this.flPeople = flPeople;
    this.ivBanner = ivBanner;
    this.ivTopCityBg = ivTopCityBg;
    this.tvCoins = tvCoins;
    this.tvPeopleNum = tvPeopleNum;
    this.tvRecord = tvRecord;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the children below rootView in the order of the fields, with tv_title last. The first
   * id that yields null is the one reported. For example, if both fl_coins and tv_send are absent,
   * the message names fl_coins, because the block is left at the fifth lookup and tv_send is never
   * searched for.
   */
  @NonNull
  public static CoinsSendPanelBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.cl_content;
      // The cast runs before the null check, so a view that exists under this id but has another
      // type throws ClassCastException rather than the missing-view error.
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_send_content;
      ConstraintLayout clSendContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clSendContent == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.fl_coins;
      QMUIFloatLayout flCoins = (QMUIFloatLayout) ViewFinder.findView(rootView, id);
      if (flCoins == null) {
        break missingId;
      }

      id = R.id.fl_people;
      QMUIFloatLayout flPeople = (QMUIFloatLayout) ViewFinder.findView(rootView, id);
      if (flPeople == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = (ImageView) ViewFinder.findView(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_top_city_bg;
      ImageView ivTopCityBg = (ImageView) ViewFinder.findView(rootView, id);
      if (ivTopCityBg == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      AppCompatTextView tvCoins = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_people_num;
      AppCompatTextView tvPeopleNum = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvPeopleNum == null) {
        break missingId;
      }

      id = R.id.tv_record;
      AppCompatTextView tvRecord = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast only here. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException, and only after all twelve children have been found.
      return new CoinsSendPanelBinding((ConstraintLayout) rootView, clContent, clSendContent,
          clTitle, flCoins, flPeople, ivBanner, ivTopCityBg, tvCoins, tvPeopleNum, tvRecord, tvSend,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name for the
    // message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
