/*
 * Collects the views of the activity_eldevia_audition layout into one object so screen code
 * reaches each view through a typed field. inflate builds the view tree and hands its root to
 * bind. bind looks up each required id under that root in a fixed order and wraps three nested
 * layouts in their own binding classes. On the first lookup that returns null, bind throws a
 * NullPointerException naming that id. getView returns the root, which bind casts to
 * ConstraintLayout, so the layout's top-level view must be one.
 */
package app.eldevia.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.eldevia.R;

import app.binding.base.ViewFinder;

/**
 * Holds every view of the activity_eldevia_audition layout. After bind returns, every field is
 * non-null, so callers need no null checks.
 */
public final class AuditionBinding implements ViewProvider {
  /**
   * bind does not look the root up by id; it casts the view it was given, and getView returns this
   * field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CommonButton btnSubmit;

  @NonNull
  public final AppCompatCheckBox cbChoice;

  @NonNull
  public final Group groupRecordAudition;

  @NonNull
  public final Group groupRecordEnd;

  @NonNull
  public final Group groupRecordSong;

  @NonNull
  public final AppCompatImageView ivClickRecord;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final AppCompatImageView ivWaiting;

  @NonNull
  public final LinearLayout llLyric;

  /**
   * A nested binding, not a view: bind finds the view with id lpv_progress and passes it to
   * ProgressBarBinding.bind.
   */
  @NonNull
  public final ProgressBarBinding lpvProgress;

  /**
   * lrc1 and lrc2 are separate AudioEffectBinding instances of the same type, built from the views
   * with ids lrc_1 and lrc_2.
   */
  @NonNull
  public final AudioEffectBinding lrc1;

  @NonNull
  public final AudioEffectBinding lrc2;

  @NonNull
  public final NestedScrollView nsvBottom;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvClickRecord;

  @NonNull
  public final AppCompatTextView tvFirstLyric;

  @NonNull
  public final AppCompatTextView tvLyric;

  @NonNull
  public final AppCompatTextView tvRemarks;

  @NonNull
  public final AppCompatTextView tvRequirements;

  @NonNull
  public final AppCompatTextView tvSecondLyric;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopLyric;

  @NonNull
  public final AppCompatTextView tvWaiting;

  /**
   * Only stores the references and checks nothing; bind is the path that guarantees non-null
   * arguments, so direct callers must ensure it themselves.
   */
  public AuditionBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
      @NonNull CommonButton btnSubmit, @NonNull AppCompatCheckBox cbChoice,
      @NonNull Group groupRecordAudition, @NonNull Group groupRecordEnd,
      @NonNull Group groupRecordSong, @NonNull AppCompatImageView ivClickRecord,
      @NonNull AppCompatImageView ivTopBg, @NonNull AppCompatImageView ivWaiting,
      @NonNull LinearLayout llLyric, @NonNull ProgressBarBinding lpvProgress,
      @NonNull AudioEffectBinding lrc1, @NonNull AudioEffectBinding lrc2,
      @NonNull NestedScrollView nsvBottom, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvAgree, @NonNull AppCompatTextView tvClickRecord,
      @NonNull AppCompatTextView tvFirstLyric, @NonNull AppCompatTextView tvLyric,
      @NonNull AppCompatTextView tvRemarks, @NonNull AppCompatTextView tvRequirements,
      @NonNull AppCompatTextView tvSecondLyric, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTopLyric, @NonNull AppCompatTextView tvWaiting) {
    this.root = root;
    this.barrier = barrier;
    this.btnSubmit = btnSubmit;
    this.cbChoice = cbChoice;
    this.groupRecordAudition = groupRecordAudition;
    this.groupRecordEnd = groupRecordEnd;
    this.groupRecordSong = groupRecordSong;
    this.ivClickRecord = ivClickRecord;
    this.ivTopBg = ivTopBg;
    this.ivWaiting = ivWaiting;
    this.llLyric = llLyric;
    this.lpvProgress = lpvProgress;
    this.lrc1 = lrc1;
    this.lrc2 = lrc2;
    this.nsvBottom = nsvBottom;
    this.topBar = topBar;
    this.tvAgree = tvAgree;
    this.tvClickRecord = tvClickRecord;
    this.tvFirstLyric = tvFirstLyric;
    this.tvLyric = tvLyric;
    this.tvRemarks = tvRemarks;
    this.tvRequirements = tvRequirements;
    this.tvSecondLyric = tvSecondLyric;
    this.tvTitle = tvTitle;
    this.tvTopLyric = tvTopLyric;
    this.tvWaiting = tvWaiting;
  }

  /**
   * Satisfies ViewProvider with the root, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static AuditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is passed straight to
   * addView.
   */
  @NonNull
  public static AuditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root, which
    // bind needs, rather than parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_eldevia_audition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups start only after any attaching, so the root is already in parent when bind runs.
    return bind(root);
  }

  /**
   * Finds each required view under rootView and builds the binding; a missing one ends the search
   * at once with a NullPointerException.
   */
  @NonNull
  public static AuditionBinding bind(@NonNull View rootView) {
    // Always holds the id looked up most recently, so after a break it names exactly the view that
    // was missing.
    int id;
    // The labelled block can only be left normally through the return at its end; each break skips
    // the rest and lands on the error code below.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewFinder.findView(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CommonButton btnSubmit = ViewFinder.findView(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_choice;
      AppCompatCheckBox cbChoice = ViewFinder.findView(rootView, id);
      if (cbChoice == null) {
        break missingId;
      }

      id = R.id.group_record_audition;
      Group groupRecordAudition = ViewFinder.findView(rootView, id);
      if (groupRecordAudition == null) {
        break missingId;
      }

      id = R.id.group_record_end;
      Group groupRecordEnd = ViewFinder.findView(rootView, id);
      if (groupRecordEnd == null) {
        break missingId;
      }

      id = R.id.group_record_song;
      Group groupRecordSong = ViewFinder.findView(rootView, id);
      if (groupRecordSong == null) {
        break missingId;
      }

      id = R.id.iv_click_record;
      AppCompatImageView ivClickRecord = ViewFinder.findView(rootView, id);
      if (ivClickRecord == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewFinder.findView(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_waiting;
      AppCompatImageView ivWaiting = ViewFinder.findView(rootView, id);
      if (ivWaiting == null) {
        break missingId;
      }

      id = R.id.ll_lyric;
      LinearLayout llLyric = ViewFinder.findView(rootView, id);
      if (llLyric == null) {
        break missingId;
      }

      id = R.id.lpv_progress;
      // Looked up as a plain View because the field stores a wrapper; the null check runs first,
      // so ProgressBarBinding.bind only ever receives a found view.
      View lpvProgress = ViewFinder.findView(rootView, id);
      if (lpvProgress == null) {
        break missingId;
      }
      ProgressBarBinding binding_lpvProgress = ProgressBarBinding.bind(lpvProgress);

      id = R.id.lrc_1;
      // Each of the two lrc views is checked and wrapped separately, so if lrc_1 is missing, the
      // error names lrc_1 and lrc_2 is never looked up.
      View lrc1 = ViewFinder.findView(rootView, id);
      if (lrc1 == null) {
        break missingId;
      }
      AudioEffectBinding binding_lrc1 = AudioEffectBinding.bind(lrc1);

      id = R.id.lrc_2;
      View lrc2 = ViewFinder.findView(rootView, id);
      if (lrc2 == null) {
        break missingId;
      }
      AudioEffectBinding binding_lrc2 = AudioEffectBinding.bind(lrc2);

      id = R.id.nsv_bottom;
      NestedScrollView nsvBottom = ViewFinder.findView(rootView, id);
      if (nsvBottom == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewFinder.findView(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_click_record;
      AppCompatTextView tvClickRecord = ViewFinder.findView(rootView, id);
      if (tvClickRecord == null) {
        break missingId;
      }

      id = R.id.tv_first_lyric;
      AppCompatTextView tvFirstLyric = ViewFinder.findView(rootView, id);
      if (tvFirstLyric == null) {
        break missingId;
      }

      id = R.id.tv_lyric;
      AppCompatTextView tvLyric = ViewFinder.findView(rootView, id);
      if (tvLyric == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      AppCompatTextView tvRemarks = ViewFinder.findView(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_requirements;
      AppCompatTextView tvRequirements = ViewFinder.findView(rootView, id);
      if (tvRequirements == null) {
        break missingId;
      }

      id = R.id.tv_second_lyric;
      AppCompatTextView tvSecondLyric = ViewFinder.findView(rootView, id);
      if (tvSecondLyric == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_lyric;
      AppCompatTextView tvTopLyric = ViewFinder.findView(rootView, id);
      if (tvTopLyric == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      AppCompatTextView tvWaiting = ViewFinder.findView(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      // The cast is unchecked: a root that is not a ConstraintLayout raises ClassCastException
      // here instead of the missing-view error.
      return new AuditionBinding((ConstraintLayout) rootView, barrier, btnSubmit, cbChoice,
          groupRecordAudition, groupRecordEnd, groupRecordSong, ivClickRecord, ivTopBg, ivWaiting,
          llLyric, binding_lpvProgress, binding_lrc1, binding_lrc2, nsvBottom, topBar, tvAgree,
          tvClickRecord, tvFirstLyric, tvLyric, tvRemarks, tvRequirements, tvSecondLyric, tvTitle,
          tvTopLyric, tvWaiting);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
