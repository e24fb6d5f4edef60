/*
 * Binds a rank card layout rooted at a ConstraintLayout: a bottom container, a nested
 * contribution-ranking section, a rule icon, a medal image, a progress bar, several text labels
 * and a top background view. bind looks up each child by ID in field order. For the nested section
 * it first finds the container view, then passes it to LevelContribRankingBinding.bind. The first
 * lookup that returns null stops the search and triggers a NullPointerException naming that ID; on
 * success all thirteen references go to the constructor.
 */
package app.level.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

public final class RankCardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout cardBottom;

  /**
   * A nested binding built by LevelContribRankingBinding.bind from the view with ID
   * cl_contrib_ranking, not that view itself.
   */
  @NonNull
  public final LevelContribRankingBinding contribRanking;

  @NonNull
  public final AppCompatImageView ivRule;

  @NonNull
  public final NetworkImageView nivMedal;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvJoiningDays;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNeedToUpgrade;

  @NonNull
  public final AppCompatTextView tvTodayCompanyValue;

  @NonNull
  public final AppCompatTextView tvTotalCompanyValue;

  @NonNull
  public final View vCardTopBg;

  public RankCardBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout cardBottom,
      @NonNull LevelContribRankingBinding contribRanking, @NonNull AppCompatImageView ivRule,
      @NonNull NetworkImageView nivMedal, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvJoiningDays, @NonNull AppCompatTextView tvLevel,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNeedToUpgrade,
      @NonNull AppCompatTextView tvTodayCompanyValue,
      @NonNull AppCompatTextView tvTotalCompanyValue, @NonNull View vCardTopBg) {
    this.root = root;
    this.cardBottom = cardBottom;
    this.contribRanking = contribRanking;
    this.ivRule = ivRule;
    this.nivMedal = nivMedal;
    this.progressBar = progressBar;
    this.tvJoiningDays = tvJoiningDays;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvNeedToUpgrade = tvNeedToUpgrade;
    this.tvTodayCompanyValue = tvTodayCompanyValue;
    this.tvTotalCompanyValue = tvTotalCompanyValue;
    this.vCardTopBg = vCardTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RankCardBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The lookup ID cl_card_bottom differs from the field name cardBottom, so a rename in the
      // layout must change this ID, not the field.
      id = R.id.cl_card_bottom;
      ConstraintLayout clCardBottom = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clCardBottom == null) {
        break missingId;
      }

      id = R.id.cl_contrib_ranking;
      // Fetched as a plain View because only its presence is checked here; its contents are
      // handled by the nested bind call below.
      View clContribRanking = ViewFinder.findView(view, id);
      if (clContribRanking == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this call throws for its own layout
      // surfaces before a missing iv_rule or any later ID would be reported.
      LevelContribRankingBinding contribRanking = LevelContribRankingBinding.bind(clContribRanking);

      id = R.id.iv_rule;
      AppCompatImageView ivRule = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.niv_medal;
      NetworkImageView nivMedal = (NetworkImageView) ViewFinder.findView(view, id);
      if (nivMedal == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findView(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_joining_days;
      AppCompatTextView tvJoiningDays = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvJoiningDays == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_need_to_upgrade;
      AppCompatTextView tvNeedToUpgrade = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvNeedToUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_today_company_value;
      AppCompatTextView tvTodayCompanyValue = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvTodayCompanyValue == null) {
        break missingId;
      }

      id = R.id.tv_total_company_value;
      AppCompatTextView tvTotalCompanyValue = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvTotalCompanyValue == null) {
        break missingId;
      }

      id = R.id.v_card_top_bg;
      View vCardTopBg = ViewFinder.findView(view, id);
      if (vCardTopBg == null) {
        break missingId;
      }

      // Arguments follow field order, and contribRanking is the nested binding object rather than
      // the raw container found by ID.
      return new RankCardBinding((ConstraintLayout) view, clCardBottom, contribRanking, ivRule,
          nivMedal, progressBar, tvJoiningDays, tvLevel, tvName, tvNeedToUpgrade,
          tvTodayCompanyValue, tvTotalCompanyValue, vCardTopBg);
    }
    // e.g. if every lookup through tv_level succeeds but tv_name is absent, id is R.id.tv_name
    // here and only that ID is reported.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
