/*
 * Gives typed access to every view of the activity_edit_party layout. The inflate methods build
 * the view tree and hand its root to bind. bind looks up each required child by id and passes all
 * of them to the constructor, so a caller gets either a fully populated binding or an exception.
 * The root must be a ConstraintLayout and is exposed through getView. The binding keeps only these
 * final references, so callers read and change the views directly through its fields.
 */
package party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.commonui.widget.tags.TagsLayout;
import com.lanlatix.weparty.party.R;

/**
 * Implements ViewProvider so that code working with any provider can reach the root through
 * getView; every field is final and is set once by the constructor.
 */
public final class EditPartyBinding implements ViewProvider {
  /**
   * Unlike the other fields, this one is not found by id: it is the very view given to bind,
   * narrowed to ConstraintLayout, and it is the top of the tree the other fields live in.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnNext;

  @NonNull
  public final ConstraintLayout clActivityDescTitle;

  @NonNull
  public final ConstraintLayout clActivityThemeTitle;

  @NonNull
  public final ConstraintLayout clActivityTypeTitle;

  @NonNull
  public final ConstraintLayout clDuration;

  @NonNull
  public final ConstraintLayout clOnlyEditOnce;

  @NonNull
  public final ConstraintLayout clStartTime;

  @NonNull
  public final AppCompatTextView durationTitle;

  @NonNull
  public final EditText etActivityDesc;

  @NonNull
  public final EditText etActivityTheme;

  @NonNull
  public final FrameLayout flActivityType;

  @NonNull
  public final ImageView ivDurationRightArrow;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final ImageView ivStartTimeRightArrow;

  /**
   * line1 to line4 and viewSpace are typed as plain View, so any class fits and bind requires only
   * that a view with each id exists.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final AppCompatTextView officialActivityTipTv;

  @NonNull
  public final AppCompatTextView startTimeTitle;

  @NonNull
  public final TagsLayout tagsLayout;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvActivityDescTitle;

  @NonNull
  public final AppCompatTextView tvActivityThemeTitle;

  @NonNull
  public final AppCompatTextView tvActivityTypeTitle;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvEditDescNum;

  @NonNull
  public final AppCompatTextView tvEditThemeNum;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final View viewSpace;

  public EditPartyBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnNext,
      @NonNull ConstraintLayout clActivityDescTitle, @NonNull ConstraintLayout clActivityThemeTitle,
      @NonNull ConstraintLayout clActivityTypeTitle, @NonNull ConstraintLayout clDuration,
      @NonNull ConstraintLayout clOnlyEditOnce, @NonNull ConstraintLayout clStartTime,
      @NonNull AppCompatTextView durationTitle, @NonNull EditText etActivityDesc,
      @NonNull EditText etActivityTheme, @NonNull FrameLayout flActivityType,
      @NonNull ImageView ivDurationRightArrow, @NonNull ImageView ivRemind,
      @NonNull ImageView ivStartTimeRightArrow, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull AppCompatTextView officialActivityTipTv,
      @NonNull AppCompatTextView startTimeTitle, @NonNull TagsLayout tagsLayout,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvActivityDescTitle,
      @NonNull AppCompatTextView tvActivityThemeTitle, @NonNull AppCompatTextView tvActivityTypeTitle,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvEditDescNum,
      @NonNull AppCompatTextView tvEditThemeNum, @NonNull AppCompatTextView tvStartTime,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clActivityDescTitle = clActivityDescTitle;
    this.clActivityThemeTitle = clActivityThemeTitle;
    this.clActivityTypeTitle = clActivityTypeTitle;
    this.clDuration = clDuration;
    this.clOnlyEditOnce = clOnlyEditOnce;
    this.clStartTime = clStartTime;
    this.durationTitle = durationTitle;
    this.etActivityDesc = etActivityDesc;
    this.etActivityTheme = etActivityTheme;
    this.flActivityType = flActivityType;
    this.ivDurationRightArrow = ivDurationRightArrow;
    this.ivRemind = ivRemind;
    this.ivStartTimeRightArrow = ivStartTimeRightArrow;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.officialActivityTipTv = officialActivityTipTv;
    this.startTimeTitle = startTimeTitle;
    this.tagsLayout = tagsLayout;
    this.topBar = topBar;
    this.tvActivityDescTitle = tvActivityDescTitle;
    this.tvActivityThemeTitle = tvActivityThemeTitle;
    this.tvActivityTypeTitle = tvActivityTypeTitle;
    this.tvDuration = tvDuration;
    this.tvEditDescNum = tvEditDescNum;
    this.tvEditThemeNum = tvEditThemeNum;
    this.tvStartTime = tvStartTime;
    this.viewSpace = viewSpace;
  }

  /**
   * Returns the root stored at construction, which is the view to place on screen; its children
   * are reached through the fields rather than through this method.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout params from the XML are not applied and the view is left
   * detached; the caller must add it to a window or container.
   */
  @NonNull
  public static EditPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_edit_party, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout; parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Also accepts a root inflated by other means; rootView must be a ConstraintLayout, or the cast
   * at the end throws ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static EditPartyBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and set before each lookup, so after a break it still
    // holds the id that failed; the compiler accepts its use below because every path to a break
    // assigns it first.
    int id;
    // Every child view is required; the first missing one is reported by its resource name.
    missingId: {
      // Lookups run in the order written and stop at the first miss; when several views are
      // missing, only the first in this order is named.
      id = R.id.btn_next;
      CommonButton btnNext = ViewFinder.findView(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_activity_desc_title;
      ConstraintLayout clActivityDescTitle = ViewFinder.findView(rootView, id);
      if (clActivityDescTitle == null) {
        break missingId;
      }

      id = R.id.cl_activity_theme_title;
      ConstraintLayout clActivityThemeTitle = ViewFinder.findView(rootView, id);
      if (clActivityThemeTitle == null) {
        break missingId;
      }

      id = R.id.cl_activity_type_title;
      ConstraintLayout clActivityTypeTitle = ViewFinder.findView(rootView, id);
      if (clActivityTypeTitle == null) {
        break missingId;
      }

      id = R.id.cl_duration;
      ConstraintLayout clDuration = ViewFinder.findView(rootView, id);
      if (clDuration == null) {
        break missingId;
      }

      id = R.id.cl_only_edit_once;
      ConstraintLayout clOnlyEditOnce = ViewFinder.findView(rootView, id);
      if (clOnlyEditOnce == null) {
        break missingId;
      }

      id = R.id.cl_start_time;
      ConstraintLayout clStartTime = ViewFinder.findView(rootView, id);
      if (clStartTime == null) {
        break missingId;
      }

      id = R.id.duration_title;
      AppCompatTextView durationTitle = ViewFinder.findView(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.et_activity_desc;
      EditText etActivityDesc = ViewFinder.findView(rootView, id);
      if (etActivityDesc == null) {
        break missingId;
      }

      // For example, if the layout lacks et_activity_theme, the nine lookups above succeed, id is
      // set here, findView returns null, and the break skips the rest; the message then names this
      // id in the form package:id/et_activity_theme.
      id = R.id.et_activity_theme;
      EditText etActivityTheme = ViewFinder.findView(rootView, id);
      if (etActivityTheme == null) {
        break missingId;
      }

      id = R.id.fl_activity_type;
      FrameLayout flActivityType = ViewFinder.findView(rootView, id);
      if (flActivityType == null) {
        break missingId;
      }

      id = R.id.iv_duration_right_arrow;
      ImageView ivDurationRightArrow = ViewFinder.findView(rootView, id);
      if (ivDurationRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_remind;
      ImageView ivRemind = ViewFinder.findView(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.iv_start_time_right_arrow;
      ImageView ivStartTimeRightArrow = ViewFinder.findView(rootView, id);
      if (ivStartTimeRightArrow == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewFinder.findView(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewFinder.findView(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewFinder.findView(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewFinder.findView(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.official_activity_tip_tv;
      AppCompatTextView officialActivityTipTv = ViewFinder.findView(rootView, id);
      if (officialActivityTipTv == null) {
        break missingId;
      }

      id = R.id.start_time_title;
      AppCompatTextView startTimeTitle = ViewFinder.findView(rootView, id);
      if (startTimeTitle == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      TagsLayout tagsLayout = ViewFinder.findView(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_activity_desc_title;
      AppCompatTextView tvActivityDescTitle = ViewFinder.findView(rootView, id);
      if (tvActivityDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_theme_title;
      AppCompatTextView tvActivityThemeTitle = ViewFinder.findView(rootView, id);
      if (tvActivityThemeTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_type_title;
      AppCompatTextView tvActivityTypeTitle = ViewFinder.findView(rootView, id);
      if (tvActivityTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewFinder.findView(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_edit_desc_num;
      AppCompatTextView tvEditDescNum = ViewFinder.findView(rootView, id);
      if (tvEditDescNum == null) {
        break missingId;
      }

      id = R.id.tv_edit_theme_num;
      AppCompatTextView tvEditThemeNum = ViewFinder.findView(rootView, id);
      if (tvEditThemeNum == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewFinder.findView(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all thirty required children were found.
      id = R.id.view_space;
      View viewSpace = ViewFinder.findView(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // This return is the only way out of the block without a break, so the code after the block
      // runs only when a lookup failed; the cast of rootView happens here, after all lookups.
      return new EditPartyBinding((ConstraintLayout) rootView, btnNext, clActivityDescTitle,
          clActivityThemeTitle, clActivityTypeTitle, clDuration, clOnlyEditOnce, clStartTime,
          durationTitle, etActivityDesc, etActivityTheme, flActivityType, ivDurationRightArrow,
          ivRemind, ivStartTimeRightArrow, line1, line2, line3, line4, officialActivityTipTv,
          startTimeTitle, tagsLayout, topBar, tvActivityDescTitle, tvActivityThemeTitle,
          tvActivityTypeTitle, tvDuration, tvEditDescNum, tvEditThemeNum, tvStartTime, viewSpace);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name; it throws
    // Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An explicit NullPointerException carrying that name shows in a crash log which view the
    // layout lacks, rather than a bare null dereference later in a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
