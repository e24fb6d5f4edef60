/*
 * Wraps a title tab item: a FrameLayout root holding a marquee text view for the title. inflate
 * creates the view from the item layout, and bind locates the text view. bind throws with the
 * view's resource name if it is absent.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.level.R;

public final class TitleTabItemBinding implements ViewProvider {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AutoMarqueeTextView tvTitle;

    public TitleTabItemBinding(@NonNull FrameLayout rootView,
            @NonNull AutoMarqueeTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getView() {
        return rootView;
    }

    @NonNull
    public static TitleTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; attachment is decided by the flag below, and
        // attaching calls addView on parent.
        View root = inflater.inflate(R.layout.item_level_title_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleTabItemBinding bind(@NonNull View rootView) {
        int id;
        // The only exit from this block other than the return is the break, taken when the title
        // view is missing.
        missingId: {
            id = R.id.tv_title;
            AutoMarqueeTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a FrameLayout; another root type fails this cast.
            return new TitleTabItemBinding((FrameLayout) rootView, tvTitle);
        }
        // id was set before the lookup, so it names the title view when the lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
