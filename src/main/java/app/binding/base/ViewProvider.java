package app.binding.base;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Implementers must supply a non-null root view.
 */
public interface ViewProvider {

    @NonNull
    View getView();

    /**
     * The root view under the name view bindings give it.
     */
    @NonNull
    default View getRoot() {
        return getView();
    }
}
