/*
 * Wraps a layout whose ConstraintLayout root holds a NetworkImageView, an ImageView and an
 * AppCompatImageView, which bind looks up in the order id_cp, id_cp_love, iv_bg. The first lookup
 * that yields null stops the search and leads to a NullPointerException naming that id. Otherwise
 * the three views and the cast root go into the final fields.
 */
package couple.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.couple.R;

public final class CoupleIdBinding implements app.binding.base.ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView idCp;

    @NonNull
    public final ImageView idCpLove;

    @NonNull
    public final AppCompatImageView ivBg;

    public CoupleIdBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView idCp,
            @NonNull ImageView idCpLove, @NonNull AppCompatImageView ivBg) {
        this.root = root;
        this.idCp = idCp;
        this.idCpLove = idCpLove;
        this.ivBg = ivBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static CoupleIdBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so a break leaves id pointing at the missing view for the
        // message after the block.
        missingId: {
            id = R.id.id_cp;
            NetworkImageView idCp = app.binding.base.ViewFinder.findView(rootView, id);
            if (idCp == null) {
                break missingId;
            }

            id = R.id.id_cp_love;
            ImageView idCpLove = app.binding.base.ViewFinder.findView(rootView, id);
            if (idCpLove == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView ivBg = app.binding.base.ViewFinder.findView(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            // rootView is cast without a check, so a root of another type throws
            // ClassCastException even after all children are found.
            return new CoupleIdBinding((ConstraintLayout) rootView, idCp, idCpLove, ivBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
