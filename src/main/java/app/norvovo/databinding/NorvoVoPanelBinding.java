/*
 * Binds a panel layout to typed fields. The static bind method looks up each required child of a
 * given root by resource ID, checks that it is present, and passes the views it found to the
 * constructor, which stores them in public final fields. One child, cl_bet_info, is wrapped in its
 * own NorvoVoBetPanelBinding instead of being stored as a raw view. The root itself must be a
 * ConstraintLayout, and getView returns it. If any lookup comes back null, binding stops at once
 * and throws a NullPointerException naming the missing ID.
 */
package app.norvovo.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;
import com.lanlatix.weparty.norvovo.widget.NorvoVoEntranceView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Holds one reference per required view. Every field is set once in the constructor and never
 * reassigned, so a binding stays tied to the root it was built from.
 */
public final class NorvoVoPanelBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimView animBg;

  /**
   * Nested binding for the cl_bet_info child, built by bind from that child view rather than from
   * the panel root.
   */
  @NonNull
  public final NorvoVoBetPanelBinding betInfo;

  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout durationLayout;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView recordImage;

  @NonNull
  public final AppCompatImageView ruleImage;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final AppCompatImageView topLeftImage;

  @NonNull
  public final AppCompatImageView topRightImage;

  @NonNull
  public final Space contentTopSpace;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final AppCompatTextView minutes10Text;

  @NonNull
  public final AppCompatTextView minutes60Text;

  @NonNull
  public final AppCompatTextView cancelBtnText;

  @NonNull
  public final WenextTextView durationText;

  @NonNull
  public final AutoMarqueeTextView leftBtnText;

  @NonNull
  public final AutoMarqueeTextView rightBtnText;

  /**
   * Comes from the v_betting_pk_entrance ID. The field name does not follow the ID, so search the
   * layout by that ID when changing this view.
   */
  @NonNull
  public final NorvoVoEntranceView norvoVoEntrance;

  @NonNull
  public final View bgBottomView;

  @NonNull
  public final View bgTopView;

  @NonNull
  public final View contentBottomView;

  /**
   * Looked up from v_top and cast to Space, so that view must be a Space in the layout or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final Space topSpace;

  /**
   * Assigns each argument as given, with no null checks of its own. The non-null guarantee holds
   * only when the binding comes from bind, which rejects any missing view before reaching this
   * constructor.
   */
  public NorvoVoPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView animBg,
      @NonNull NorvoVoBetPanelBinding betInfo, @NonNull ConstraintLayout bottomBtnLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout durationLayout, @NonNull AppCompatImageView bgImage,
      @NonNull AppCompatImageView recordImage, @NonNull AppCompatImageView ruleImage,
      @NonNull AppCompatImageView titleImage, @NonNull AppCompatImageView topLeftImage,
      @NonNull AppCompatImageView topRightImage, @NonNull Space contentTopSpace,
      @NonNull ScrollView contentScroll, @NonNull AppCompatTextView minutes10Text,
      @NonNull AppCompatTextView minutes60Text, @NonNull AppCompatTextView cancelBtnText,
      @NonNull WenextTextView durationText, @NonNull AutoMarqueeTextView leftBtnText,
      @NonNull AutoMarqueeTextView rightBtnText, @NonNull NorvoVoEntranceView norvoVoEntrance,
      @NonNull View bgBottomView, @NonNull View bgTopView, @NonNull View contentBottomView,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.betInfo = betInfo;
    this.bottomBtnLayout = bottomBtnLayout;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.durationLayout = durationLayout;
    this.bgImage = bgImage;
    this.recordImage = recordImage;
    this.ruleImage = ruleImage;
    this.titleImage = titleImage;
    this.topLeftImage = topLeftImage;
    this.topRightImage = topRightImage;
    this.contentTopSpace = contentTopSpace;
    this.contentScroll = contentScroll;
    this.minutes10Text = minutes10Text;
    this.minutes60Text = minutes60Text;
    this.cancelBtnText = cancelBtnText;
    this.durationText = durationText;
    this.leftBtnText = leftBtnText;
    this.rightBtnText = rightBtnText;
    this.norvoVoEntrance = norvoVoEntrance;
    this.bgBottomView = bgBottomView;
    this.bgTopView = bgTopView;
    this.contentBottomView = contentBottomView;
    this.topSpace = topSpace;
  }

  /**
   * Returns the same root object that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Looks up views in a fixed order and stops at the first one that is null. When several are
   * absent, the exception names the earliest in this order: for example, if both iv_rule and
   * tv_title are missing, the message names iv_rule. Each result is cast to its declared type,
   * which throws ClassCastException if the layout uses a different class under that ID.
   */
  @NonNull
  public static NorvoVoPanelBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being looked up, so after a break it names exactly the view
    // that was not found.
    int id;
    // Labeled block: a break jumps past the return to the error path below, while a successful run
    // returns from inside the block.
    missingId: {
      id = R.id.anim_bg;
      AnimView animBg = (AnimView) ViewFinder.findView(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.cl_bet_info;
      // Fetched as a plain View because it is only used to build the nested binding.
      View clBetInfo = ViewFinder.findView(rootView, id);
      if (clBetInfo == null) {
        break missingId;
      }
      // Runs before the remaining lookups of this panel. If the nested bind throws, that exception
      // propagates before later IDs such as cl_bottom_btn are checked.
      NorvoVoBetPanelBinding betInfo = NorvoVoBetPanelBinding.bind(clBetInfo);

      id = R.id.cl_bottom_btn;
      ConstraintLayout bottomBtnLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout containerLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cl_duration;
      ConstraintLayout durationLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView bgImage = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_record;
      AppCompatImageView recordImage = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (recordImage == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      AppCompatImageView ruleImage = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ruleImage == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView titleImage = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.iv_top_left;
      AppCompatImageView topLeftImage = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (topLeftImage == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      AppCompatImageView topRightImage = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (topRightImage == null) {
        break missingId;
      }

      id = R.id.space_content_top;
      Space contentTopSpace = (Space) ViewFinder.findView(rootView, id);
      if (contentTopSpace == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView contentScroll = (ScrollView) ViewFinder.findView(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.tv_10_min;
      AppCompatTextView minutes10Text = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (minutes10Text == null) {
        break missingId;
      }

      id = R.id.tv_60_min;
      AppCompatTextView minutes60Text = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (minutes60Text == null) {
        break missingId;
      }

      id = R.id.tv_cancel_btn;
      AppCompatTextView cancelBtnText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (cancelBtnText == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      WenextTextView durationText = (WenextTextView) ViewFinder.findView(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      AutoMarqueeTextView leftBtnText = (AutoMarqueeTextView) ViewFinder.findView(rootView, id);
      if (leftBtnText == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      AutoMarqueeTextView rightBtnText = (AutoMarqueeTextView) ViewFinder.findView(rootView, id);
      if (rightBtnText == null) {
        break missingId;
      }

      id = R.id.v_betting_pk_entrance;
      NorvoVoEntranceView norvoVoEntrance = (NorvoVoEntranceView) ViewFinder.findView(rootView, id);
      if (norvoVoEntrance == null) {
        break missingId;
      }

      id = R.id.v_bg_bottom;
      View bgBottomView = ViewFinder.findView(rootView, id);
      if (bgBottomView == null) {
        break missingId;
      }

      id = R.id.v_bg_top;
      View bgTopView = ViewFinder.findView(rootView, id);
      if (bgTopView == null) {
        break missingId;
      }

      id = R.id.v_content_bottom;
      View contentBottomView = ViewFinder.findView(rootView, id);
      if (contentBottomView == null) {
        break missingId;
      }

      id = R.id.v_top;
      Space topSpace = (Space) ViewFinder.findView(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new NorvoVoPanelBinding((ConstraintLayout) rootView, animBg, betInfo,
              bottomBtnLayout, containerLayout, contentLayout, durationLayout, bgImage,
              recordImage, ruleImage, titleImage, topLeftImage, topRightImage, contentTopSpace,
              contentScroll, minutes10Text, minutes60Text, cancelBtnText, durationText, leftBtnText,
              rightBtnText, norvoVoEntrance, bgBottomView, bgTopView, contentBottomView,
              topSpace);
    }
    // Reached only through a break. Converts the integer ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises the same exception type, so only the message text tells which ID
    // was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
