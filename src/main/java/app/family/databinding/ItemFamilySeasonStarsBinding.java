/*
 * Binds the season-stars item: a plain View, a RecyclerView for the star list, a title and a
 * ranking text inside a root ConstraintLayout. inflate builds item_family_season_stars and hands
 * its root to bind, which resolves divide_line, star_list, title_tv and tv_ranking in that order.
 * The first missing one stops binding with a NullPointerException naming its ID, so bind never
 * returns a partly filled binding.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.family.R;

public final class ItemFamilySeasonStarsBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * divideLine is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final RecyclerView starList;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Typed as a plain TextView, unlike titleTv, which is an AppCompatTextView.
   */
  @NonNull
  public final TextView tvRanking;

  public ItemFamilySeasonStarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divideLine, @NonNull RecyclerView starList,
      @NonNull AppCompatTextView titleTv, @NonNull TextView tvRanking) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.starList = starList;
    this.titleTv = titleTv;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemFamilySeasonStarsBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewFinder.findView(view, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.star_list;
      RecyclerView starList = ViewFinder.findView(view, id);
      if (starList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewFinder.findView(view, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewFinder.findView(view, id);
      if (tvRanking == null) {
        break missingId;
      }

      // All four children were found; the root is cast, so it must be a ConstraintLayout.
      return new ItemFamilySeasonStarsBinding((ConstraintLayout) view, divideLine, starList, titleTv,
          tvRanking);
    }
    // Example: with divide_line and star_list present but title_tv missing, id is R.id.title_tv
    // here and tv_ranking is never looked up.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFamilySeasonStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_family_season_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
