/*
 * Gives typed access to the more-info layout: a root ConstraintLayout, seven child views found by
 * id, and one nested holder for an included sub-layout. inflate creates the layout and hands its
 * root to bind. bind looks the children up in a fixed order, throws on the first absent id, and
 * builds the nested JoinGuideBinding from the included view before continuing. The emptyGuide
 * field therefore holds a holder object, not a view, and callers reach the included layout's
 * children through it.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.family.view.FamilyInfoView;
import com.lanlatix.weparty.profile.R;

public final class MoreInfoBinding implements ViewBinding, ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final FamilyInfoView familyInfoView;

    @NonNull
    public final ImageView ivIntro;

    @NonNull
    public final ImageView ivLocation;

    @NonNull
    public final NetworkImageView ivNationFlag;

    /**
     * Holds the nested holder that JoinGuideBinding.bind builds from the view with id
     * layout_profile_family_empty_guide.
     */
    @NonNull
    public final JoinGuideBinding emptyGuide;

    @NonNull
    public final AppCompatTextView tvIntro;

    @NonNull
    public final AppCompatTextView tvNation;

    public MoreInfoBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Barrier barrier,
        @NonNull FamilyInfoView familyInfoView,
        @NonNull ImageView ivIntro,
        @NonNull ImageView ivLocation,
        @NonNull NetworkImageView ivNationFlag,
        @NonNull JoinGuideBinding emptyGuide,
        @NonNull AppCompatTextView tvIntro,
        @NonNull AppCompatTextView tvNation
    ) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.familyInfoView = familyInfoView;
        this.ivIntro = ivIntro;
        this.ivLocation = ivLocation;
        this.ivNationFlag = ivNationFlag;
        this.emptyGuide = emptyGuide;
        this.tvIntro = tvIntro;
        this.tvNation = tvNation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }

    @NonNull
    public static MoreInfoBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Eight lookups run in field order, so the thrown message names the earliest missing id.
        // For example, if iv_intro is absent, id still holds iv_intro's id at the break, and
        // iv_location onward are not searched.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.family_info_view;
            FamilyInfoView familyInfoView = ViewBindings.findChildViewById(rootView, id);
            if (familyInfoView == null) {
                break missingId;
            }

            id = R.id.iv_intro;
            ImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
            if (ivIntro == null) {
                break missingId;
            }

            id = R.id.iv_location;
            ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.iv_nation_flag;
            NetworkImageView ivNationFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivNationFlag == null) {
                break missingId;
            }

            id = R.id.layout_profile_family_empty_guide;
            // Looked up as a plain View and handed to the nested bind below rather than stored
            // directly.
            View emptyGuide = ViewBindings.findChildViewById(rootView, id);
            if (emptyGuide == null) {
                break missingId;
            }
            // A failure thrown inside this nested bind propagates straight out of this method
            // instead of going through the missingId path. It also happens before tv_intro and
            // tv_nation are checked.
            JoinGuideBinding binding_emptyGuide = JoinGuideBinding.bind(emptyGuide);

            id = R.id.tv_intro;
            AppCompatTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tv_nation;
            AppCompatTextView tvNation = ViewBindings.findChildViewById(rootView, id);
            if (tvNation == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new MoreInfoBinding((ConstraintLayout) rootView, barrier, familyInfoView,
                    ivIntro, ivLocation, ivNationFlag, binding_emptyGuide, tvIntro, tvNation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root for bind. The manual
        // addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_profile_more_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
