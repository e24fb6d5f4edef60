/*
 * Binds the activity_edit_announcement layout's root and four required children into public final
 * fields. inflate creates the layout and passes its root to bind. bind looks the children up by id
 * and throws a NullPointerException naming the first id it cannot find. Otherwise it builds the
 * binding with the root cast to ConstraintLayout.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.message.R;

public final class EditAnnouncementBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EditText announcementEdit;

    @NonNull
    public final AppCompatImageView backIv;

    @NonNull
    public final TextView btnFinish;

    @NonNull
    public final AppCompatTextView titleTv;

    public EditAnnouncementBinding(@NonNull ConstraintLayout root, @NonNull EditText announcementEdit,
            @NonNull AppCompatImageView backIv, @NonNull TextView btnFinish, @NonNull AppCompatTextView titleTv) {
        this.root = root;
        this.announcementEdit = announcementEdit;
        this.backIv = backIv;
        this.btnFinish = btnFinish;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static EditAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated without attaching and is added by hand when attachToParent is true.
        // That case needs a non-null parent, as addView is called on it.
        View root = inflater.inflate(R.layout.activity_edit_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditAnnouncementBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the missing view. The four lookups
        // run in alphabetical id order, so the earliest missing one is reported.
        missingId: {
            id = R.id.announcement_edit;
            EditText announcementEdit = (EditText) ViewFinder.findView(rootView, id);
            if (announcementEdit == null) {
                break missingId;
            }

            id = R.id.back_iv;
            AppCompatImageView backIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.btn_finish;
            TextView btnFinish = (TextView) ViewFinder.findView(rootView, id);
            if (btnFinish == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Casting rootView to ConstraintLayout throws ClassCastException if the layout root
            // has another type.
            return new EditAnnouncementBinding((ConstraintLayout) rootView, announcementEdit, backIv, btnFinish,
                    titleTv);
        }
        // Example: if only btn_finish is missing, the first two lookups pass and id stays
        // R.id.btn_finish. Its full resource name then ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
