/*
 * Gives typed access to the views of the activity_upload_report_evidence screen. inflate builds
 * the tree and passes its root to bind. bind finds the complete button, a divider, two upload
 * views with their title texts, and the top bar by ID. All are stored with the root in final
 * fields, so callers can use them without searching the tree. Construction succeeds only when all
 * seven children are found; otherwise it throws and names the first one missing.
 */
package app.zalrirel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.commonui.widget.upload.UploadFileAddView;
import com.lanlatix.weparty.zalrirel.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ActivityUploadReportEvidenceBinding implements ViewProvider {
    @NonNull
    public final CommonButton completeButton;
    @NonNull
    public final View divider;
    @NonNull
    public final UploadFileAddView evidencePictures;
    @NonNull
    public final UploadFileAddView evidenceVideos;
    @NonNull
    public final AppCompatTextView pictureEvidenceTitle;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CommonTopBar topBar;
    @NonNull
    public final AppCompatTextView videoEvidenceTitle;

    /**
     * The parameters come in pairs of the same type: evidencePictures and evidenceVideos are both
     * UploadFileAddView, and pictureEvidenceTitle and videoEvidenceTitle are both
     * AppCompatTextView. A swapped argument here or in bind would compile and silently bind the
     * wrong view.
     */
    public ActivityUploadReportEvidenceBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton completeButton, @NonNull View divider, @NonNull UploadFileAddView evidencePictures, @NonNull UploadFileAddView evidenceVideos, @NonNull AppCompatTextView pictureEvidenceTitle, @NonNull CommonTopBar topBar, @NonNull AppCompatTextView videoEvidenceTitle) {
        this.rootView = rootView;
        this.completeButton = completeButton;
        this.divider = divider;
        this.evidencePictures = evidencePictures;
        this.evidenceVideos = evidenceVideos;
        this.pictureEvidenceTitle = pictureEvidenceTitle;
        this.topBar = topBar;
        this.videoEvidenceTitle = videoEvidenceTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityUploadReportEvidenceBinding bind(@NonNull View view) {
        // id is set before each lookup. For example, if complete_btn and divide_space are found
        // but evidence_pictures is not, id ends as evidence_pictures, which the exception names,
        // and the remaining four lookups are skipped.
        int id = R.id.complete_btn;
        CommonButton completeButton = (CommonButton) ViewFinder.findView(view, R.id.complete_btn);
        if (completeButton != null) {
            id = R.id.divide_space;
            // The divider is not cast, so divide_space may be any view type.
            View divider = ViewFinder.findView(view, R.id.divide_space);
            if (divider != null) {
                id = R.id.evidence_pictures;
                UploadFileAddView evidencePictures = (UploadFileAddView) ViewFinder.findView(view, R.id.evidence_pictures);
                if (evidencePictures != null) {
                    id = R.id.evidence_videos;
                    UploadFileAddView evidenceVideos = (UploadFileAddView) ViewFinder.findView(view, R.id.evidence_videos);
                    if (evidenceVideos != null) {
                        id = R.id.picture_evidence_title;
                        AppCompatTextView pictureEvidenceTitle = (AppCompatTextView) ViewFinder.findView(view, R.id.picture_evidence_title);
                        if (pictureEvidenceTitle != null) {
                            id = R.id.top_bar;
                            CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(view, R.id.top_bar);
                            if (topBar != null) {
                                id = R.id.video_evidence_title;
                                AppCompatTextView videoEvidenceTitle = (AppCompatTextView) ViewFinder.findView(view, R.id.video_evidence_title);
                                if (videoEvidenceTitle != null) {
                                    // Reached only when all seven lookups succeeded; the root must
                                    // be a ConstraintLayout or this cast throws.
                                    return new ActivityUploadReportEvidenceBinding((ConstraintLayout) view, completeButton, divider, evidencePictures, evidenceVideos, pictureEvidenceTitle, topBar, videoEvidenceTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityUploadReportEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the inflater has no container to resolve the root's
        // layout attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUploadReportEvidenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater itself; a true attachToParent adds it to
        // parent here, which needs parent to be non-null.
        View view = inflater.inflate(R.layout.activity_upload_report_evidence, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
