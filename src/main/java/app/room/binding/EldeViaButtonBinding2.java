/*
 * Binds the text, background image and circular progress views of the mic grab button layout into
 * typed fields. inflate puts the layout's views into the given parent and then binds that parent,
 * so the parent becomes the root. bind looks up the three children in order and throws on the
 * first one that is missing, naming its resource id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.commonui.widget.progress.CircleProgressBar;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class EldeViaButtonBinding2 implements ViewProvider {
    @NonNull
    public final View root;
    @NonNull
    public final WenextTextView text;
    @NonNull
    public final AppCompatImageView bgIcon;
    @NonNull
    public final CircleProgressBar progress;

    public EldeViaButtonBinding2(@NonNull View root, @NonNull WenextTextView text, @NonNull AppCompatImageView bgIcon, @NonNull CircleProgressBar progress) {
        this.root = root;
        this.text = text;
        this.bgIcon = bgIcon;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }

    @NonNull
    public static EldeViaButtonBinding2 bind(@NonNull View rootView) {
        int viewId;
        // viewId tracks the id being looked up, so a break leaves it on the missing view. If
        // tv_text is found but v_bg is not, the exception names v_bg and v_progress is never
        // checked.
        missingId: {
            viewId = R.id.tv_text;
            WenextTextView text = (WenextTextView) ViewFinder.findView(rootView, viewId);
            if (text == null) break missingId;

            viewId = R.id.v_bg;
            AppCompatImageView bgIcon = (AppCompatImageView) ViewFinder.findView(rootView, viewId);
            if (bgIcon == null) break missingId;

            viewId = R.id.v_progress;
            CircleProgressBar progress = (CircleProgressBar) ViewFinder.findView(rootView, viewId);
            if (progress == null) break missingId;

            return new EldeViaButtonBinding2(rootView, text, bgIcon, progress);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static EldeViaButtonBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejected up front because the layout is inflated straight into the parent, and the
        // parent is also what bind searches and stores as root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent. bind(parent) then resolves
        // the children from the parent, so getView returns the caller's container and not a
        // separate view.
        inflater.inflate(R.layout.view_mic_grab_button, parent);
        return bind(parent);
    }

}
