/*
 * Binds the five required child views of a user item layout (avatar, name text, public button, sex
 * icon and its container) to final fields, failing with a NullPointerException that names the
 * first missing ID. Unlike the match binding there is no inflate method, so callers inflate the
 * layout themselves and pass its root to bind. That root must be a ConstraintLayout because of the
 * cast before construction.
 */
package app.call.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.call.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class CallUserItemBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatar;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView publicButton;

    @NonNull
    public final AppCompatImageView sexIcon;

    @NonNull
    public final ConstraintLayout sexLayout;

    public CallUserItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView avatar,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView publicButton, @NonNull AppCompatImageView sexIcon,
            @NonNull ConstraintLayout sexLayout) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.publicButton = publicButton;
        this.sexIcon = sexIcon;
        this.sexLayout = sexLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Looks up views in a fixed order and breaks out of the labelled block at the first null, so
     * on failure id holds the ID that failed. If all five resolve, the root is cast to
     * ConstraintLayout, which throws ClassCastException for any other root type.
     */
    @NonNull
    public static CallUserItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatar_iv;
            NetworkImageView avatar = ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.name_tv;
            AppCompatTextView nameText = ViewFinder.findView(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.public_btn;
            AppCompatTextView publicButton = ViewFinder.findView(rootView, id);
            if (publicButton == null) {
                break missingId;
            }

            id = R.id.sex_iv;
            AppCompatImageView sexIcon = ViewFinder.findView(rootView, id);
            if (sexIcon == null) {
                break missingId;
            }

            id = R.id.sex_layout;
            ConstraintLayout sexLayout = ViewFinder.findView(rootView, id);
            if (sexLayout == null) {
                break missingId;
            }

            return new CallUserItemBinding((ConstraintLayout) rootView, avatar, nameText,
                    publicButton, sexIcon, sexLayout);
        }
        // Only reached after a break; the resource name makes the message readable where the raw
        // integer ID would not be.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
