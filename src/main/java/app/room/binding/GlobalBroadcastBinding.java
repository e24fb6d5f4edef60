/*
 * Wraps the item_global_broadcast layout, which holds a toggle switch and a title text inside a
 * ConstraintLayout root. inflate creates the tree detached, optionally adds it to a parent, then
 * delegates to bind. bind resolves the switch first and then the title, and throws naming
 * whichever id is missing first.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding wrapper for the item_global_broadcast layout.
 */
public final class GlobalBroadcastBinding implements ViewProvider {
    
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SwitchButton choiceSwitch;
    
    @NonNull
    public final AppCompatTextView title;
    
    public GlobalBroadcastBinding(
            @NonNull ConstraintLayout root,
            @NonNull SwitchButton choiceSwitch,
            @NonNull AppCompatTextView title) {
        this.root = root;
        this.choiceSwitch = choiceSwitch;
        this.title = title;
    }
    
    @NonNull
    public static GlobalBroadcastBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the exception below can report exactly which
        // view was absent.
        int id;
        
        id = R.id.choice_switch;
        SwitchButton choiceSwitch = ViewFinder.findView(rootView, id);
        if (choiceSwitch != null) {
            id = R.id.tv_title;
            AppCompatTextView title = ViewFinder.findView(rootView, id);
            if (title != null) {
                // Reached only if both lookups succeed; the root must be a ConstraintLayout or the
                // cast throws.
                return new GlobalBroadcastBinding(
                        (ConstraintLayout) rootView,
                        choiceSwitch,
                        title
                );
            }
        }
        
        // If choice_switch is missing, id is R.id.choice_switch, tv_title is never looked up, and
        // getResourceName turns the id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    
    @NonNull
    public static GlobalBroadcastBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with false; attaching happens only in the addView below, which needs a non-null
        // parent.
        final View view = inflater.inflate(R.layout.item_global_broadcast, parent, false);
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
