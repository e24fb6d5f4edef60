/*
 * Searches the descendants of a root view for an id, never matching the root itself, and offers
 * that one search under three method names.
 */
package app.binding.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewFinder {
    @Nullable
    public static <T extends View> T findView(View rootView, @IdRes int id) {
        // A view without children has nothing to search, so null is returned.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        final int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            // Children are tried in index order, and the first child whose own subtree holds a
            // match wins.
            T target = group.getChildAt(i).findViewById(id);
            if (target != null) {
                return target;
            }
        }
        return null;
    }

    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        return findView(rootView, id);
    }

    @Nullable
    public static <T extends View> T findChildView(View rootView, @IdRes int id) {
        return findView(rootView, id);
    }
}
