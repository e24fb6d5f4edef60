/*
 * Wraps one row of a recharge ranking list, inflated from item_wealth_honor_recharge_rank, with
 * nine child views: an avatar container and avatar image, a country flag, name, rank and recharge
 * texts, a signature pad, a background view and a nameplate. inflate builds the row unattached,
 * adds it to the parent only when asked, and hands it to bind. bind looks up the children in a
 * fixed order, leaves the labelled block at the first absent one and throws with that id's
 * resource name. Only when all nine are present does it cast the root and build the binding.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView;
import com.lanlatix.weparty.module.rank.view.WealthMarkProfileView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SolmeDorRechargeRankBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final View background;

  @NonNull
  public final NetworkImageView countryFlag;

  @NonNull
  public final WealthMarkProfileView nameplate;

  @NonNull
  public final UserNameTextView name;

  @NonNull
  public final WenextTextView rank;

  @NonNull
  public final WenextTextView rechargeValue;

  @NonNull
  public final UserSignaturePadView signature;

  /**
   * Arguments are positional, and several pairs can be swapped without a compile error: rootView
   * and avatarContainer are both ConstraintLayout, avatar and countryFlag are both
   * NetworkImageView, rank and rechargeValue are both WenextTextView, and background, typed as
   * View, accepts any of the others.
   */
  public SolmeDorRechargeRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarContainer, @NonNull NetworkImageView avatar,
      @NonNull NetworkImageView countryFlag, @NonNull UserNameTextView name,
      @NonNull WenextTextView rank, @NonNull WenextTextView rechargeValue,
      @NonNull UserSignaturePadView signature, @NonNull View background,
      @NonNull WealthMarkProfileView nameplate) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatar = avatar;
    this.countryFlag = countryFlag;
    this.name = name;
    this.rank = rank;
    this.rechargeValue = rechargeValue;
    this.signature = signature;
    this.background = background;
    this.nameplate = nameplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SolmeDorRechargeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the row itself, which bind needs
    // as its root; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_wealth_honor_recharge_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolmeDorRechargeRankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookup order follows the constructor's parameter order, so the first missing id in this
      // sequence is the one reported.
      id = R.id.cl_avatar;
      ConstraintLayout avatarContainer = ViewFinder.findView(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.niv_avatar;
      NetworkImageView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.niv_country_flag;
      NetworkImageView countryFlag = ViewFinder.findView(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView name = ViewFinder.findView(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      WenextTextView rank = ViewFinder.findView(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.tv_recharge_value;
      WenextTextView rechargeValue = ViewFinder.findView(rootView, id);
      if (rechargeValue == null) {
        break missingId;
      }

      id = R.id.uspv_signature;
      UserSignaturePadView signature = ViewFinder.findView(rootView, id);
      if (signature == null) {
        break missingId;
      }

      // background only needs to exist with id view_bg; its type is not checked beyond View.
      id = R.id.view_bg;
      View background = ViewFinder.findView(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.wmpv_nameplate;
      WealthMarkProfileView nameplate = ViewFinder.findView(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      return new SolmeDorRechargeRankBinding((ConstraintLayout) rootView, avatarContainer, avatar,
          countryFlag, name, rank, rechargeValue, signature, background, nameplate);
    }
    // Example: a layout lacking only uspv_signature passes the first six lookups and fails at the
    // seventh, giving a message that ends in id/uspv_signature.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
