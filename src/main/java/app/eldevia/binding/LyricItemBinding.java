/*
 * Wraps a lyric row layout that has one required text view, either bound to an existing root or
 * inflated from layout_lyric_item. inflate creates the view and hands it to bind, which checks for
 * tv_lyric and casts the root to ConstraintLayout.
 */
package app.eldevia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.eldevia.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LyricItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView tvLyric;
    public LyricItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvLyric) {
        this.rootView = rootView;
        this.tvLyric = tvLyric;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static LyricItemBinding bind(@NonNull View rootView) {
        // With only one required child, a plain if replaces the labeled block, but the error
        // message takes the same form.
        int id = R.id.tv_lyric;
        AppCompatTextView tvLyric = (AppCompatTextView) ViewFinder.findView(rootView, id);
        if (tvLyric == null) {
            String missingResourceId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceId));
        }
        return new LyricItemBinding((ConstraintLayout) rootView, tvLyric);
    }

    @NonNull
    public static LyricItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater build layout params from it, and the
        // view is then attached by hand; if attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_lyric_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
