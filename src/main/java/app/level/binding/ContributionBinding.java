/*
 * Holds typed references to the fifteen child views of a contribution panel whose root is a
 * ConstraintLayout. The static bind method looks each child up by resource id in a fixed order and
 * stops at the first lookup that returns null, throwing an exception that names that id. Only when
 * every lookup succeeds does bind build an instance through the constructor, so a binding from
 * bind never holds a null field. getView returns the root, which lets the binding be used wherever
 * a ViewProvider is expected.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.level.R;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the view tree
 * it was bound from.
 */
public final class ContributionBinding implements ViewProvider {
  /**
   * The layout root; bind obtains it by casting the view it was given, and getView returns this
   * same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activeMember;

  @NonNull
  public final ConstraintLayout coinsContribution;

  @NonNull
  public final ConstraintLayout contribution;

  @NonNull
  public final ConstraintLayout micTakingRatio;

  @NonNull
  public final ConstraintLayout todayMemberData;

  @NonNull
  public final AppCompatImageView activeMemberIcon;

  @NonNull
  public final AppCompatImageView coinsContributionIcon;

  @NonNull
  public final AppCompatImageView contributionIcon;

  @NonNull
  public final AppCompatImageView micTakingRatioIcon;

  @NonNull
  public final AppCompatTextView activeMemberText;

  @NonNull
  public final AppCompatTextView coinsContributionText;

  @NonNull
  public final AppCompatTextView contributionText;

  @NonNull
  public final AppCompatTextView micTakingRatioText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  /**
   * Stores the arguments as given without checking them; only bind verifies that each view was
   * found, so direct callers must supply non-null views themselves.
   */
  public ContributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activeMember, @NonNull ConstraintLayout coinsContribution,
      @NonNull ConstraintLayout contribution, @NonNull ConstraintLayout micTakingRatio,
      @NonNull ConstraintLayout todayMemberData, @NonNull AppCompatImageView activeMemberIcon,
      @NonNull AppCompatImageView coinsContributionIcon,
      @NonNull AppCompatImageView contributionIcon, @NonNull AppCompatImageView micTakingRatioIcon,
      @NonNull AppCompatTextView activeMemberText,
      @NonNull AppCompatTextView coinsContributionText, @NonNull AppCompatTextView contributionText,
      @NonNull AppCompatTextView micTakingRatioText, @NonNull AppCompatTextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.activeMember = activeMember;
    this.coinsContribution = coinsContribution;
    this.contribution = contribution;
    this.micTakingRatio = micTakingRatio;
    this.todayMemberData = todayMemberData;
    this.activeMemberIcon = activeMemberIcon;
    this.coinsContributionIcon = coinsContributionIcon;
    this.contributionIcon = contributionIcon;
    this.micTakingRatioIcon = micTakingRatioIcon;
    this.activeMemberText = activeMemberText;
    this.coinsContributionText = coinsContributionText;
    this.contributionText = contributionText;
    this.micTakingRatioText = micTakingRatioText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Each lookup is nested inside the success of the previous one, so views are resolved in
   * declaration order and the first null ends the chain. Before each lookup, i is set to the id
   * about to be searched, so when the chain breaks it still names the view that was not found.
   */
  @NonNull
  public static ContributionBinding bind(@NonNull View rootView) {
    // i has no initial value; Java requires it to be definitely assigned before the message is
    // built, which is why the else branch below sets it for the first lookup.
    int i;
    // The id of this first lookup is written to i only in the else branch, because i is not
    // assigned before the call.
    ConstraintLayout activeMember = ViewFinder.findView(rootView, R.id.cl_active_member);
    if (activeMember != null) {
      i = R.id.cl_coins_contribution;
      ConstraintLayout coinsContribution = ViewFinder.findView(rootView, R.id.cl_coins_contribution);
      if (coinsContribution != null) {
        i = R.id.cl_contribution;
        ConstraintLayout contribution = ViewFinder.findView(rootView, R.id.cl_contribution);
        if (contribution != null) {
          i = R.id.cl_mic_taking_ratio;
          ConstraintLayout micTakingRatio = ViewFinder.findView(rootView, R.id.cl_mic_taking_ratio);
          if (micTakingRatio != null) {
            i = R.id.cl_today_member_data;
            ConstraintLayout todayMemberData = ViewFinder.findView(rootView, R.id.cl_today_member_data);
            if (todayMemberData != null) {
              i = R.id.iv_active_member;
              AppCompatImageView activeMemberIcon = ViewFinder.findView(rootView, R.id.iv_active_member);
              if (activeMemberIcon != null) {
                i = R.id.iv_coins_contribution;
                AppCompatImageView coinsContributionIcon = ViewFinder.findView(rootView, R.id.iv_coins_contribution);
                if (coinsContributionIcon != null) {
                  i = R.id.iv_contribution;
                  AppCompatImageView contributionIcon = ViewFinder.findView(rootView, R.id.iv_contribution);
                  if (contributionIcon != null) {
                    i = R.id.iv_mic_taking_ratio;
                    AppCompatImageView micTakingRatioIcon = ViewFinder.findView(rootView, R.id.iv_mic_taking_ratio);
                    if (micTakingRatioIcon != null) {
                      i = R.id.tv_active_member;
                      AppCompatTextView activeMemberText = ViewFinder.findView(rootView, R.id.tv_active_member);
                      if (activeMemberText != null) {
                        i = R.id.tv_coins_contribution;
                        AppCompatTextView coinsContributionText = ViewFinder.findView(rootView, R.id.tv_coins_contribution);
                        if (coinsContributionText != null) {
                          i = R.id.tv_contribution;
                          AppCompatTextView contributionText = ViewFinder.findView(rootView, R.id.tv_contribution);
                          if (contributionText != null) {
                            i = R.id.tv_mic_taking_ratio;
                            AppCompatTextView micTakingRatioText = ViewFinder.findView(rootView, R.id.tv_mic_taking_ratio);
                            if (micTakingRatioText != null) {
                              i = R.id.tv_title;
                              AppCompatTextView titleText = ViewFinder.findView(rootView, R.id.tv_title);
                              if (titleText != null) {
                                i = R.id.v_divider;
                                View divider = ViewFinder.findView(rootView, R.id.v_divider);
                                if (divider != null) {
                                  // Reached only when all fifteen lookups succeed; the cast
                                  // requires the given root to be a ConstraintLayout and throws
                                  // ClassCastException otherwise.
                                  return new ContributionBinding((ConstraintLayout) rootView, activeMember, coinsContribution, contribution, micTakingRatio, todayMemberData, activeMemberIcon, coinsContributionIcon, contributionIcon, micTakingRatioIcon, activeMemberText, coinsContributionText, contributionText, micTakingRatioText, titleText, divider);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    } else {
      // Only a failure of the first lookup comes through here; any later failure falls out of the
      // nested ifs with i already holding the missing id.
      i = R.id.cl_active_member;
    }
    // getResourceName gives the full package:type/entry name. For example, if cl_active_member and
    // cl_coins_contribution are found but cl_contribution is not, i stays at R.id.cl_contribution
    // and the message ends in id/cl_contribution.
    String resourceName = rootView.getResources().getResourceName(i);
    // Throwing instead of returning null keeps bind's @NonNull return, so callers see the failure
    // at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
