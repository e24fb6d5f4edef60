/*
 * Binds the item_level_intro_content layout: a ConstraintLayout root holding two image views,
 * title and content texts, a separator view and a UserSvipLevelView. inflate creates the layout
 * and passes it to bind, which looks up all six children in a fixed order. A binding is returned
 * only when every one is found. The first lookup that returns null stops the chain and produces a
 * NullPointerException that names that view's resource id.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.level.R;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;

public final class LevelIntroContentBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView img;

    @NonNull
    public final AppCompatImageView tag;

    @NonNull
    public final AppCompatTextView content;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final View separator;

    @NonNull
    public final UserSvipLevelView svipLevel;

    public LevelIntroContentBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView img,
            @NonNull AppCompatImageView tag,
            @NonNull AppCompatTextView content,
            @NonNull AppCompatTextView title,
            @NonNull View separator,
            @NonNull UserSvipLevelView svipLevel) {
        this.root = root;
        this.img = img;
        this.tag = tag;
        this.content = content;
        this.title = title;
        this.separator = separator;
        this.svipLevel = svipLevel;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LevelIntroContentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup fall out to one shared error path, and id holds
        // the id tried last.
        missingId:
        {
            id = R.id.iv_img;
            AppCompatImageView img = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (img != null) {
                // Each id is assigned before its lookup. For example, if iv_img and iv_tag are
                // found but tv_content is not, id still equals R.id.tv_content when the break
                // runs, so the message names tv_content.
                id = R.id.iv_tag;
                AppCompatImageView tag = (AppCompatImageView) ViewFinder.findView(rootView, id);
                if (tag != null) {
                    id = R.id.tv_content;
                    AppCompatTextView content = (AppCompatTextView) ViewFinder.findView(rootView, id);
                    if (content != null) {
                        id = R.id.tv_title;
                        AppCompatTextView title = (AppCompatTextView) ViewFinder.findView(rootView, id);
                        if (title != null) {
                            id = R.id.v_separator;
                            // The separator is kept as a plain View, so no cast is applied to it.
                            View separator = ViewFinder.findView(rootView, id);
                            if (separator != null) {
                                id = R.id.v_svip_level;
                                UserSvipLevelView svipLevel = (UserSvipLevelView) ViewFinder.findView(rootView, id);
                                if (svipLevel != null) {
                                    return new LevelIntroContentBinding((ConstraintLayout) rootView, img, tag,
                                            content, title, separator, svipLevel);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name, read from rootView's
        // Resources, for the exception text.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LevelIntroContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still uses parent for layout params, and the view is
        // attached by hand afterwards. parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_level_intro_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
