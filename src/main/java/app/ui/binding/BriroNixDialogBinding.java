/*
 * Holds direct references to the seven views of a dialog layout, so callers read fields instead of
 * searching the view tree again. The static bind method is the entry point. It looks up six child
 * views by ID in a fixed order and stops at the first one not found, throwing an exception that
 * names that ID. When all six are found, it casts the given root to ConstraintLayout and passes
 * everything to the constructor, and getView later returns that same root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * 心愿礼物弹窗ViewBinding
 */
public final class BriroNixDialogBinding implements ViewProvider {
    /**
     * The root is not looked up by ID. bind stores the view it was given, so this field and
     * getView refer to the object passed to bind.
     */
    @NonNull
    public final ConstraintLayout root; // 根布局ConstraintLayout

    @NonNull
    public final AppCompatTextView btnFinish; // 完成按钮

    @NonNull
    public final AppCompatTextView btnSend; // 发送按钮

    @NonNull
    public final ConstraintLayout clContent; // 内容区域ConstraintLayout

    @NonNull
    public final RecyclerView rvBriroNix; // 礼物心愿列表RecyclerView

    @NonNull
    public final AppCompatTextView tvTitle; // 标题文本

    @NonNull
    public final AppCompatTextView tvTopDesc; // 顶部描述文本

    /**
     * 构造方法
     * @param root 根布局
     * @param btnFinish 完成按钮
     * @param btnSend 发送按钮
     * @param clContent 内容区域
     * @param rvBriroNix 礼物心愿列表
     * @param tvTitle 标题文本
     * @param tvTopDesc 顶部描述文本
     */
    public BriroNixDialogBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView btnFinish,
            @NonNull AppCompatTextView btnSend, @NonNull ConstraintLayout clContent,
            @NonNull RecyclerView rvBriroNix, @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvTopDesc) {
        this.root = root;
        this.btnFinish = btnFinish;
        this.btnSend = btnSend;
        this.clContent = clContent;
        this.rvBriroNix = rvBriroNix;
        this.tvTitle = tvTitle;
        this.tvTopDesc = tvTopDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root; // 返回根布局
    }

    /**
     * 绑定View，通过ID查找控件并构造绑定对象
     * @param rootView 根View
     * @return ViewBinding对象
     */
    @NonNull
    public static BriroNixDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the return to the throw below. id is
        // reassigned before each search, so on a break it holds the ID that was not found.
        missingId: {
            id = R.id.btn_finish; // 完成按钮ID
            AppCompatTextView btnFinish = ViewFinder.findView(rootView, id);
            if (btnFinish == null) {
                break missingId;
            }

            id = R.id.btn_send; // 发送按钮ID
            AppCompatTextView btnSend = ViewFinder.findView(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.cl_content; // 内容区域ID
            ConstraintLayout clContent = ViewFinder.findView(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            // The list field is found through the rv_gift_wish ID, whose name differs from the
            // field name, so renaming that ID in the layout means changing this line.
            id = R.id.rv_gift_wish; // 礼物心愿列表ID
            RecyclerView rvBriroNix = ViewFinder.findView(rootView, id);
            if (rvBriroNix == null) {
                break missingId;
            }

            id = R.id.tv_title; // 标题文本ID
            AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_top_desc; // 顶部描述文本ID
            AppCompatTextView tvTopDesc = ViewFinder.findView(rootView, id);
            if (tvTopDesc == null) {
                break missingId;
            }

            // This cast runs only after all six children were found. A root of another type would
            // fail here with ClassCastException rather than the missing-view exception.
            return new BriroNixDialogBinding((ConstraintLayout) rootView, btnFinish, btnSend, clContent,
                    rvBriroNix, tvTitle, tvTopDesc);
        }
        // Example: if btn_finish and btn_send are found but cl_content is not, id still holds the
        // cl_content ID and the message names it. The remaining three lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
