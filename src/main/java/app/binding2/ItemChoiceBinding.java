/*
 * Binds the single-choice row layout R.layout.item_choice to its image and text views, the same
 * way as the debug binding: inflate builds the view tree, bind looks up each required id, casts it
 * and stops at the first absent one with a NullPointerException naming it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class ItemChoiceBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivChoice;

    @NonNull
    public final AppCompatTextView tvChoice;

    public ItemChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChoice,
            @NonNull AppCompatTextView tvChoice) {
        this.rootView = rootView;
        this.ivChoice = ivChoice;
        this.tvChoice = tvChoice;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Only the three-argument form exists here; when attachToParent is true, parent must be
     * non-null because addView is called on it directly.
     */
    @NonNull
    public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChoiceBinding bind(@NonNull View rootView) {
        // Any view that cannot be found leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.iv_choice;
            ImageView ivChoice = (ImageView) ViewFinder.findView(rootView, id);
            if (ivChoice == null) {
                break missingId;
            }

            id = R.id.tv_choice;
            AppCompatTextView tvChoice = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvChoice == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with a ClassCastException,
            // even though both child lookups succeeded.
            return new ItemChoiceBinding((ConstraintLayout) rootView, ivChoice, tvChoice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
