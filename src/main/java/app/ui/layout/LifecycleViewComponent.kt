package app.ui.layout

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

open class LifecycleViewComponent(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    override fun onCreate() {
        super.onCreate()
        // initData runs before initViews, so views can read data already prepared.
        initData()
        initViews()
    }

    open fun initData() {}

    open fun initViews() {}


}
