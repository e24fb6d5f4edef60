/*
 * Binds a report view made of a CommonButton, description and title texts, and a
 * ChatChoiceListView under a ConstraintLayout root. Callers pass an already inflated view to bind,
 * which looks up the four children by id and throws, naming the first one missing. getView returns
 * the root.
 */
package app.zalrirel.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.zalrirel.R;
import com.lanlatix.weparty.zalrirel.widget.ChatChoiceListView;

import app.binding.base.ViewFinder;

public final class ChatReportBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton btnReport;

    @NonNull
    public final AppCompatTextView desc;

    @NonNull
    public final ChatChoiceListView rvChoice;

    @NonNull
    public final AppCompatTextView title;

    public ChatReportBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnReport,
            @NonNull AppCompatTextView desc, @NonNull ChatChoiceListView rvChoice,
            @NonNull AppCompatTextView title) {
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
    public static ChatReportBinding bind(@NonNull View rootView) {
        // The order is btn_report, desc, rv_choice, title. A null result for any of them jumps
        // past the return with id still holding that view's id, so later ids are never looked up.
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
            ChatChoiceListView rvChoice = ViewFinder.findView(rootView, id);
            if (rvChoice == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewFinder.findView(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast is unchecked, so a root of another layout type throws ClassCastException
            // here.
            return new ChatReportBinding((ConstraintLayout) rootView, btnReport, desc, rvChoice,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the resource name, for example one ending in
        // id/rv_choice when that list view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
