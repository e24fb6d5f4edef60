/*
 * Holds final references to fourteen child views of an income-history row and its ConstraintLayout
 * root, for callers that populate the row directly. inflate creates the row from its layout and
 * calls bind. bind looks each child up by resource id in a fixed nested order and constructs the
 * binding only when none is null. The first null stops the chain, and the exception names that id
 * through the resource name of the value left in id.
 */
package app.binding.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class IncomeHistoryItemBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView balanceText;

    /**
     * cl_reason and cl_source keep the layout id spelling as their names. The constructor and bind
     * use the same names.
     */
    @NonNull
    public final ConstraintLayout cl_reason;

    @NonNull
    public final ConstraintLayout cl_source;

    @NonNull
    public final ImageView diamondIcon;

    @NonNull
    public final AppCompatTextView diamondNumText;

    @NonNull
    public final AppCompatTextView giftCountText;

    /**
     * giftIcon and senderAvatar share the AvatarView type, so the compiler cannot tell them apart
     * in the constructor call. Their positions must match the parameter list.
     */
    @NonNull
    public final AvatarView giftIcon;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final LinearLayoutCompat llSenderGiftInfo;

    @NonNull
    public final AppCompatTextView reasonText;

    @NonNull
    public final AvatarView senderAvatar;

    @NonNull
    public final AppCompatTextView sourceDescText;

    @NonNull
    public final AppCompatTextView timeText;

    /**
     * The parameter list groups views by type rather than following field order. There are six
     * AppCompatTextView, two AvatarView, two View and two ConstraintLayout parameters, so only a
     * careful positional match in bind keeps each view on the right field.
     */
    public IncomeHistoryItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cl_reason, @NonNull ConstraintLayout cl_source,
            @NonNull ImageView diamondIcon, @NonNull AvatarView giftIcon,
            @NonNull AvatarView senderAvatar, @NonNull View line1, @NonNull View line2,
            @NonNull LinearLayoutCompat llSenderGiftInfo, @NonNull AppCompatTextView balanceText,
            @NonNull AppCompatTextView diamondNumText, @NonNull AppCompatTextView giftCountText,
            @NonNull AppCompatTextView reasonText, @NonNull AppCompatTextView sourceDescText,
            @NonNull AppCompatTextView timeText) {
        this.rootView = rootView;
        this.cl_reason = cl_reason;
        this.cl_source = cl_source;
        this.diamondIcon = diamondIcon;
        this.giftIcon = giftIcon;
        this.senderAvatar = senderAvatar;
        this.line1 = line1;
        this.line2 = line2;
        this.llSenderGiftInfo = llSenderGiftInfo;
        this.balanceText = balanceText;
        this.diamondNumText = diamondNumText;
        this.giftCountText = giftCountText;
        this.reasonText = reasonText;
        this.sourceDescText = sourceDescText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static IncomeHistoryItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // Each level runs only if the previous lookup returned a view. Example: with every child
        // present except tv_time, thirteen lookups succeed and the fourteenth reports
        // R.id.tv_time. If cl_source were absent, only two lookups would run.
        id = R.id.cl_reason;
        ConstraintLayout cl_reason = ViewFinder.findView(rootView, id);
        if (cl_reason != null) {
          id = R.id.cl_source;
          ConstraintLayout cl_source = ViewFinder.findView(rootView, id);
          if (cl_source != null) {
            id = R.id.iv_diamond;
            ImageView diamondIcon = ViewFinder.findView(rootView, id);
            if (diamondIcon != null) {
              id = R.id.iv_gift;
              AvatarView giftIcon = ViewFinder.findView(rootView, id);
              if (giftIcon != null) {
                id = R.id.iv_sender_avatar;
                AvatarView senderAvatar = ViewFinder.findView(rootView, id);
                if (senderAvatar != null) {
                  id = R.id.line1;
                  View line1 = ViewFinder.findView(rootView, id);
                  if (line1 != null) {
                    id = R.id.line2;
                    View line2 = ViewFinder.findView(rootView, id);
                    if (line2 != null) {
                      id = R.id.ll_sender_gift_info;
                      LinearLayoutCompat llSenderGiftInfo = ViewFinder.findView(rootView, id);
                      if (llSenderGiftInfo != null) {
                        id = R.id.tv_balance;
                        AppCompatTextView balanceText = ViewFinder.findView(rootView, id);
                        if (balanceText != null) {
                          id = R.id.tv_diamond_num;
                          AppCompatTextView diamondNumText = ViewFinder.findView(rootView, id);
                          if (diamondNumText != null) {
                            id = R.id.tv_gift_count;
                            AppCompatTextView giftCountText = ViewFinder.findView(rootView, id);
                            if (giftCountText != null) {
                              id = R.id.tv_reason;
                              AppCompatTextView reasonText = ViewFinder.findView(rootView, id);
                              if (reasonText != null) {
                                id = R.id.tv_source_desc;
                                AppCompatTextView sourceDescText = ViewFinder.findView(rootView, id);
                                if (sourceDescText != null) {
                                  id = R.id.tv_time;
                                  AppCompatTextView timeText = ViewFinder.findView(rootView, id);
                                  if (timeText != null) {
                                    // Only reached when all fourteen lookups found a view. The
                                    // cast throws if the root is not a ConstraintLayout, even
                                    // though every child exists.
                                    return new IncomeHistoryItemBinding((ConstraintLayout) rootView,
                                      cl_reason, cl_source, diamondIcon, giftIcon, senderAvatar,
                                      line1, line2, llSenderGiftInfo, balanceText, diamondNumText,
                                      giftCountText, reasonText, sourceDescText, timeText);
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
        // id is the constant assigned just before the lookup that failed. getResourceName gives it
        // in package:type/entry form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static IncomeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the row itself, not parent. parent still lends
        // its layout params, and bind receives the row's root.
        View root = inflater.inflate(R.layout.layout_income_history_item, parent, false);
        // parent must be non-null when this flag is true. The row is added before bind, so it
        // stays in parent if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
