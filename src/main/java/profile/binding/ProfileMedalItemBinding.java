/*
 * Binds one medal entry from the layout_profile_medal_item layout: a ConstraintLayout root with an
 * EffectPreviewView, a MedalImageView and a text view for the medal name. inflate creates the
 * views and calls bind on the root. bind resolves the three children by ID in sequence and builds
 * the binding once all are present. A missing child aborts with a NullPointerException naming its
 * ID.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.module.medal.view.MedalImageView;
import com.lanlatix.weparty.profile.R;

public final class ProfileMedalItemBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EffectPreviewView ivEffect;

    @NonNull
    public final MedalImageView ivMedal;

    @NonNull
    public final AppCompatTextView tvMedalName;

    public ProfileMedalItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull EffectPreviewView ivEffect,
            @NonNull MedalImageView ivMedal,
            @NonNull AppCompatTextView tvMedalName) {
        this.rootView = rootView;
        this.ivEffect = ivEffect;
        this.ivMedal = ivMedal;
        this.tvMedalName = tvMedalName;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ProfileMedalItemBinding bind(@NonNull View rootView) {
        // id always holds the most recently requested ID, which is what the final throw reports.
        int id;
        id = R.id.iv_effect;
        EffectPreviewView ivEffect = ViewFinder.findView(rootView, id);
        if (ivEffect != null) {
            id = R.id.iv_medal;
            MedalImageView ivMedal = ViewFinder.findView(rootView, id);
            if (ivMedal != null) {
                id = R.id.tv_medal_name;
                AppCompatTextView tvMedalName = ViewFinder.findView(rootView, id);
                if (tvMedalName != null) {
                    // Reached only after all three lookups succeed; the root must be a
                    // ConstraintLayout or this cast throws.
                    return new ProfileMedalItemBinding((ConstraintLayout) rootView, ivEffect, ivMedal, tvMedalName);
                }
            }
        }
        // Example: with iv_effect present but iv_medal missing, the message ends with id/iv_medal
        // and tv_medal_name is not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProfileMedalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned View is the item root; when attachToParent is true,
        // parent must be non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.layout_profile_medal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
