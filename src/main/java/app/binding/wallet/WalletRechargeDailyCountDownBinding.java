/*
 * Binds the countdown layout's hour, minute and second texts and a separate countdown view under a
 * ConstraintLayout root. bind resolves all four by id, in that order, before it builds the
 * binding; inflate creates the layout and then calls bind.
 */
package app.binding.wallet;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.wallet.R;

public final class WalletRechargeDailyCountDownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView hour;

  @NonNull
  public final AppCompatTextView minute;

  @NonNull
  public final AppCompatTextView second;

  @NonNull
  public final View countDownView;

  public WalletRechargeDailyCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView hour, @NonNull AppCompatTextView minute,
      @NonNull AppCompatTextView second, @NonNull View countDownView) {
    this.rootView = rootView;
    this.hour = hour;
    this.minute = minute;
    this.second = second;
    this.countDownView = countDownView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletRechargeDailyCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attachment is done below, so with
    // attachToParent false the parent may be null.
    View root = inflater.inflate(R.layout.layout_wallet_recharge_daily_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletRechargeDailyCountDownBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing; the error below names that id.
    int id;
    // Field names do not follow the ids: hour comes from tv_hour, minute from tv_min, second from
    // tv_second and countDownView from view_count_down. An error message therefore names the id,
    // for example tv_min when the minute text is missing, not the field.
    missingId: {
      id = R.id.tv_hour;
      AppCompatTextView hour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.tv_min;
      AppCompatTextView minute = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      AppCompatTextView second = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.view_count_down;
      // countDownView is looked up as a plain View with no cast, so a view of any type with this
      // id satisfies it. The three texts must be AppCompatTextView, or their casts throw
      // ClassCastException.
      View countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      return new WalletRechargeDailyCountDownBinding((ConstraintLayout) rootView, hour, minute,
          second, countDownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
