/*
 * Binding for the merchant label layout, whose root is itself the one text view, so the root is
 * the only field. inflate inflates without attaching, adds the view to parent itself when asked,
 * and passes it to bind, which casts it.
 */
package profilebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.R;

/**
 * The binding of R.layout.layout_label_merchant (MerchantLabelView): the merchant label, one view.
 */
public final class StoreViewModel implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private StoreViewModel(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreViewModel inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.layout_label_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreViewModel bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not an AppCompatTextView fails here with ClassCastException.
    return new StoreViewModel((AppCompatTextView) rootView);
  }
}
