/*
 * Binds a report view with an image choice list: a CommonButton, a CommonImageChoiceListView and a
 * title text under a ConstraintLayout root. Unlike the other report bindings it has no description
 * view, so bind checks three ids, btn_report, rv_choice and tv_title. It throws, naming the first
 * one missing. getView returns the root.
 */
package app.zalrirel.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.choicelist.CommonImageChoiceListView;
import com.lanlatix.weparty.zalrirel.R;

import app.binding.base.ViewFinder;

public final class CommonImageChoiceReportBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton btnReport;

    @NonNull
    public final CommonImageChoiceListView rvChoice;

    @NonNull
    public final AppCompatTextView tvTitle;

    public CommonImageChoiceReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonButton btnReport, @NonNull CommonImageChoiceListView rvChoice,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnReport = btnReport;
        this.rvChoice = rvChoice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static CommonImageChoiceReportBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; after a break it identifies the missing view,
        // for example R.id.tv_title when only the title is absent.
        int id;
        missingId: {
            id = R.id.btn_report;
            CommonButton btnReport = ViewFinder.findView(rootView, id);
            if (btnReport == null) {
                break missingId;
            }

            id = R.id.rv_choice;
            CommonImageChoiceListView rvChoice = ViewFinder.findView(rootView, id);
            if (rvChoice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All three children were found; the unchecked cast needs the root to be a
            // ConstraintLayout.
            return new CommonImageChoiceReportBinding((ConstraintLayout) rootView, btnReport,
                    rvChoice, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
