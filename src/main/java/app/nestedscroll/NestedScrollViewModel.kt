/*
 * Passes a nested-scroll child RecyclerView or View to observers. Each dispatch method hands its
 * argument to `send` on its own LiveData, which stays read-only to outside code.
 */
package app.nestedscroll

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

class NestedScrollViewModel : BaseViewModel() {

    val childRecyclerViewLiveData: LiveData<RecyclerView> = MutableLiveData()

    fun dispatchChildRecyclerView(childRecyclerView: RecyclerView) {
        childRecyclerViewLiveData.send(childRecyclerView)
    }

    val childViewLiveData: LiveData<View> = MutableLiveData()

    fun dispatchChildView(view: View) {
        childViewLiveData.send(view)
    }
}
