/*
 * Composes the world-cup banner from three child bindings instead of plain views. bind finds each
 * included container by ID and immediately binds it with that child binding's own bind method. The
 * three child bindings are then stored under the ConstraintLayout root. inflate creates the banner
 * layout and routes it through bind the same way as the other holders.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class WorldCupBannerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field holds the child binding built from layout_world_cup_quiz, not the view itself. Its
   * views are reached through the nested binding.
   */
  @NonNull
  public final ExpertPanelBinding layoutWorldCupQuiz;

  @NonNull
  public final CheerTeamBinding layoutWorldCupSupportTeam;

  @NonNull
  public final ChampionPickBinding layoutWorldCupToSupportTeam;

  public WorldCupBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpertPanelBinding layoutWorldCupQuiz,
      @NonNull CheerTeamBinding layoutWorldCupSupportTeam,
      @NonNull ChampionPickBinding layoutWorldCupToSupportTeam) {
    this.rootView = rootView;
    this.layoutWorldCupQuiz = layoutWorldCupQuiz;
    this.layoutWorldCupSupportTeam = layoutWorldCupSupportTeam;
    this.layoutWorldCupToSupportTeam = layoutWorldCupToSupportTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static WorldCupBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_world_cup_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldCupBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_world_cup_quiz;
      View layoutWorldCupQuiz = ViewFinder.findView(rootView, id);
      if (layoutWorldCupQuiz == null) {
        break missingId;
      }
      // Each child is bound straight after its container is found. Any exception from the child's
      // bind passes out at once, before the later containers are looked up.
      ExpertPanelBinding binding_layoutWorldCupQuiz = ExpertPanelBinding.bind(layoutWorldCupQuiz);

      id = R.id.layout_world_cup_support_team;
      View layoutWorldCupSupportTeam = ViewFinder.findView(rootView, id);
      if (layoutWorldCupSupportTeam == null) {
        break missingId;
      }
      CheerTeamBinding binding_layoutWorldCupSupportTeam = CheerTeamBinding.bind(layoutWorldCupSupportTeam);

      id = R.id.layout_world_cup_to_support_team;
      View layoutWorldCupToSupportTeam = ViewFinder.findView(rootView, id);
      if (layoutWorldCupToSupportTeam == null) {
        break missingId;
      }
      ChampionPickBinding binding_layoutWorldCupToSupportTeam = ChampionPickBinding.bind(layoutWorldCupToSupportTeam);

      // The three nested bindings are passed in the order quiz, support team, to-support team,
      // matching the constructor.
      return new WorldCupBannerBinding((ConstraintLayout) rootView, binding_layoutWorldCupQuiz,
          binding_layoutWorldCupSupportTeam, binding_layoutWorldCupToSupportTeam);
    }
    // This is reached only when one of the three container IDs is missing. Failures inside the
    // nested binds do not come through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
