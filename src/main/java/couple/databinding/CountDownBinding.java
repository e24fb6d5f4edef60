/*
 * Holds typed references to the eight text views of the layout_count_down layout, so callers can
 * reach them without repeated lookups. inflate adds the layout's content straight into a parent
 * that the caller supplies, then binds against that parent, so the parent itself becomes rootView.
 * bind can also be called directly on any view that already contains the children. It fetches the
 * children one id at a time and builds the instance only when all eight are present; otherwise it
 * throws, naming the first id that was not found.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.couple.R;

public final class CountDownBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView tvCountdown;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvDayNum;

  @NonNull
  public final AppCompatTextView tvHour;

  @NonNull
  public final AppCompatTextView tvHourEnd;

  @NonNull
  public final AppCompatTextView tvMinute;

  @NonNull
  public final AppCompatTextView tvMinuteEnd;

  @NonNull
  public final AppCompatTextView tvSecond;

  public CountDownBinding(@NonNull View rootView, @NonNull AppCompatTextView tvCountdown,
      @NonNull AppCompatTextView tvDay, @NonNull AppCompatTextView tvDayNum,
      @NonNull AppCompatTextView tvHour, @NonNull AppCompatTextView tvHourEnd,
      @NonNull AppCompatTextView tvMinute, @NonNull AppCompatTextView tvMinuteEnd,
      @NonNull AppCompatTextView tvSecond) {
    this.rootView = rootView;
    this.tvCountdown = tvCountdown;
    this.tvDay = tvDay;
    this.tvDayNum = tvDayNum;
    this.tvHour = tvHour;
    this.tvHourEnd = tvHourEnd;
    this.tvMinute = tvMinute;
    this.tvMinuteEnd = tvMinuteEnd;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static CountDownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the content is attached to it and then bound through it. The
    // explicit check fails before any inflation, with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the result to a non-null root, so
    // afterwards the children are found under parent rather than under a separate root view.
    inflater.inflate(R.layout.layout_count_down, parent);
    return bind(parent);
  }

  @NonNull
  public static CountDownBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, and a null result breaks out of the labelled block
    // past the constructor, so id still holds the id that failed. For example, if tv_hour is
    // absent, the break happens on the fourth lookup and the message names tv_hour.
    missingId: {
      id = R.id.tv_countdown;
      AppCompatTextView tvCountdown = ViewFinder.findView(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewFinder.findView(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_num;
      AppCompatTextView tvDayNum = ViewFinder.findView(rootView, id);
      if (tvDayNum == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      AppCompatTextView tvHour = ViewFinder.findView(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_hour_end;
      AppCompatTextView tvHourEnd = ViewFinder.findView(rootView, id);
      if (tvHourEnd == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      AppCompatTextView tvMinute = ViewFinder.findView(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_minute_end;
      AppCompatTextView tvMinuteEnd = ViewFinder.findView(rootView, id);
      if (tvMinuteEnd == null) {
        break missingId;
      }

      id = R.id.tv_second;
      AppCompatTextView tvSecond = ViewFinder.findView(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      return new CountDownBinding(rootView, tvCountdown, tvDay, tvDayNum, tvHour, tvHourEnd, tvMinute,
          tvMinuteEnd, tvSecond);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, which makes the
    // message readable.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
