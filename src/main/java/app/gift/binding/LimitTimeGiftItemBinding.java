/*
 * Gives typed access to the seven named child views of one limited-time gift item, so a caller can
 * fill the icon, name, price, expiry text and time-limit views without searching the tree each
 * time. inflate creates the item_limit_time_gift layout and hands its root to bind. bind resolves
 * each required id in order, throws at the first one not found, and wraps the root as a
 * ConstraintLayout. getView returns that root for code that works through ViewProvider.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.gift.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LimitTimeGiftItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLimitTime;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final AppCompatImageView ivLimitTime;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView tvExp;

  @NonNull
  public final AppCompatTextView tvLimitTime;

  /**
   * Accepts the views without checking them; only bind verifies that each lookup succeeded.
   */
  public LimitTimeGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLimitTime, @NonNull NetworkImageView icon,
      @NonNull AppCompatImageView ivLimitTime, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView tvExp,
      @NonNull AppCompatTextView tvLimitTime) {
    this.rootView = rootView;
    this.clLimitTime = clLimitTime;
    this.icon = icon;
    this.ivLimitTime = ivLimitTime;
    this.name = name;
    this.price = price;
    this.tvExp = tvExp;
    this.tvLimitTime = tvLimitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Lookups follow field order starting at cl_limit_time, so the exception names the earliest
   * absent id in that order. The root cast comes last and throws ClassCastException if the item's
   * top view is not a ConstraintLayout.
   */
  @NonNull
  public static LimitTimeGiftItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_limit_time;
      ConstraintLayout clLimitTime = ViewFinder.findView(rootView, id);
      if (clLimitTime == null) {
        break missingId;
      }

      id = R.id.icon;
      NetworkImageView icon = ViewFinder.findView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_limit_time;
      AppCompatImageView ivLimitTime = ViewFinder.findView(rootView, id);
      if (ivLimitTime == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewFinder.findView(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewFinder.findView(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      AppCompatTextView tvExp = ViewFinder.findView(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      AppCompatTextView tvLimitTime = ViewFinder.findView(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      return new LimitTimeGiftItemBinding((ConstraintLayout) rootView, clLimitTime, icon,
          ivLimitTime, name, price, tvExp, tvLimitTime);
    }
    // The numeric id still held from the failed lookup becomes its resource name, so the message
    // identifies the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LimitTimeGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params suited to
    // that parent while leaving the new view detached.
    View root = inflater.inflate(R.layout.item_limit_time_gift, parent, false);
    // The view is attached by hand only here, so passing true with a null parent fails at addView.
    // bind runs on the returned root in both cases, so a missing id is reported from inflate as
    // well.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
