/*
 * Binds the layout_family_remain countdown: a LinearLayout holding day, hour, minute and second
 * texts. inflate creates the root detached, adds it when asked and binds it. bind casts the root
 * and resolves the four texts through find, which throws a NullPointerException naming the id it
 * could not find. The constructor is private, so bind is the only way to build one.
 */
package familybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.family.R;

/**
 * The family's remaining-time countdown (written from FamilyRemainView, which inflates it into
 * itself and writes the day, hour, minute and second fields).
 */
public final class FamilyRemainBinding implements ViewProvider {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView tvDay, tvHour, tvMinute, tvSecond;

  private FamilyRemainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDay, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyRemainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_family_remain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRemainBinding bind(@NonNull View rootView) {
    // Arguments run left to right: the cast happens before any lookup, then tv_day, tv_hour,
    // tv_minute and tv_second, so with tv_hour and tv_second both absent the error names tv_hour.
    return new FamilyRemainBinding((LinearLayout) rootView, find(rootView, R.id.tv_day), find(rootView, R.id.tv_hour),
        find(rootView, R.id.tv_minute), find(rootView, R.id.tv_second));
  }

  private static TextView find(View rootView, int id) {
    TextView view = ViewFinder.findView(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
