/*
 * Binds the medal list header layout, exposing its banner, equipped-medal list, medal type tabs
 * and two text views as typed fields. The inflate overloads build the layout and delegate to bind.
 * Unlike the other screens' bindings, bind treats the root itself as the content layout, so both
 * of those fields hold the same object. It then resolves five child ids in order and throws an
 * exception naming the first one absent. getView returns the root.
 */
package medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.medal.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LayoutMedalListHeaderItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final RecyclerView rvEquippedMedal;

  @NonNull
  public final TabLayout tabMedalType;

  @NonNull
  public final AppCompatTextView tvMedalRule;

  @NonNull
  public final AppCompatTextView tvMyMedalTips;

  public LayoutMedalListHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView ivBanner,
      @NonNull RecyclerView rvEquippedMedal, @NonNull TabLayout tabMedalType,
      @NonNull AppCompatTextView tvMedalRule, @NonNull AppCompatTextView tvMyMedalTips) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBanner = ivBanner;
    this.rvEquippedMedal = rvEquippedMedal;
    this.tabMedalType = tabMedalType;
    this.tvMedalRule = tvMedalRule;
    this.tvMyMedalTips = tvMyMedalTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LayoutMedalListHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // The root cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
    // ClassCastException before id is ever set. After that, each break reports the first of the
    // five child ids found missing, in order.
    missingId: {
      // The root view itself serves as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_banner;
      AppCompatImageView ivBanner = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.rv_equipped_medal;
      RecyclerView rvEquippedMedal = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rvEquippedMedal == null) {
        break missingId;
      }

      id = R.id.tab_medal_type;
      // The cast checks the runtime class, so a view at this id that is not a TabLayout throws
      // ClassCastException rather than being reported as missing.
      TabLayout tabMedalType = (TabLayout) ViewFinder.findView(rootView, id);
      if (tabMedalType == null) {
        break missingId;
      }

      id = R.id.tv_medal_rule;
      AppCompatTextView tvMedalRule = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvMedalRule == null) {
        break missingId;
      }

      id = R.id.tv_my_medal_tips;
      AppCompatTextView tvMyMedalTips = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvMyMedalTips == null) {
        break missingId;
      }

      // The same already-cast root fills both the rootView and contentLayout parameters, so
      // changes made through either field affect one view.
      return new LayoutMedalListHeaderItemBinding(contentLayout, contentLayout,
          ivBanner, rvEquippedMedal, tabMedalType, tvMedalRule, tvMyMedalTips);
    }
    // getResourceName yields the package-qualified name of the failed id for the message. It
    // throws if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutMedalListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMedalListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the header root's layout params.
    // Attachment is done separately, by addView, and only when requested.
    View root = inflater.inflate(R.layout.layout_medal_list_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
