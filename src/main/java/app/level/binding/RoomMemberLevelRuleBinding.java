/*
 * Gives typed access to a level rule item: an icon, a ProgressBar and four text views, held under
 * a ConstraintLayout root. inflate builds R.layout.item_room_member_level_rule, adds it to a
 * parent if asked, and hands the root to bind. bind looks up the six children by ID in a fixed
 * order through ViewFinder.findView and stops at the first null, throwing a NullPointerException
 * that names that ID. Once built, the holder's final fields always point at the views found at
 * bind time.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.level.R;

public final class RoomMemberLevelRuleBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView descText;
    @NonNull
    public final AppCompatTextView extraText;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView progressText;
    public RoomMemberLevelRuleBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView icon,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView descText,
            @NonNull AppCompatTextView extraText, @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView progressText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.progressBar = progressBar;
        this.descText = descText;
        this.extraText = extraText;
        this.nameText = nameText;
        this.progressText = progressText;
    }
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootLayout;
    }
    @NonNull
    public static RoomMemberLevelRuleBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that after a failure it holds the ID of the first
        // absent view. For example, if tv_extra is missing, iv_icon, progress_bar and tv_desc have
        // been found, and the message names tv_extra.
        int id;
        id = R.id.iv_icon;
        AppCompatImageView icon = ViewFinder.findView(rootView, id);
        if (icon != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewFinder.findView(rootView, id);
            if (progressBar != null) {
                id = R.id.tv_desc;
                AppCompatTextView descText = ViewFinder.findView(rootView, id);
                if (descText != null) {
                    id = R.id.tv_extra;
                    AppCompatTextView extraText = ViewFinder.findView(rootView, id);
                    if (extraText != null) {
                        id = R.id.tv_name;
                        AppCompatTextView nameText = ViewFinder.findView(rootView, id);
                        if (nameText != null) {
                            id = R.id.tv_progress;
                            AppCompatTextView progressText = ViewFinder.findView(rootView, id);
                            if (progressText != null) {
                                // The last four arguments are all AppCompatTextView, so their
                                // order must match the constructor's descText, extraText,
                                // nameText, progressText or the fields would compile but hold the
                                // wrong views.
                                return new RoomMemberLevelRuleBinding((ConstraintLayout) rootView, icon, progressBar, descText, extraText, nameText, progressText);
                            }

                        }

                    }

                }

            }

        }

        // Only reached when a lookup returned null; the resource name makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static RoomMemberLevelRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching; when attachToParent is true it must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.item_room_member_level_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
