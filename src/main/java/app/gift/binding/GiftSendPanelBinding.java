/*
 * Holds typed references to the views of the gift send panel, resolved once from a root view the
 * caller has already inflated, so code reaches each child through a final field rather than
 * repeated lookups. bind checks nine required child ids in a fixed order and stops at the first
 * one for which ViewFinder.findView returns null, throwing with that id's resource name. When all
 * nine are found, it casts the root to ConstraintLayout and passes everything to the constructor.
 * getView returns that root to code that works through ViewProvider.
 */
package app.gift.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.gift.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiftSendPanelBinding implements ViewProvider {
  /**
   * The same object passed to bind, cast to ConstraintLayout; getView returns exactly this
   * reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout currencyLayout;

  @NonNull
  public final ImageView goldArrow;

  @NonNull
  public final AppCompatTextView goldCount;

  @NonNull
  public final ImageView goldIcon;

  @NonNull
  public final ImageView selectArrow;

  @NonNull
  public final AppCompatTextView selectCount;

  @NonNull
  public final AppCompatTextView sendBtn;

  @NonNull
  public final LinearLayout sendLayout;

  @NonNull
  public final AppCompatImageView vipEntrance;

  /**
   * Stores the given views as they are, with no checks; bind is the path that ensures each one was
   * found, so a direct caller takes on that duty itself.
   */
  public GiftSendPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout currencyLayout, @NonNull ImageView goldArrow,
      @NonNull AppCompatTextView goldCount, @NonNull ImageView goldIcon,
      @NonNull ImageView selectArrow, @NonNull AppCompatTextView selectCount,
      @NonNull AppCompatTextView sendBtn, @NonNull LinearLayout sendLayout,
      @NonNull AppCompatImageView vipEntrance) {
    this.rootView = rootView;
    this.currencyLayout = currencyLayout;
    this.goldArrow = goldArrow;
    this.goldCount = goldCount;
    this.goldIcon = goldIcon;
    this.selectArrow = selectArrow;
    this.selectCount = selectCount;
    this.sendBtn = sendBtn;
    this.sendLayout = sendLayout;
    this.vipEntrance = vipEntrance;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Two failures are possible: NullPointerException naming the first required id not found, or
   * ClassCastException if rootView is not a ConstraintLayout, because the cast runs only after all
   * nine lookups succeed.
   */
  @NonNull
  public static GiftSendPanelBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block, skips the return and reaches the error path with id
    // still holding the failed lookup. For example, if gold_arrow and send_btn are both absent,
    // the search stops at gold_arrow and that is the name reported.
    missingId: {
      id = R.id.currency_layout;
      LinearLayout currencyLayout = ViewFinder.findView(rootView, id);
      if (currencyLayout == null) {
        break missingId;
      }

      id = R.id.gold_arrow;
      ImageView goldArrow = ViewFinder.findView(rootView, id);
      if (goldArrow == null) {
        break missingId;
      }

      id = R.id.gold_count;
      AppCompatTextView goldCount = ViewFinder.findView(rootView, id);
      if (goldCount == null) {
        break missingId;
      }

      id = R.id.gold_icon;
      ImageView goldIcon = ViewFinder.findView(rootView, id);
      if (goldIcon == null) {
        break missingId;
      }

      id = R.id.select_arrow;
      ImageView selectArrow = ViewFinder.findView(rootView, id);
      if (selectArrow == null) {
        break missingId;
      }

      id = R.id.select_count;
      AppCompatTextView selectCount = ViewFinder.findView(rootView, id);
      if (selectCount == null) {
        break missingId;
      }

      id = R.id.send_btn;
      AppCompatTextView sendBtn = ViewFinder.findView(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.send_layout;
      LinearLayout sendLayout = ViewFinder.findView(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.vip_entrance;
      AppCompatImageView vipEntrance = ViewFinder.findView(rootView, id);
      if (vipEntrance == null) {
        break missingId;
      }

      return new GiftSendPanelBinding((ConstraintLayout) rootView, currencyLayout, goldArrow,
          goldCount, goldIcon, selectArrow, selectCount, sendBtn, sendLayout, vipEntrance);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. The
    // local variable can share the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
