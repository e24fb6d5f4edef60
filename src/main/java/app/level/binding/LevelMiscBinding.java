/*
 * Holds a misc reward row's root with its level and name texts, exposed through ViewProvider's
 * getView. inflate builds the row, adds it to parent only when asked, and passes it to bind. bind
 * finds both texts by id in order and returns the binding, or throws naming the first id missing.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewProvider;
import com.lanlatix.weparty.level.R;

/**
 * Binding for item_level_misc (LevelMiscViewBinder): a reward's unlock level and its name.
 */
public final class LevelMiscBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvName;

  private LevelMiscBinding(@NonNull View rootView, @NonNull AppCompatTextView tvLevel,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static LevelMiscBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_level is checked first, so when both texts are missing the error names tv_level.
      id = R.id.tv_level;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      return new LevelMiscBinding(rootView, tvLevel, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LevelMiscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached, so bind gets the row's root rather than parent;
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.item_level_misc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
