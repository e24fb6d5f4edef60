/*
 * Holds typed references to a layout's ConstraintLayout root and its child views, including two
 * included layouts wrapped in their own binding classes. The static bind resolves these from an
 * already-inflated root. It looks up each child id in turn and builds the instance only when every
 * lookup returns non-null; otherwise it throws a NullPointerException naming the first missing
 * resource. This class has no inflate method, so callers must inflate the layout themselves and
 * pass its root to bind.
 */
package couple.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.couple.R;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.WenextSvgaView;
import com.tencent.qgame.animplayer.AnimView;

public final class CoupleProfileBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMyCP;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivExplain;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TabLayout lTab;

  @NonNull
  public final AppCompatImageView headerBg;

  /**
   * Nested binding rather than a View: bind finds the include root at R.id.include_lcwt and wraps
   * it with IncludeLcwtBinding.bind.
   */
  @NonNull
  public final IncludeLcwtBinding includeLcwt;

  /**
   * Nested binding built the same way from the view at R.id.includeRanking.
   */
  @NonNull
  public final RankingItemBinding includeRanking;

  @NonNull
  public final AppCompatTextView tvInvite;

  @NonNull
  public final AppCompatTextView tvMyReward;

  @NonNull
  public final AnimView vAnimView;

  @NonNull
  public final WenextSvgaView vSvga;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters are positional, and their order differs from the field declaration order (headerBg
   * and both include bindings come before ivExplain), so callers must follow this signature, as
   * bind does.
   */
  public CoupleProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMyCP, @NonNull ConstraintLayout clTop,
      @NonNull AppCompatImageView headerBg, @NonNull IncludeLcwtBinding includeLcwt,
      @NonNull RankingItemBinding includeRanking, @NonNull ImageView ivExplain,
      @NonNull TabLayout lTab, @NonNull LinearLayout llInvite, @NonNull NestedScrollView nsv,
      @NonNull AppCompatTextView tvInvite, @NonNull AppCompatTextView tvMyReward,
      @NonNull AnimView vAnimView, @NonNull WenextSvgaView vSvga, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clMyCP = clMyCP;
    this.clTop = clTop;
    this.headerBg = headerBg;
    this.includeLcwt = includeLcwt;
    this.includeRanking = includeRanking;
    this.ivExplain = ivExplain;
    this.lTab = lTab;
    this.llInvite = llInvite;
    this.nsv = nsv;
    this.tvInvite = tvInvite;
    this.tvMyReward = tvMyReward;
    this.vAnimView = vAnimView;
    this.vSvga = vSvga;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Expects rootView to be this layout's root; children are looked up beneath it, and the root
   * itself must be a ConstraintLayout.
   */
  @NonNull
  public static CoupleProfileBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the id of the first
    // view that was not found.
    int id;
    // Labeled block: any break skips the return and falls through to the exception after the
    // block, and the block can only be left normally through its return.
    missingId: {
      id = R.id.clMyCP;
      ConstraintLayout clMyCP = ViewFinder.findView(rootView, id);
      if (clMyCP == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewFinder.findView(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.headerBg;
      AppCompatImageView headerBg = ViewFinder.findView(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.include_lcwt;
      View include_lcwt = ViewFinder.findView(rootView, id);
      if (include_lcwt == null) {
        break missingId;
      }
      // Only the include root's existence is checked here; resolving the views inside it is left
      // to IncludeLcwtBinding.bind, which runs before the remaining lookups.
      IncludeLcwtBinding binding_includeLcwt = IncludeLcwtBinding.bind(include_lcwt);

      id = R.id.includeRanking;
      View includeRanking = ViewFinder.findView(rootView, id);
      if (includeRanking == null) {
        break missingId;
      }
      RankingItemBinding binding_includeRanking = RankingItemBinding.bind(includeRanking);

      id = R.id.iv_explain;
      ImageView ivExplain = ViewFinder.findView(rootView, id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.lTab;
      TabLayout lTab = ViewFinder.findView(rootView, id);
      if (lTab == null) {
        break missingId;
      }

      id = R.id.llInvite;
      LinearLayout llInvite = ViewFinder.findView(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewFinder.findView(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      AppCompatTextView tvInvite = ViewFinder.findView(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvMyReward;
      AppCompatTextView tvMyReward = ViewFinder.findView(rootView, id);
      if (tvMyReward == null) {
        break missingId;
      }

      id = R.id.v_animView;
      AnimView vAnimView = ViewFinder.findView(rootView, id);
      if (vAnimView == null) {
        break missingId;
      }

      id = R.id.v_svga;
      WenextSvgaView vSvga = ViewFinder.findView(rootView, id);
      if (vSvga == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of rootView runs only after all lookups succeed, and it throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new CoupleProfileBinding((ConstraintLayout) rootView, clMyCP, clTop, headerBg, binding_includeLcwt, binding_includeRanking, ivExplain, lTab, llInvite, nsv, tvInvite, tvMyReward, vAnimView, vSvga, viewPager);
    }
    // Example: if every view from clMyCP through llInvite is found but nsv is not, id equals
    // R.id.nsv and the message ends with its full resource name in package:id/nsv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
