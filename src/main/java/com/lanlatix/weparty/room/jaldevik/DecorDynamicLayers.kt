/*
 * Lazily adds decor child views to a seat view, keeping them in the stacking order given by
 * layersDefine. Decors are registered by view id through addDecor. getView reuses an existing view
 * with that id, or builds one from its decor and sizes it from the seat view. It inserts the new
 * view at the index findInsertIndex computes from the nearest layer neighbours already present.
 * safeAddView defers this to a posted task and skips it once the seat view's lifecycle is invalid.
 * It logs and reports failures instead of throwing them to the caller.
 */
package com.lanlatix.weparty.room.jaldevik

import android.util.SparseIntArray
import android.view.View
import androidx.annotation.IdRes
import activity.isLifecycleValid
import activity.postSafely
import app.log.Logger3
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView

/**
 * 麦位动态Decor布局管理
 */
class DecorDynamicLayers (val seatView: BaseSeatView, val layersDefine: IntArray) {

    companion object {
        private const val TAG = "tag_dynamic_layout"
    }

    /** 已注册的Decor, key为Decor的viewId */
    val decors = HashMap<Int, DecorBaseView<*>>()

    /**
     * id在layersDefine中的下标缓存，用于计算新添加的view放置的下标
     */
    val idIndexMap = SparseIntArray()

    fun addDecor(decor: DecorBaseView<*>) {
        decors[decor.getViewId()] = decor
    }

    @Throws(DynamicLayerDecorNotFound::class)
    fun <V : View> getView(@IdRes id: Int, onViewAdded: (V) -> Unit): V {
        val view = findViewOrNull<V>(id)
        if (view != null) {
            return view
        }
        // A decor must be registered through addDecor before its id is requested, otherwise this
        // throws.
        val decor = decors[id] ?: throw DynamicLayerDecorNotFound("${seatView.resources.getResourceName(id)}")
        decor.slot = seatView.getBaseSize()
        decor.scale = seatView.scale
        val result = decor.createView(seatView.context)
        result.id = id
        seatView.addView(result, findInsertIndex(id), decor.createLayoutParams())
        // Runs only when the view is newly created, after it is inserted and before it is
        // returned.
        onViewAdded(result as V)
        return result
    }

    fun <T : View>findViewOrNull(@IdRes id: Int): T? {
        return if (id == View.NO_ID) null else seatView.findViewById(id)
    }

    /**
     * Searches outward from the id's layer, checking one earlier slot, then one later slot,
     * widening by one each round. An earlier hit wins at equal distance. Example: layersDefine is
     * A,B,C,D and id is C. If B is missing and D is child 4, the result is 4, so C lands before D.
     * If B is child 1, the result is 2. If nothing is found on either side, -1 is returned and the
     * view is appended.
     */
    fun findInsertIndex(@IdRes id: Int): Int {
        val index = getLayerIndex(id)
        var preOffset = 1
        var nextOffset = 1

        var insertLayoutIndex = -1

        // 从当前布局的前后开始,前后检测是否有间隔的布局被设置; 若当前布局前后都没有View,则不传递insertIndex,因为默认取值为-1,见[ViewGroup.addViewInner]
        while (true) {
            val preInsertIndex = index - preOffset
            var nextInsertIndex = index + nextOffset
            if (preInsertIndex < 0 && nextInsertIndex >= layersDefine.size) {
                break
            }
            if (preInsertIndex >= 0) {
                val existedView = findViewOrNull<View>(layersDefine[preInsertIndex])
                if (existedView != null) {
                    // findViewById also finds deeper descendants; if the found view is not a
                    // direct child, -1 makes the new view append at the end.
                    insertLayoutIndex = seatView.indexOfChild(existedView).let { if (it != -1) it + 1 else -1 }
                    break
                } else {
                    preOffset++
                }
            }
            if (nextInsertIndex < layersDefine.size) {
                val existedView = findViewOrNull<View>(layersDefine[nextInsertIndex])
                if (existedView != null) {
                    insertLayoutIndex = seatView.indexOfChild(existedView)
                    break
                } else {
                    nextOffset++
                }
            }
        }

        return insertLayoutIndex
    }

    /**
     * 通过id寻找它在定义中的下标
     */
    fun getLayerIndex(@IdRes id: Int): Int {
        // Filled once, on first use, so the content of layersDefine is read only at that time. If
        // an id appears twice, its later index overwrites the earlier one.
        if (idIndexMap.size() == 0) {
            // 填充idIndexMap
            layersDefine.forEachIndexed { index, i ->
                idIndexMap.put(i, index)
            }
        }
        // Ids not listed in layersDefine map to -1.
        return idIndexMap.get(id, -1)
    }

    fun reportError(@IdRes id: Int, method: String, e: Exception) {
        val msg = "$method, id:${seatView.resources.getResourceName(id)}, baseView.isAttachedToWindow: ${seatView.isAttachedToWindow}, baseView.parent: ${seatView.parent}"
        Logger3.e(TAG, msg, e)
        DecorDynamicLayerEvent(DecorDynamicLayerEvent.Action.ADD_VIEW).apply {
            errorParam.setValue(e.message)
            messageParam.setValue(msg)
        }.report()
    }

    /**
     * onViewAdded fires only when a view is newly created. addAfter fires for both new and
     * existing views.
     */
    fun <V : View> safeAddView(@IdRes id: Int, onViewAdded: (V) -> Unit, addAfter: (V) -> Unit) {
        seatView.postSafely {
            if (!seatView.isLifecycleValid) {
                // 若容器已从窗口分离掉, 则不再需要添加View
                Logger3.w(TAG, "safeAddView return, for $seatView's lifecycle is invalid")
                return@postSafely
            }
            try {
                val view = getView<V>(id) { onViewAdded(it) }
                addAfter(view)
            } catch (e: Exception) {
                // Exceptions stop here and are logged and reported, so callers of safeAddView
                // never see the failure.
                reportError(id, "getViewInner", e)
                Logger3.e(TAG, "getViewInner fail, for ${e.message}", e)
            }
        }
    }
}
