/*
 * Builds the player controls layout. inflate creates the view tree from its layout resource and
 * passes it to bind, which resolves twenty-one required children by resource ID and wraps them,
 * with the root, in an immutable holder. The sign-in guide container is not kept as a plain view;
 * it is bound again through GuideSignInBinding, so the holder nests that second binding. Lookups
 * run in a fixed order, and the first null result aborts the whole bind with a
 * NullPointerException naming the missing ID. getView returns the rounded root so callers can
 * attach or display it.
 */
package app.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.weparty.youtube.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;

public final class YoutubePlayerControlsBinding implements ViewProvider {
    /**
     * Root of the inflated tree. bind casts its argument to RoundConstraintLayout, so any other
     * view type ends in ClassCastException, and only after all twenty-one children have been
     * found.
     */
    @NonNull
    public final RoundConstraintLayout root;

    @NonNull
    public final LinearLayoutCompat bottomControls;

    @NonNull
    public final AppCompatTextView curTimeTv;

    @NonNull
    public final AppCompatTextView durationTv;

    /**
     * A nested binding rather than a view. bind finds the container with ID guide_login_cl and
     * passes it to GuideSignInBinding.bind, so the sign-in guide's own children are reached
     * through this object.
     */
    @NonNull
    public final GuideSignInBinding guideLogin;

    @NonNull
    public final WenextSvgaView ivVideo;

    @NonNull
    public final ConstraintLayout loadingCl;

    @NonNull
    public final AppCompatImageView loadingIv;

    @NonNull
    public final AppCompatTextView loadingVideoTv;

    @NonNull
    public final ConstraintLayout playControlsCl;

    @NonNull
    public final AppCompatImageView playIv;

    @NonNull
    public final AppCompatSeekBar playSeekbar;

    @NonNull
    public final ConstraintLayout selectVideoCl;

    @NonNull
    public final ConstraintLayout selectVideoSmallCl;

    @NonNull
    public final AppCompatTextView selectVideoTv;

    @NonNull
    public final AppCompatImageView syncIc;

    /**
     * Typed as plain View, so bind stores whatever view carries v_video_mask without a cast, and
     * any view class is accepted there.
     */
    @NonNull
    public final View vVideoMask;

    @NonNull
    public final AppCompatImageView videoIv;

    @NonNull
    public final AppCompatTextView videoTv;

    /**
     * A ConstraintLayout Group draws nothing itself. Setting its visibility changes the views it
     * references in the layout, so several controls can be shown or hidden through this one field.
     */
    @NonNull
    public final Group visibleGroup;

    @NonNull
    public final AppCompatImageView volumeIc;

    @NonNull
    public final AppCompatSeekBar volumeSeekbar;

    /**
     * Stores the already resolved references exactly as given and does no lookups or checks.
     * Callers other than bind must supply every reference themselves, and the NonNull markers are
     * annotations, not runtime checks.
     */
    public YoutubePlayerControlsBinding(
            @NonNull RoundConstraintLayout rootView,
            @NonNull LinearLayoutCompat bottomControls,
            @NonNull AppCompatTextView curTimeTv,
            @NonNull AppCompatTextView durationTv,
            @NonNull GuideSignInBinding guideLogin,
            @NonNull WenextSvgaView ivVideo,
            @NonNull ConstraintLayout loadingCl,
            @NonNull AppCompatImageView loadingIv,
            @NonNull AppCompatTextView loadingVideoTv,
            @NonNull ConstraintLayout playControlsCl,
            @NonNull AppCompatImageView playIv,
            @NonNull AppCompatSeekBar playSeekbar,
            @NonNull ConstraintLayout selectVideoCl,
            @NonNull ConstraintLayout selectVideoSmallCl,
            @NonNull AppCompatTextView selectVideoTv,
            @NonNull AppCompatImageView syncIc,
            @NonNull View vVideoMask,
            @NonNull AppCompatImageView videoIv,
            @NonNull AppCompatTextView videoTv,
            @NonNull Group visibleGroup,
            @NonNull AppCompatImageView volumeIc,
            @NonNull AppCompatSeekBar volumeSeekbar) {
        this.root = rootView;
        this.bottomControls = bottomControls;
        this.curTimeTv = curTimeTv;
        this.durationTv = durationTv;
        this.guideLogin = guideLogin;
        this.ivVideo = ivVideo;
        this.loadingCl = loadingCl;
        this.loadingIv = loadingIv;
        this.loadingVideoTv = loadingVideoTv;
        this.playControlsCl = playControlsCl;
        this.playIv = playIv;
        this.playSeekbar = playSeekbar;
        this.selectVideoCl = selectVideoCl;
        this.selectVideoSmallCl = selectVideoSmallCl;
        this.selectVideoTv = selectVideoTv;
        this.syncIc = syncIc;
        this.vVideoMask = vVideoMask;
        this.videoIv = videoIv;
        this.videoTv = videoTv;
        this.visibleGroup = visibleGroup;
        this.volumeIc = volumeIc;
        this.volumeSeekbar = volumeSeekbar;
    }

    /**
     * Returns the root field itself, typed as RoundConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RoundConstraintLayout getView() {
        return root;
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null, because it is dereferenced for addView. With a null parent and false, the tree is
     * created without layout parameters taken from a parent.
     */
    @NonNull
    public static YoutubePlayerControlsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false lets parent supply layout parameters while the returned view stays
        // the new root. Attaching here instead would make inflate return parent, and bind would
        // then search and cast the wrong view.
        View root = inflater.inflate(R.layout.layout_youtube_player_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, so a missing child still throws even though the tree
        // has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static YoutubePlayerControlsBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup and is left at the first ID whose lookup returned
        // null, which the error path after the nested checks turns into a name. For example, if
        // everything through play_iv is found but play_seekbar is not, the message names
        // play_seekbar and no later lookup runs.
        int id;
        id = R.id.bottom_controls_ll;
        LinearLayoutCompat bottomControls = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
        if (bottomControls != null) {
            id = R.id.cur_time_tv;
            AppCompatTextView curTimeTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (curTimeTv != null) {
                id = R.id.duration_tv;
                AppCompatTextView durationTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
                if (durationTv != null) {
                    id = R.id.guide_login_cl;
                    // Kept uncast. The view goes straight to GuideSignInBinding.bind, and the
                    // resulting binding, not the view, is what reaches the constructor.
                    View guideLogin = ViewFinder.findView(rootView, id);
                    if (guideLogin != null) {
                        // Runs before the remaining lookups, so the nested binding is built even
                        // if a later child such as iv_video turns out to be missing and the outer
                        // bind then throws.
                        GuideSignInBinding binding_guideLogin = GuideSignInBinding.bind(guideLogin);
                        id = R.id.iv_video;
                        WenextSvgaView ivVideo = (WenextSvgaView) ViewFinder.findView(rootView, id);
                        if (ivVideo != null) {
                            id = R.id.loading_cl;
                            ConstraintLayout loadingCl = (ConstraintLayout) ViewFinder.findView(rootView, id);
                            if (loadingCl != null) {
                                id = R.id.loading_iv;
                                AppCompatImageView loadingIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
                                if (loadingIv != null) {
                                    id = R.id.loading_video_tv;
                                    AppCompatTextView loadingVideoTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
                                    if (loadingVideoTv != null) {
                                        id = R.id.play_controls_cl;
                                        ConstraintLayout playControlsCl = (ConstraintLayout) ViewFinder.findView(rootView, id);
                                        if (playControlsCl != null) {
                                            id = R.id.play_iv;
                                            AppCompatImageView playIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
                                            if (playIv != null) {
                                                id = R.id.play_seekbar;
                                                AppCompatSeekBar playSeekbar = (AppCompatSeekBar) ViewFinder.findView(rootView, id);
                                                if (playSeekbar != null) {
                                                    id = R.id.select_video_cl;
                                                    ConstraintLayout selectVideoCl = (ConstraintLayout) ViewFinder.findView(rootView, id);
                                                    if (selectVideoCl != null) {
                                                        id = R.id.select_video_small_cl;
                                                        ConstraintLayout selectVideoSmallCl = (ConstraintLayout) ViewFinder.findView(rootView, id);
                                                        if (selectVideoSmallCl != null) {
                                                            id = R.id.select_video_tv;
                                                            AppCompatTextView selectVideoTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
                                                            if (selectVideoTv != null) {
                                                                id = R.id.sync_ic;
                                                                AppCompatImageView syncIc = (AppCompatImageView) ViewFinder.findView(rootView, id);
                                                                if (syncIc != null) {
                                                                    id = R.id.v_video_mask;
                                                                    View vVideoMask = ViewFinder.findView(rootView, id);
                                                                    if (vVideoMask != null) {
                                                                        id = R.id.video_iv;
                                                                        AppCompatImageView videoIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
                                                                        if (videoIv != null) {
                                                                            id = R.id.video_tv;
                                                                            AppCompatTextView videoTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
                                                                            if (videoTv != null) {
                                                                                id = R.id.visible_group;
                                                                                Group visibleGroup = (Group) ViewFinder.findView(rootView, id);
                                                                                if (visibleGroup != null) {
                                                                                    id = R.id.volume_ic;
                                                                                    AppCompatImageView volumeIc = (AppCompatImageView) ViewFinder.findView(rootView, id);
                                                                                    if (volumeIc != null) {
                                                                                        id = R.id.volume_seekbar;
                                                                                        AppCompatSeekBar volumeSeekbar = (AppCompatSeekBar) ViewFinder.findView(rootView, id);
                                                                                        if (volumeSeekbar != null) {
                                                                                            // Every lookup succeeded. Each found view was
                                                                                            // already cast to its field type at lookup time, so
                                                                                            // only the root cast remains here.
                                                                                            return new YoutubePlayerControlsBinding((RoundConstraintLayout) rootView, bottomControls, curTimeTv, durationTv, binding_guideLogin, ivVideo, loadingCl, loadingIv, loadingVideoTv, playControlsCl, playIv, playSeekbar, selectVideoCl, selectVideoSmallCl, selectVideoTv, syncIc, vVideoMask, videoIv, videoTv, visibleGroup, volumeIc, volumeSeekbar);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup. getResourceName converts the saved numeric ID to
        // its full resource name for the message. NullPointerException is unchecked, so callers of
        // bind and inflate need no throws clause.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
