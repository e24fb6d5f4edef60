/*
 * Holds typed references to the ten child views of the family information layout plus its
 * ConstraintLayout root, so the screen can set text, images and medals through fields instead of
 * lookups. inflate creates the tree from item_family_info and delegates to bind. bind finds every
 * child in a fixed order and builds a holder only when all of them are found, so every field is
 * non-null on any instance. getView exposes the root for the caller to place.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.family.view.FamilyMedalListView;
import com.lanlatix.weparty.module.family.view.FamilyCoverView;
import com.lanlatix.weparty.module.family.view.FamilyTagView;

public final class FamilyInfoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView announcementTv;

  @NonNull
  public final AppCompatImageView btnReward;

  @NonNull
  public final FamilyCoverView familyCoverView;

  @NonNull
  public final AppCompatTextView familyNameTv;

  @NonNull
  public final FamilyTagView familyTagView;

  @NonNull
  public final AppCompatImageView headerIv;

  @NonNull
  public final HorizontalScrollView horizontalView;

  @NonNull
  public final FamilyMedalListView medalView;

  /**
   * memberCount is a LinearLayout container; the number itself is shown through memberNumTv.
   */
  @NonNull
  public final LinearLayout memberCount;

  @NonNull
  public final AppCompatTextView memberNumTv;

  public FamilyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView announcementTv, @NonNull AppCompatImageView btnReward,
      @NonNull FamilyCoverView familyCoverView, @NonNull AppCompatTextView familyNameTv,
      @NonNull FamilyTagView familyTagView, @NonNull AppCompatImageView headerIv,
      @NonNull HorizontalScrollView horizontalView, @NonNull FamilyMedalListView medalView,
      @NonNull LinearLayout memberCount, @NonNull AppCompatTextView memberNumTv) {
    this.rootView = rootView;
    this.announcementTv = announcementTv;
    this.btnReward = btnReward;
    this.familyCoverView = familyCoverView;
    this.familyNameTv = familyNameTv;
    this.familyTagView = familyTagView;
    this.headerIv = headerIv;
    this.horizontalView = horizontalView;
    this.medalView = medalView;
    this.memberCount = memberCount;
    this.memberNumTv = memberNumTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the inflated root, but attachment is left off here. It
    // happens only through the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_family_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all failures a single exit. Each of the ten lookups records its id
    // first, so on a null result the break carries the id of the first absent view, in the order
    // written here, down to the exception. Views after the first missing one are never looked up.
    missingId: {
      id = R.id.announcement_tv;
      AppCompatTextView announcementTv = ViewFinder.findView(rootView, id);
      if (announcementTv == null) {
        break missingId;
      }

      id = R.id.btn_reward;
      AppCompatImageView btnReward = ViewFinder.findView(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      id = R.id.family_cover_view;
      FamilyCoverView familyCoverView = ViewFinder.findView(rootView, id);
      if (familyCoverView == null) {
        break missingId;
      }

      id = R.id.family_name_tv;
      AppCompatTextView familyNameTv = ViewFinder.findView(rootView, id);
      if (familyNameTv == null) {
        break missingId;
      }

      id = R.id.family_tag_view;
      FamilyTagView familyTagView = ViewFinder.findView(rootView, id);
      if (familyTagView == null) {
        break missingId;
      }

      id = R.id.header_iv;
      AppCompatImageView headerIv = ViewFinder.findView(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.horizontal_view;
      HorizontalScrollView horizontalView = ViewFinder.findView(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.medal_view;
      FamilyMedalListView medalView = ViewFinder.findView(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      id = R.id.member_count;
      LinearLayout memberCount = ViewFinder.findView(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.member_num_tv;
      AppCompatTextView memberNumTv = ViewFinder.findView(rootView, id);
      if (memberNumTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException here
      // instead of the missing-view message.
      return new FamilyInfoBinding((ConstraintLayout) rootView, announcementTv, btnReward,
          familyCoverView, familyNameTv, familyTagView, headerIv, horizontalView, medalView,
          memberCount, memberNumTv);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // header_iv, for example, is reported by name instead of as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
