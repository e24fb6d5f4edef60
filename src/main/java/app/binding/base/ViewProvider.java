package app.binding.base;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Implementers must supply a non-null root view.
 */
public interface ViewProvider {

    @NonNull
    View getView();
}
