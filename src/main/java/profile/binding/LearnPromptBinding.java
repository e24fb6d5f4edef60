/*
 * Binds a learn prompt layout: a ConstraintLayout root holding a Button, a background image and a
 * close image. Callers inflate the layout elsewhere and pass its root to bind, which looks up the
 * three children in order and returns a binding whose getView gives back that root.
 */
package profile.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.profile.R;

public final class LearnPromptBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button btnLearn;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivClose;

    public LearnPromptBinding(@NonNull ConstraintLayout root, @NonNull Button btnLearn,
                              @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivClose) {
        this.root = root;
        this.btnLearn = btnLearn;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LearnPromptBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // Checking btn_learn, then iv_bg, then iv_close means id at the break names the first
            // missing one; if only iv_close is absent, the first two lookups pass and the message
            // names iv_close.
            id = R.id.btn_learn;
            Button btnLearn = ViewFinder.findView(rootView, id);
            if (btnLearn == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            return new LearnPromptBinding((ConstraintLayout) rootView, btnLearn, ivBg, ivClose);
        }
        // Reached only after a break, so id is always assigned here; the lookup turns it into a
        // name ending in, for example, id/iv_bg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
