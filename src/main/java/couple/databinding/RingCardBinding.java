package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.couple.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the ring card layout. Its root is a RoundConstraintLayout, not a plain ConstraintLayout,
 * and bind and getView both depend on that.
 */
public final class RingCardBinding implements ViewProvider {
  /** The root view of this binding. */
  @NonNull
  public final RoundConstraintLayout root;

  /** The view that was declared in XML with the view ID cl_contain. */
  @NonNull
  public final ConstraintLayout containLayout;

  /** The view that was declared in XML with the view ID cl_ring_card_bottom. */
  @NonNull
  public final ConstraintLayout ringCardBottomLayout;

  /** The view that was declared in XML with the view ID iv_close. */
  @NonNull
  public final AppCompatImageView closeImage;

  /** The view that was declared in XML with the view ID iv_ring_bg. */
  @NonNull
  public final View ringBackground;

  /** The view that was declared in XML with the view ID tlTab. */
  @NonNull
  public final TabLayout tabLayout;

  /** The view that was declared in XML with the view ID tv_confirm. */
  @NonNull
  public final GameTextView confirmText;

  /** The view that was declared in XML with the view ID tv_good_value. */
  @NonNull
  public final AppCompatTextView goodValueText;

  /** The view that was declared in XML with the view ID tv_ring_description. */
  @NonNull
  public final AppCompatTextView descriptionText;

  /** The view that was declared in XML with the view ID tv_ring_description_title. */
  @NonNull
  public final AppCompatTextView descriptionTitleText;

  /** The view that was declared in XML with the view ID tv_ring_title. */
  @NonNull
  public final AppCompatTextView ringTitleText;

  /** The view that was declared in XML with the view ID view. */
  @NonNull
  public final View dividerView;

  /** The view that was declared in XML with the view ID view_pager. */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes 13 views with no checks. Four AppCompatTextView parameters sit side by side, so any
   * reordering among them compiles but binds the wrong text views.
   */
  public RingCardBinding(@NonNull RoundConstraintLayout root,
      @NonNull ConstraintLayout containLayout, @NonNull ConstraintLayout ringCardBottomLayout,
      @NonNull AppCompatImageView closeImage, @NonNull View ringBackground,
      @NonNull TabLayout tabLayout, @NonNull GameTextView confirmText,
      @NonNull AppCompatTextView goodValueText, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView descriptionTitleText, @NonNull AppCompatTextView ringTitleText,
      @NonNull View dividerView, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.containLayout = containLayout;
    this.ringCardBottomLayout = ringCardBottomLayout;
    this.closeImage = closeImage;
    this.ringBackground = ringBackground;
    this.tabLayout = tabLayout;
    this.confirmText = confirmText;
    this.goodValueText = goodValueText;
    this.descriptionText = descriptionText;
    this.descriptionTitleText = descriptionTitleText;
    this.ringTitleText = ringTitleText;
    this.dividerView = dividerView;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the return type to RoundConstraintLayout, so callers can use that class's own members
   * without a cast.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getView() {
    return root;
  }

  /**
   * Requires all 12 child IDs under rootView and a RoundConstraintLayout root. Otherwise it
   * throws, and no partial binding is returned.
   */
  @NonNull
  public static RingCardBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null exits this block. Its ID stays in id, and no later
    // lookups run.
    missingId: {
      id = R.id.cl_contain;
      ConstraintLayout containLayout = ViewFinder.findView(rootView, id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.cl_ring_card_bottom;
      ConstraintLayout ringCardBottomLayout = ViewFinder.findView(rootView, id);
      if (ringCardBottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeImage = ViewFinder.findView(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // iv_ring_bg is bound as a plain View, so the XML may declare any widget type here.
      id = R.id.iv_ring_bg;
      View ringBackground = ViewFinder.findView(rootView, id);
      if (ringBackground == null) {
        break missingId;
      }

      // The lookup result is assigned to the material TabLayout type. A different tab widget under
      // tlTab fails with ClassCastException.
      id = R.id.tlTab;
      TabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      GameTextView confirmText = ViewFinder.findView(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_good_value;
      AppCompatTextView goodValueText = ViewFinder.findView(rootView, id);
      if (goodValueText == null) {
        break missingId;
      }

      id = R.id.tv_ring_description;
      AppCompatTextView descriptionText = ViewFinder.findView(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_ring_description_title;
      AppCompatTextView descriptionTitleText = ViewFinder.findView(rootView, id);
      if (descriptionTitleText == null) {
        break missingId;
      }

      id = R.id.tv_ring_title;
      AppCompatTextView ringTitleText = ViewFinder.findView(rootView, id);
      if (ringTitleText == null) {
        break missingId;
      }

      // The XML ID is literally "view". Any rename in the layout has to be matched here.
      id = R.id.view;
      View dividerView = ViewFinder.findView(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The lookup result is assigned to ViewPager2. The older ViewPager class under this ID would
      // fail with ClassCastException.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout, since a plain ConstraintLayout root fails this
      // cast. The arguments must follow the constructor's order.
      return new RingCardBinding((RoundConstraintLayout) rootView, containLayout,
          ringCardBottomLayout, closeImage, ringBackground, tabLayout, confirmText, goodValueText,
          descriptionText, descriptionTitleText, ringTitleText, dividerView, viewPager);
    }
    // Reached only through a break. It reports the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
