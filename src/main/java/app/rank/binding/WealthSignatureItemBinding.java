/*
 * Creates or wraps the item layout for a signature reward entry, whose only required child is a
 * network image. inflate builds a view from item_wealth_honor_reward_list_signature and passes it
 * to bind. bind finds niv_signature, casts the root to ConstraintLayout and returns the binding.
 * bind can also be called directly on a view inflated elsewhere.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class WealthSignatureItemBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView signatureImage;

    public WealthSignatureItemBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull NetworkImageView signatureImage) {
        this.rootLayout = rootLayout;
        this.signatureImage = signatureImage;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return rootLayout;
    }

    @NonNull
    public static WealthSignatureItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot set to false, so LayoutInflater can use it to create
        // the root's layout params while the addView call below attaches the view. The returned
        // binding wraps the new root, not the parent.
        View root = inflater.inflate(R.layout.item_wealth_honor_reward_list_signature, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WealthSignatureItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:

        {
            // This is the only lookup, so a failure always names niv_signature. A root that is not
            // a ConstraintLayout fails at the cast that follows.
            id = R.id.niv_signature;
            NetworkImageView signatureImage = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (signatureImage == null) {
                break missingId;
            }

            return new WealthSignatureItemBinding((ConstraintLayout) rootView, signatureImage);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
