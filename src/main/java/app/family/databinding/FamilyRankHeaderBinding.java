/*
 * Binds the header of a family rank screen. Its ConstraintLayout root holds a cover image, a rank
 * text, a join button, a medals section with its own list, and a block for the first-ranked family
 * with cover, title and description. bind searches the thirteen child ids in field order. If all
 * are found, it returns a binding that holds them with the root. The first id not found ends the
 * search with a NullPointerException naming it. The two NetworkImageView fields come from another
 * package, so the layout must use that class at those ids for the casts to hold.
 */
package app.family.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.R;

public final class FamilyRankHeaderBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView coverIv;

  @NonNull
  public final AppCompatImageView goRank1FamilyIv;

  @NonNull
  public final AppCompatImageView headerIv;

  @NonNull
  public final AppCompatTextView joinBtn;

  @NonNull
  public final ConstraintLayout medalsCl;

  @NonNull
  public final AppCompatImageView medalsDecorIc;

  @NonNull
  public final RecyclerView medalsList;

  @NonNull
  public final AppCompatTextView medalsTitleTv;

  @NonNull
  public final ConstraintLayout rank1FamilyCl;

  @NonNull
  public final NetworkImageView rank1FamilyCoverIv;

  @NonNull
  public final AppCompatTextView rank1FamilyDescTv;

  @NonNull
  public final AppCompatTextView rank1FamilyTitle;

  @NonNull
  public final AppCompatTextView rankTv;

  public FamilyRankHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView coverIv, @NonNull AppCompatImageView goRank1FamilyIv,
      @NonNull AppCompatImageView headerIv, @NonNull AppCompatTextView joinBtn,
      @NonNull ConstraintLayout medalsCl, @NonNull AppCompatImageView medalsDecorIc,
      @NonNull RecyclerView medalsList, @NonNull AppCompatTextView medalsTitleTv,
      @NonNull ConstraintLayout rank1FamilyCl, @NonNull NetworkImageView rank1FamilyCoverIv,
      @NonNull AppCompatTextView rank1FamilyDescTv, @NonNull AppCompatTextView rank1FamilyTitle,
      @NonNull AppCompatTextView rankTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.goRank1FamilyIv = goRank1FamilyIv;
    this.headerIv = headerIv;
    this.joinBtn = joinBtn;
    this.medalsCl = medalsCl;
    this.medalsDecorIc = medalsDecorIc;
    this.medalsList = medalsList;
    this.medalsTitleTv = medalsTitleTv;
    this.rank1FamilyCl = rank1FamilyCl;
    this.rank1FamilyCoverIv = rank1FamilyCoverIv;
    this.rank1FamilyDescTv = rank1FamilyDescTv;
    this.rank1FamilyTitle = rank1FamilyTitle;
    this.rankTv = rankTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyRankHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the one throw after this block. Setting id before each search
    // keeps the message tied to the first missing view.
    missingId: {
      id = R.id.cover_iv;
      // findChildViewById searches below the root, and the result is cast to the field's type; a
      // view of another class at this id throws ClassCastException, not the missing-view error.
      NetworkImageView coverIv = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      // Ids containing a digit, such as go_rank_1_family_iv, keep the underscore before the
      // number, while the field names join it as rank1. Renaming either side needs the other to
      // match.
      id = R.id.go_rank_1_family_iv;
      AppCompatImageView goRank1FamilyIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (goRank1FamilyIv == null) {
        break missingId;
      }

      id = R.id.header_iv;
      AppCompatImageView headerIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.join_btn;
      AppCompatTextView joinBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.medals_cl;
      ConstraintLayout medalsCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (medalsCl == null) {
        break missingId;
      }

      id = R.id.medals_decor_ic;
      AppCompatImageView medalsDecorIc = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (medalsDecorIc == null) {
        break missingId;
      }

      // medalsList is a RecyclerView nested inside this header; binding it here only finds it, and
      // its adapter and layout manager must be set by the caller.
      id = R.id.medals_list;
      RecyclerView medalsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (medalsList == null) {
        break missingId;
      }

      id = R.id.medals_title_tv;
      AppCompatTextView medalsTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (medalsTitleTv == null) {
        break missingId;
      }

      id = R.id.rank_1_family_cl;
      ConstraintLayout rank1FamilyCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rank1FamilyCl == null) {
        break missingId;
      }

      id = R.id.rank_1_family_cover_iv;
      NetworkImageView rank1FamilyCoverIv = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (rank1FamilyCoverIv == null) {
        break missingId;
      }

      id = R.id.rank_1_family_desc_tv;
      AppCompatTextView rank1FamilyDescTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rank1FamilyDescTv == null) {
        break missingId;
      }

      id = R.id.rank_1_family_title;
      AppCompatTextView rank1FamilyTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rank1FamilyTitle == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      AppCompatTextView rankTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      // All thirteen lookups succeeded by this point. The unchecked cast still requires the root
      // itself to be a ConstraintLayout.
      return new FamilyRankHeaderBinding((ConstraintLayout) rootView, coverIv, goRank1FamilyIv,
          headerIv, joinBtn, medalsCl, medalsDecorIc, medalsList, medalsTitleTv, rank1FamilyCl,
          rank1FamilyCoverIv, rank1FamilyDescTv, rank1FamilyTitle, rankTv);
    }
    // getResourceName turns the id left by the break into a readable name. The exception type is
    // NullPointerException regardless of which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
