/*
 * Binds fragment_couple_ranking using the couple module's R. inflate builds the tree and
 * optionally attaches it. bind then resolves the date icon and the RecyclerView before calling the
 * private constructor. The root is reached only through getView, typed as ConstraintLayout. A
 * missing iv_date throws before rv is looked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.couple.R;

/**
 * Binding of the couple weekly ranking page (fragment_couple_ranking): the date picker icon and the board.
 */
public final class FragmentCoupleRankingBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDate;

  @NonNull
  public final RecyclerView rv;

  /**
   * The constructor is private, so every instance comes from bind with both views found.
   */
  private FragmentCoupleRankingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivDate, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ivDate = ivDate;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FragmentCoupleRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoupleRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached; attachToParent true requires a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_couple_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id the layout lacks. */
  @NonNull
  public static FragmentCoupleRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_date;
      AppCompatImageView ivDate = ViewFinder.findView(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewFinder.findView(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentCoupleRankingBinding((ConstraintLayout) rootView, ivDate, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
