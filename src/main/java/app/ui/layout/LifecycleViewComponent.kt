package app.ui.layout

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

open class LifecycleViewComponent(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    override fun onCreate() {
        super.onCreate()
        // initData runs before initViews, so views can read data already prepared.
        initData()
        initViews()
        observeViewModel()
    }

    open fun initData() {}

    open fun initViews() {}

    // Runs after initViews, so observers find the views set up.
    open fun observeViewModel() {}

    // The fragment's context when the owner is a fragment, else the host activity.
    val attachedContext: Context?
        get() = fragment?.context ?: hostActivity


}
