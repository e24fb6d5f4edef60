/*
 * Gives typed access to an item layout with a ConstraintLayout root, an AvatarView, name and rank
 * text views, and a crown image. inflate builds it from item_family_season_star, optionally
 * attaches it, and calls bind. bind fetches the four children by ID in a fixed order. It aborts at
 * the first missing one with a NullPointerException naming that ID. A successful bind returns a
 * binding whose getView is the cast root.
 */
package app.family.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.family.R;

public final class ItemFamilySeasonStarBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView rank;

  /**
   * starCrown is an AppCompatImageView found under star_crown_ic. The cast in bind fails with
   * ClassCastException if the layout uses another type there.
   */
  @NonNull
  public final AppCompatImageView starCrown;

  /**
   * Fields are assigned exactly as given. bind supplies only views it found, so the non-null
   * contract holds when bind is used.
   */
  public ItemFamilySeasonStarBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView rank,
      @NonNull AppCompatImageView starCrown) {
    this.root = root;
    this.avatar = avatar;
    this.name = name;
    this.rank = rank;
    this.starCrown = starCrown;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ItemFamilySeasonStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the inflater only takes layout parameters from parent. Attaching, if
    // requested, is done explicitly below.
    View root = inflater.inflate(R.layout.item_family_season_star, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilySeasonStarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run avatar_iv, name_tv, rank_tv, star_crown_ic. If name_tv and star_crown_ic
      // are both missing, the error mentions only name_tv.
      id = R.id.avatar_iv;
      AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      AppCompatTextView rank = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.star_crown_ic;
      AppCompatImageView starCrown =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (starCrown == null) {
        break missingId;
      }

      return new ItemFamilySeasonStarBinding((ConstraintLayout) rootView, avatar, name, rank,
          starCrown);
    }
    // id still holds the ID whose lookup failed. getResourceName renders it as package:id/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
