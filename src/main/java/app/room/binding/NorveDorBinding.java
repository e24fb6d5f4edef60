/*
 * Wraps the item_game_entrance layout: a ConstraintLayout root with an animation view, a
 * description text, a network image icon and a title text. inflate creates the view tree detached,
 * optionally attaches it, then calls bind. bind resolves the four children in a fixed order and
 * returns a binding only when all are present. Otherwise it throws naming the first missing id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding wrapper for the item_game_entrance layout.
 */
public final class NorveDorBinding implements ViewProvider {
    
    /**
     * The root passed to bind; getView returns this same instance.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final WeAnimView anim;
    
    @NonNull
    public final AppCompatTextView desc;
    
    @NonNull
    public final NetworkImageView icon;
    
    @NonNull
    public final AppCompatTextView title;
    
    /**
     * Arguments are positional and desc and title share a type, so swapping them compiles but
     * wires the wrong text view.
     */
    public NorveDorBinding(
            @NonNull ConstraintLayout root,
            @NonNull WeAnimView anim,
            @NonNull AppCompatTextView desc,
            @NonNull NetworkImageView icon,
            @NonNull AppCompatTextView title) {
        this.root = root;
        this.anim = anim;
        this.desc = desc;
        this.icon = icon;
        this.title = title;
    }
    
    @NonNull
    public static NorveDorBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a failed lookup it still identifies the view
        // that was missing.
        int id;
        
        id = R.id.anim;
        WeAnimView anim = ViewFinder.findView(rootView, id);
        if (anim != null) {
            id = R.id.desc;
            AppCompatTextView desc = ViewFinder.findView(rootView, id);
            if (desc != null) {
                id = R.id.icon;
                NetworkImageView icon = ViewFinder.findView(rootView, id);
                if (icon != null) {
                    id = R.id.title;
                    AppCompatTextView title = ViewFinder.findView(rootView, id);
                    if (title != null) {
                        // Only reached after anim, desc, icon and title are all non-null; a root
                        // of another type fails the cast.
                        return new NorveDorBinding(
                                (ConstraintLayout) rootView,
                                anim,
                                desc,
                                icon,
                                title
                        );
                    }
                }
            }
        }
        
        // For example, if icon is missing, id holds R.id.icon, title is never looked up, and the
        // message names the icon resource.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    
    @NonNull
    public static NorveDorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with false so the view is attached only by the explicit addView, which requires
        // parent to be non-null when attachToParent is true.
        final View view = inflater.inflate(R.layout.item_game_entrance, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }
}
