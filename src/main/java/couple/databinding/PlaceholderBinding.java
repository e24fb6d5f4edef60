/*
 * Provides a ViewProvider with no view: getView returns null.
 */
package couple.databinding;

import android.view.View;

import app.binding.base.ViewProvider;

public final class PlaceholderBinding implements ViewProvider {
  @Override
  public View getView() {
    return null;
  }
}
