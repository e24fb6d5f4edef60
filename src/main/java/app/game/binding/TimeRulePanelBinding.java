/*
 * Binds a timer and rules panel whose root is a ConstraintLayout to typed references for fourteen
 * child fields. Thirteen of them are found by resource id. The fourteenth, container, is simply
 * the root again. The static bind method performs those thirteen lookups in a fixed order and
 * builds the instance only if none returns null; otherwise it reports the first missing id. The
 * object keeps only these final references, so rootView and container always point to the same
 * view.
 */
package app.game.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.tags.TagsLayout;
import com.lanlatix.weparty.commonui.widget.time.TimerView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class TimeRulePanelBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it, and the container field
   * refers to this very object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final AppCompatImageView historyRecordIv;

  /**
   * Not a separate child: bind fills it with the root itself, so changing container changes
   * rootView too.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView ruleDetailTv;

  @NonNull
  public final AppCompatTextView ruleTitleTv;

  @NonNull
  public final ConstraintLayout timeCustomCl;

  @NonNull
  public final AppCompatTextView timeDurationTv;

  @NonNull
  public final ConstraintLayout timeRemainCl;

  @NonNull
  public final AppCompatTextView timeRemainTv;

  @NonNull
  public final TagsLayout timeSelectTagsLayout;

  @NonNull
  public final TimerView timerView;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatImageView topBg;

  @NonNull
  public final ConstraintLayout topCl;

  /**
   * Copies every argument into its field without checking. Nothing here requires container to
   * equal rootView, but bind always passes the same object for both.
   */
  public TimeRulePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView button, @NonNull AppCompatImageView historyRecordIv,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView ruleDetailTv,
      @NonNull AppCompatTextView ruleTitleTv, @NonNull ConstraintLayout timeCustomCl,
      @NonNull AppCompatTextView timeDurationTv, @NonNull ConstraintLayout timeRemainCl,
      @NonNull AppCompatTextView timeRemainTv, @NonNull TagsLayout timeSelectTagsLayout,
      @NonNull TimerView timerView, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatImageView topBg, @NonNull ConstraintLayout topCl) {
    this.rootView = rootView;
    this.button = button;
    this.historyRecordIv = historyRecordIv;
    this.container = container;
    this.ruleDetailTv = ruleDetailTv;
    this.ruleTitleTv = ruleTitleTv;
    this.timeCustomCl = timeCustomCl;
    this.timeDurationTv = timeDurationTv;
    this.timeRemainCl = timeRemainCl;
    this.timeRemainTv = timeRemainTv;
    this.timeSelectTagsLayout = timeSelectTagsLayout;
    this.timerView = timerView;
    this.titleTv = titleTv;
    this.topBg = topBg;
    this.topCl = topCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the children in field order from button to top_cl and stops at the first null. For
   * example, with rule_title_tv and timer_view both absent, the message names rule_title_tv, the
   * third id searched, and timer_view is never reached.
   */
  @NonNull
  public static TimeRulePanelBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.button;
      // Each lookup casts before its null check. A view present under the id but of another class
      // throws ClassCastException instead of the missing-view error.
      AppCompatTextView button = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.history_record_iv;
      AppCompatImageView historyRecordIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (historyRecordIv == null) {
        break missingId;
      }

      // No lookup and no null check happen here, and id is left unchanged. A failure on the next
      // line is therefore still reported with rule_detail_tv, never with the root's own id. If the
      // root is not a ConstraintLayout, this cast throws ClassCastException before any later child
      // is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rule_detail_tv;
      AppCompatTextView ruleDetailTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (ruleDetailTv == null) {
        break missingId;
      }

      id = R.id.rule_title_tv;
      AppCompatTextView ruleTitleTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (ruleTitleTv == null) {
        break missingId;
      }

      id = R.id.time_custom_cl;
      ConstraintLayout timeCustomCl = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (timeCustomCl == null) {
        break missingId;
      }

      id = R.id.time_duration_tv;
      AppCompatTextView timeDurationTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (timeDurationTv == null) {
        break missingId;
      }

      id = R.id.time_remain_cl;
      ConstraintLayout timeRemainCl = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (timeRemainCl == null) {
        break missingId;
      }

      id = R.id.time_remain_tv;
      AppCompatTextView timeRemainTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (timeRemainTv == null) {
        break missingId;
      }

      id = R.id.time_select_tags_layout;
      // TagsLayout and TimerView, cast on this and the next lookup, are custom widget classes. The
      // layout must declare those classes, or subclasses of them, under these ids.
      TagsLayout timeSelectTagsLayout = (TagsLayout) ViewFinder.findView(rootView, id);
      if (timeSelectTagsLayout == null) {
        break missingId;
      }

      id = R.id.timer_view;
      TimerView timerView = (TimerView) ViewFinder.findView(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. The first cast already succeeded, so
      // this one cannot fail, and both arguments are the same object.
      return new TimeRulePanelBinding((ConstraintLayout) rootView, button, historyRecordIv,
          container, ruleDetailTv, ruleTitleTv, timeCustomCl, timeDurationTv, timeRemainCl,
          timeRemainTv, timeSelectTagsLayout, timerView, titleTv, topBg, topCl);
    }
    // Reached only by a break, with id holding the failed lookup's value. getResourceName turns it
    // into the full resource name and throws Resources.NotFoundException for an id these resources
    // do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
