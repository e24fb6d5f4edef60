/*
 * Holds typed references to the guide screen's ScrollView root and its three image-and-text pairs,
 * looked up from a view tree that already exists. The static bind method looks up each child by
 * resource ID in a fixed order and stops at the first one that is absent. Only when all six are
 * present does it build the immutable binding. getView hands back the root for whoever attaches or
 * displays it.
 */
package app.binding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.youtube.R;

import app.binding.base.ViewFinder;

public final class YoutubeGuideBinding implements ViewProvider {
    /**
     * Root of the bound tree. bind casts the view it receives to ScrollView, so a root of any
     * other type fails with ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public final ScrollView root;

    @NonNull
    public final AppCompatImageView guide1Iv;

    @NonNull
    public final AppCompatTextView guide1Tv;

    @NonNull
    public final AppCompatImageView guide2Iv;

    @NonNull
    public final AppCompatTextView guide2Tv;

    @NonNull
    public final AppCompatImageView guide3Iv;

    @NonNull
    public final AppCompatTextView guide3Tv;

    public YoutubeGuideBinding(
            @NonNull ScrollView rootView,
            @NonNull AppCompatImageView guide1Iv,
            @NonNull AppCompatTextView guide1Tv,
            @NonNull AppCompatImageView guide2Iv,
            @NonNull AppCompatTextView guide2Tv,
            @NonNull AppCompatImageView guide3Iv,
            @NonNull AppCompatTextView guide3Tv) {
        this.root = rootView;
        this.guide1Iv = guide1Iv;
        this.guide1Tv = guide1Tv;
        this.guide2Iv = guide2Iv;
        this.guide2Tv = guide2Tv;
        this.guide3Iv = guide3Iv;
        this.guide3Tv = guide3Tv;
    }

    @Override
    @NonNull
    public ScrollView getView() {
        return root;
    }

    @NonNull
    public static YoutubeGuideBinding bind(@NonNull View rootView) {
        // id always holds the last ID tried, so when a lookup returns null the error below names
        // exactly that view. For example, if guide_1_iv is found but guide_1_tv is not, the
        // message reports guide_1_tv and nothing after it is searched.
        int id;
        id = R.id.guide_1_iv;
        AppCompatImageView guide1Iv = (AppCompatImageView) ViewFinder.findView(rootView, id);
        if (guide1Iv != null) {
            id = R.id.guide_1_tv;
            AppCompatTextView guide1Tv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (guide1Tv != null) {
                id = R.id.guide_2_iv;
                AppCompatImageView guide2Iv = (AppCompatImageView) ViewFinder.findView(rootView, id);
                if (guide2Iv != null) {
                    id = R.id.guide_2_tv;
                    AppCompatTextView guide2Tv = (AppCompatTextView) ViewFinder.findView(rootView, id);
                    if (guide2Tv != null) {
                        id = R.id.guide_3_iv;
                        AppCompatImageView guide3Iv = (AppCompatImageView) ViewFinder.findView(rootView, id);
                        if (guide3Iv != null) {
                            id = R.id.guide_3_tv;
                            AppCompatTextView guide3Tv = (AppCompatTextView) ViewFinder.findView(rootView, id);
                            if (guide3Tv != null) {
                                return new YoutubeGuideBinding((ScrollView) rootView, guide1Iv, guide1Tv, guide2Iv, guide2Tv, guide3Iv, guide3Tv);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the saved numeric ID
        // into its full package, type and name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
