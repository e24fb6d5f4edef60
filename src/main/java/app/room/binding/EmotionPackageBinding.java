/*
 * Binds a layout whose root is a ConstraintLayout holding a TabLayout and a ViewPager2. bind looks
 * each child up by id and, if one is not found, throws a NullPointerException naming the first
 * missing id. Otherwise it hands all views to the constructor. The result keeps these references
 * in final fields and exposes its root through getView for the ViewProvider contract.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.room.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class EmotionPackageBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabPackage;

    @NonNull
    public final ViewPager2 vpEmotionPackage;

    @NonNull
    public static EmotionPackageBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so when the labeled block is left early it still
        // holds the id that failed; with tab_package missing, the message names tab_package.
        int id = R.id.tab_package;
        missingId: {
            TabLayout tabPackage = (TabLayout) ViewFinder.findView(view, id);
            if (tabPackage == null) {
                break missingId;
            }

            id = R.id.vp_emotion_package;
            ViewPager2 vpEmotionPackage = (ViewPager2) ViewFinder.findView(view, id);
            if (vpEmotionPackage == null) {
                break missingId;
            }

            return new EmotionPackageBinding((ConstraintLayout) view, tabPackage, vpEmotionPackage);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public EmotionPackageBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabPackage, @NonNull ViewPager2 vpEmotionPackage) {
        this.rootView = rootView;
        this.tabPackage = tabPackage;
        this.vpEmotionPackage = vpEmotionPackage;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }
}
