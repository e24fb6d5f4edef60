/*
 * Exposes a single AppCompatTextView root through two fields, tvLeft and tvRight. bind casts the
 * root view, and getView returns tvLeft.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.base.ViewProvider;

public final class TextPairBinding implements ViewProvider{

    @NonNull
    public final AppCompatTextView tvLeft;

    @NonNull
    public final AppCompatTextView tvRight;

    public TextPairBinding(@NonNull AppCompatTextView view1,
        @NonNull AppCompatTextView view2) {
        this.tvLeft = view1;
        this.tvRight = view2;
    }

    @Override
    @NonNull
    public AppCompatTextView getView() {
        return tvLeft;
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        // The @NonNull annotation does not block null at runtime, so this explicit check raises a
        // NullPointerException with the message rootView before the cast.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }
        // The root view itself is the only text view, so both fields refer to it.
        AppCompatTextView view1 = (AppCompatTextView)rootView;
        // A root that is not an AppCompatTextView fails at the cast above with ClassCastException.
        return new TextPairBinding(view1, view1);
    }

}
