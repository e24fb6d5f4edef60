/*
 * Binds a game level label made of four image views (default label, game background, level icon,
 * star icon) and a star count text. inflate inflates the layout detached, adds it to parent only
 * on request, and always finishes in bind. bind resolves the five IDs in order and returns a
 * binding only when all are present. Otherwise it throws, naming the first ID that was not found.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LayoutGameLevelLabelBinding implements ViewProvider {
  /**
   * The label's outer container. getView returns it, so the whole label can be shown, hidden or
   * added to another layout through it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView defaultLabel;

  @NonNull
  public final AppCompatImageView gameBg;

  @NonNull
  public final AppCompatImageView levelIcon;

  @NonNull
  public final AppCompatImageView starIcon;

  /**
   * The star count uses the framework TextView type rather than the AppCompat type used by the
   * other text handles in this package.
   */
  @NonNull
  public final TextView starNumText;

  public LayoutGameLevelLabelBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView defaultLabel, @NonNull AppCompatImageView gameBg,
      @NonNull AppCompatImageView levelIcon, @NonNull AppCompatImageView starIcon,
      @NonNull TextView starNumText) {
    this.root = root;
    this.defaultLabel = defaultLabel;
    this.gameBg = gameBg;
    this.levelIcon = levelIcon;
    this.starIcon = starIcon;
    this.starNumText = starNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static LayoutGameLevelLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes the root's layout parameters. The
    // addView below attaches it when the flag is set, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_game_level_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameLevelLabelBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before it runs, so after a failed lookup it names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.iv_default_label;
      AppCompatImageView defaultLabel = ViewFinder.findView(rootView, id);
      if (defaultLabel == null) {
        break missingId;
      }

      id = R.id.iv_game_bg;
      AppCompatImageView gameBg = ViewFinder.findView(rootView, id);
      if (gameBg == null) {
        break missingId;
      }

      id = R.id.iv_level_icon;
      AppCompatImageView levelIcon = ViewFinder.findView(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.iv_star_icon;
      AppCompatImageView starIcon = ViewFinder.findView(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.tv_star_num;
      TextView starNumText = ViewFinder.findView(rootView, id);
      if (starNumText == null) {
        break missingId;
      }

      // Built only when none of the five lookups returned null. The root must be a
      // ConstraintLayout or the cast fails.
      return new LayoutGameLevelLabelBinding((ConstraintLayout) rootView, defaultLabel, gameBg,
          levelIcon, starIcon, starNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the missing view's resource name instead of handing back a partly filled
    // label.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
