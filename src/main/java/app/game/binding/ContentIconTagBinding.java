/*
 * Wraps an already inflated ConstraintLayout and keeps typed references to three of its
 * descendants, so callers use fields instead of repeated lookups. The static bind method resolves
 * each child by resource id through ViewFinder. It throws a NullPointerException naming the first
 * id that yields no view, then hands everything to the constructor. getView returns the same root
 * that bind was given.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ContentIconTagBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivTag;

    public ContentIconTagBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivIcon,
            @NonNull AppCompatImageView ivTag) {
        this.root = root;
        this.clContent = clContent;
        this.ivIcon = ivIcon;
        this.ivTag = ivTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static ContentIconTagBinding bind(@NonNull View view) {
        // The lookups run in the order cl_content, iv_icon, iv_tag, so when several are absent the
        // exception names only the first.
        int id;
        id = R.id.cl_content;
        ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(view, id);
        if (clContent == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.iv_icon;
        AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findView(view, id);
        if (ivIcon == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.iv_tag;
        AppCompatImageView ivTag = (AppCompatImageView) ViewFinder.findView(view, id);
        if (ivTag == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
      // The root itself is cast last, so a view of the wrong type surfaces as a ClassCastException
      // only after all three children were found.
      return new ContentIconTagBinding((ConstraintLayout) view, clContent, ivIcon, ivTag);
    }

}
