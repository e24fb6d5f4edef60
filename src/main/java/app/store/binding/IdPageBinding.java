/*
 * Binds the ID page, a ScrollView holding a divider view and two included sections, each wrapped
 * in its own binding. bind finds the divider first, then the customize section's container, which
 * it binds with CustomizeIdBinding, then the owned-ID container, which it binds with
 * GoodIdInfoBinding. The nested binds run their own checks, so a failure inside a section is
 * thrown by that section's bind.
 */
package app.store.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.store.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class IdPageBinding implements ViewProvider {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CustomizeIdBinding customizeBinding;

  @NonNull
  public final View divideLine;

  @NonNull
  public final GoodIdInfoBinding myGoodIdBinding;

  /**
   * Parameters come in a different order from the fields: divideLine is second, before the two
   * nested bindings.
   */
  public IdPageBinding(@NonNull ScrollView rootView, @NonNull View divideLine,
      @NonNull CustomizeIdBinding customizeBinding, @NonNull GoodIdInfoBinding myGoodIdBinding) {
    this.rootView = rootView;
    this.customizeBinding = customizeBinding;
    this.divideLine = divideLine;
    this.myGoodIdBinding = myGoodIdBinding;
  }

  @Override
  @NonNull
  public ScrollView getView() {
    return rootView;
  }

  @NonNull
  public static IdPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View divideLine = ViewFinder.findView(rootView, R.id.divide_line);
      if (divideLine == null) {
        id = R.id.divide_line;
        break missingId;
      }

      View customizeBindingView = ViewFinder.findView(rootView, R.id.layout_id_customize);
      if (customizeBindingView == null) {
        id = R.id.layout_id_customize;
        break missingId;
      }
      CustomizeIdBinding customizeBinding = CustomizeIdBinding.bind(customizeBindingView);

      View myGoodIdBindingView = ViewFinder.findView(rootView, R.id.layout_my_good_id);
      if (myGoodIdBindingView == null) {
        id = R.id.layout_my_good_id;
        break missingId;
      }
      GoodIdInfoBinding myGoodIdBinding = GoodIdInfoBinding.bind(myGoodIdBindingView);

      // The root must be a ScrollView for this cast to succeed.
      return new IdPageBinding((ScrollView) rootView, divideLine, customizeBinding, myGoodIdBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
