/*
 * Seat layout base that reads a scale attribute, builds its DecorDynamicLayers and views, and
 * indexes added decors by the DecorMarker sub-interfaces they implement. addDecorView hands a
 * decor to the layers, records it under the name of each such interface found by walking the class
 * hierarchy, and attaches it if it is enabled and not yet attached. getDecorsOf then returns the
 * decors registered for one interface.
 */
package com.lanlatix.weparty.room.jaldevik

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import com.lanlatix.weparty.room.jaldevik.decor.DecorMarker
import java.util.LinkedList
import java.util.Queue

abstract class BaseSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var jaldeVikInfo: JaldeVikInfo? = null

    var scale: Float = 1F

    var index: MicIndex = MicIndex.OWNER

    private val decorsByApi = hashMapOf<String, MutableSet<DecorMarker>>()

    /**
     * Runs before dynamicLayers is assigned, so a readAttributes override must not touch
     * dynamicLayers.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.BaseSeatView).apply {
            scale = getFloat(R.styleable.BaseSeatView_scale, 1F)
            readAttributes(this)
            recycle()
        }
    }

    open fun readAttributes(typedArray: TypedArray) {
    }

    @CallSuper
    open fun reset() {
        jaldeVikInfo = null
    }

    /**
     * Called from the base constructor, so subclass properties are not yet initialized when
     * createDynamicLayers and initViews run.
     */
    val dynamicLayers = createDynamicLayers()

    init {
        initViews()
    }

    private fun addDecorForApi(name: String, decor: DecorMarker) {
        val decors = decorsByApi[name] ?: hashSetOf<DecorMarker>().also {
            decorsByApi[name] = it
        }
        decors.add(decor)
    }

    fun addDecorView(decorView: DecorBaseView<*>) {
        dynamicLayers.addDecor(decorView)

        // Keeps only interfaces that directly extend DecorMarker. For a decor implementing A,
        // where A extends DecorMarker, the key is A's name, and DecorMarker itself never becomes a
        // key.
        getAllInterfaces(decorView.javaClass)
            .filter { clazz ->
                clazz.interfaces.any { it == DecorMarker::class.java }
            }
            .forEach { deco ->
                addDecorForApi(deco.name, decorView)
            }

        if (decorView.enabled && !decorView.isViewAttached) {
            decorView.attach()
        }
    }

    private fun getAllInterfaces(c: Class<*>): Set<Class<*>> {
        val result: MutableSet<Class<*>> = LinkedHashSet()
        val queue: Queue<Class<*>> = LinkedList()
        queue.add(c)

        while (queue.isNotEmpty()) {
            val next = queue.poll()
            // Only the interfaces declared on each class are collected, not the interfaces those
            // interfaces extend.
            result.addAll(next.interfaces) // 把当前类的 interfaces 全部加入结果中

            val superClazz = next.superclass
            if (superClazz != null && superClazz != Any::class.java) { // Any 中什么也没有，直接忽略
                queue.add(superClazz) // 向上遍历
            }
        }
        return result.toSet()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : DecorMarker> getDecorsOf(decorApiClazz: Class<T>): Set<T>? {
        // Null when nothing was registered under that name.
        return decorsByApi[decorApiClazz.name] as? Set<T>
    }

    abstract fun createDynamicLayers(): DecorDynamicLayers

    abstract fun initViews()

    abstract fun getBaseSize(): Int

    companion object
}
