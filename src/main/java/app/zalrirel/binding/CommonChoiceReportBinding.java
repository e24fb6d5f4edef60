/*
 * Binds a report view whose choice list is a CommonChoiceListView: a CommonButton, description,
 * list and title under a ConstraintLayout root. The caller inflates the view, and bind fills the
 * fields from it. bind looks the children up in order and throws, naming the first id it cannot
 * find. getView returns the root.
 */
package app.zalrirel.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.choicelist.CommonChoiceListView;
import com.lanlatix.weparty.zalrirel.R;

import app.binding.base.ViewFinder;

public final class CommonChoiceReportBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton btnReport;

    @NonNull
    public final AppCompatTextView desc;

    @NonNull
    public final CommonChoiceListView rvChoice;

    @NonNull
    public final AppCompatTextView title;

    public CommonChoiceReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonButton btnReport, @NonNull AppCompatTextView desc,
            @NonNull CommonChoiceListView rvChoice, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.btnReport = btnReport;
        this.desc = desc;
        this.rvChoice = rvChoice;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static CommonChoiceReportBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so the failure path below reports the right one. For
        // example, if desc is absent the block stops just after btn_report succeeded and the
        // message names desc.
        int id;
        missingId: {
            id = R.id.btn_report;
            CommonButton btnReport = ViewFinder.findView(rootView, id);
            if (btnReport == null) {
                break missingId;
            }

            id = R.id.desc;
            AppCompatTextView desc = ViewFinder.findView(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.rv_choice;
            CommonChoiceListView rvChoice = ViewFinder.findView(rootView, id);
            if (rvChoice == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewFinder.findView(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only with all four children found; the root is cast to ConstraintLayout
            // without a check.
            return new CommonChoiceReportBinding((ConstraintLayout) rootView, btnReport, desc,
                    rvChoice, title);
        }
        // getResourceName turns the stored int id into a readable package:id/name string for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
