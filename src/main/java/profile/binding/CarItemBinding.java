/*
 * Gives typed access to one car item layout: a root ConstraintLayout plus five child views found
 * by id. Callers either call inflate, which creates the layout and passes its root to bind, or
 * call bind on a root they already have. bind looks the children up in a fixed order and fails on
 * the first absent one. The fields are final and set once, so a holder stays tied to the root it
 * was built from.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.profile.R;

public final class CarItemBinding implements ViewBinding, ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout useLayout;

    @NonNull
    public final EffectPreviewView effectView;

    @NonNull
    public final NetworkImageView icon;

    @NonNull
    public final AppCompatTextView remainTime;

    @NonNull
    public final AppCompatTextView tvUse;

    public CarItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout useLayout,
        @NonNull EffectPreviewView effectView,
        @NonNull NetworkImageView icon,
        @NonNull AppCompatTextView remainTime,
        @NonNull AppCompatTextView tvUse
    ) {
        this.rootView = rootView;
        this.useLayout = useLayout;
        this.effectView = effectView;
        this.icon = icon;
        this.remainTime = remainTime;
        this.tvUse = tvUse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @Override
    @NonNull
    public View getView() {
        // Same object as getRoot, typed as a plain View.
        return rootView;
    }

    @NonNull
    public static CarItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // If cl_use and iv_effect are present but iv_icon is absent, the break leaves id holding
        // iv_icon's id. The message below then names iv_icon, and the last two views are never
        // searched.
        missingId: {
            id = R.id.cl_use;
            ConstraintLayout useLayout = ViewBindings.findChildViewById(rootView, id);
            if (useLayout == null) {
                break missingId;
            }

            id = R.id.iv_effect;
            EffectPreviewView effectView = ViewBindings.findChildViewById(rootView, id);
            if (effectView == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_remain_time;
            AppCompatTextView remainTime = ViewBindings.findChildViewById(rootView, id);
            if (remainTime == null) {
                break missingId;
            }

            id = R.id.tv_use;
            AppCompatTextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new CarItemBinding((ConstraintLayout) rootView, useLayout, effectView, icon,
                    remainTime, tvUse);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which is
        // what bind needs, while a given parent still supplies layout params. attachToParent true
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_profile_car_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
