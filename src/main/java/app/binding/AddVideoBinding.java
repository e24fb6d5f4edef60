/*
 * Holds typed references to the required children of the add-video screen, found from a root view
 * by the static bind method. bind checks each ID in a fixed order. The two included sub-layouts
 * are wrapped by their own binding classes' bind, so a failure inside either one also ends this
 * bind. The first lookup that returns null stops the search and is reported as a
 * NullPointerException naming that resource. Otherwise every reference goes to the constructor and
 * stays final, and getView returns the root the caller passed in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.youtube.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Implements ViewProvider by exposing root through getView; every field is set once in the
 * constructor and never changes afterwards.
 */
public final class AddVideoBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatButton addVideoButton;
    @NonNull
    public final AddVideoInputBinding addVideoInclude;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final YoutubeGuideBinding manualAddGuide;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView videoListView;
    @NonNull
    public final AppCompatImageView searchCancel;
    @NonNull
    public final AppCompatEditText searchEditText;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final ConstraintLayout searchLayout;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final CommonEmptyErrorView videoListErrorView;

    /**
     * Stores the given references without checking them; bind calls this only after every lookup
     * has returned non-null.
     */
    public AddVideoBinding(@NonNull ConstraintLayout root,
        @NonNull AppCompatButton addVideoButton,
        @NonNull AddVideoInputBinding addVideoInclude, @NonNull ConstraintLayout bottomLayout,
        @NonNull YoutubeGuideBinding manualAddGuide, @NonNull SmartRefreshLayout refreshLayout,
        @NonNull RecyclerView videoListView, @NonNull AppCompatImageView searchCancel,
        @NonNull AppCompatEditText searchEditText, @NonNull AppCompatImageView searchIcon,
        @NonNull ConstraintLayout searchLayout, @NonNull AppCompatTextView titleView,
        @NonNull CommonEmptyErrorView videoListErrorView) {
        this.root = root;
        this.addVideoButton = addVideoButton;
        this.addVideoInclude = addVideoInclude;
        this.bottomLayout = bottomLayout;
        this.manualAddGuide = manualAddGuide;
        this.refreshLayout = refreshLayout;
        this.videoListView = videoListView;
        this.searchCancel = searchCancel;
        this.searchEditText = searchEditText;
        this.searchIcon = searchIcon;
        this.searchLayout = searchLayout;
        this.titleView = titleView;
        this.videoListErrorView = videoListErrorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static AddVideoBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that a break still leaves the failing ID here; for
        // example, if search_icon is absent, id equals R.id.search_icon when the message is built.
        int id;
        // The labeled block works as a forward jump: break missingId skips the return and falls
        // through to the error path after the block. The label shares its name with the String
        // local below, which Java allows because labels live in a separate namespace.
        missingId: {
            id = R.id.add_video_button;
            AppCompatButton addVideoButton = ViewFinder.findView(rootView, id);
            if (addVideoButton == null) {
                break missingId;
            }

            id = R.id.add_video_include;
            View addVideoIncludeView = ViewFinder.findView(rootView, id);
            if (addVideoIncludeView == null) {
                break missingId;
            }
            // Runs the nested bind at once; if the included layout lacks one of its own children,
            // that bind throws, and this method ends with that exception before bottom_cl is
            // checked.
            AddVideoInputBinding addVideoInclude = AddVideoInputBinding.bind(addVideoIncludeView);

            id = R.id.bottom_cl;
            ConstraintLayout bottomLayout = ViewFinder.findView(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.manual_add_guide;
            View manualAddGuideView = ViewFinder.findView(rootView, id);
            if (manualAddGuideView == null) {
                break missingId;
            }
            // As with the input include, any exception from this nested bind propagates out before
            // the later IDs are checked.
            YoutubeGuideBinding manualAddGuide = YoutubeGuideBinding.bind(manualAddGuideView);

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_video_list;
            RecyclerView videoListView = ViewFinder.findView(rootView, id);
            if (videoListView == null) {
                break missingId;
            }

            id = R.id.search_cancel;
            AppCompatImageView searchCancel = ViewFinder.findView(rootView, id);
            if (searchCancel == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            AppCompatEditText searchEditText = ViewFinder.findView(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.search_icon;
            AppCompatImageView searchIcon = ViewFinder.findView(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.search_layout;
            ConstraintLayout searchLayout = ViewFinder.findView(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleView = ViewFinder.findView(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.v_video_list_error;
            CommonEmptyErrorView videoListErrorView = ViewFinder.findView(rootView, id);
            if (videoListErrorView == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The cast requires rootView itself to
            // be a ConstraintLayout; any other root type fails with ClassCastException even when
            // every child was found.
            return new AddVideoBinding((ConstraintLayout) rootView, addVideoButton, addVideoInclude,
                bottomLayout, manualAddGuide, refreshLayout, videoListView, searchCancel,
                searchEditText, searchIcon, searchLayout, titleView, videoListErrorView);
        }
        // Reached only through a break; turns the failing numeric ID into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is named, so a layout missing several views
        // still produces a single message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
