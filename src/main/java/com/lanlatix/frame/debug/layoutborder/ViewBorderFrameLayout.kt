/*
 * On every layout pass, walks this layout's view tree and either puts a BorderDrawable layer over
 * each background or strips those layers again, depending on DebugSwitch.enabled. Adding borders
 * recurses only through ViewGroups and stops below any FloatMarker, while removal visits every
 * view. Because the check runs in onLayout, toggling the switch takes effect at the next layout.
 */
package com.lanlatix.frame.debug.layoutborder

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.border.BorderDrawable
import app.border.DebugSwitch
import app.border.skip.FloatMarker
import com.lanlatix.frame.debug.R

/**
 * @Description: Adds borders to all views while the debug switch is on, removes them otherwise
 */
public class ViewBorderFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Every instance carries the same resource id, whether inflated or created in code.
        id = R.id.kit_view_border_id
    }

    /**
     * Remove borders from a view and all of its descendants
     */
    private fun applyBorderLayers(root: View) {
        // The parent is handled before its children, depth first.
        removeBorderLayers(root)
        if (root is ViewGroup) {
            val childNum = root.childCount
            if (childNum > 0) {
                for (i in 0 until childNum) {
                    applyBorderLayers(root.getChildAt(i))
                }
            }
        }
    }

    /**
     * Remove Border
     */
    private fun removeBorderLayers(root: View) {
        // Views with no background, or with a background that is not a LayerDrawable, are left
        // untouched.
        if (root.background == null) {
            return
        }
        val rootDrawable = root.background
        if (rootDrawable !is LayerDrawable) {
            return
        }

        val rootLayers = arrayListOf<Drawable>()
        val layerNum = rootDrawable.numberOfLayers

        for (i in 0  until layerNum) {
            val layer = rootDrawable.getDrawable(i)
            if (layer is BorderDrawable) {
                continue
            }
            rootLayers.add(layer!!)
        }

        // A background with no border layers is kept as it is; for example layers [bg, border]
        // give 2 layers but 1 kept, so a new LayerDrawable of [bg] replaces it.
        if (rootLayers.size == layerNum) {
            return
        }
        // A LayerDrawable background holding border layers is replaced by a new one holding its
        // non-border layers in their original order.
        val newLayerDrawable = LayerDrawable(rootLayers.toTypedArray())
        root.background = newLayerDrawable
    }

    /**
     * Add a border to a view
     */
    private fun addBorderLayer(view: View) {
        // TextureView is skipped, and any other view whose background cannot be set is covered by
        // the catch below.
        if (view is TextureView) {
            return
        }
        val targetDrawable = view.background
        // An existing border layer ends the method, so repeated layout passes never stack several
        // borders on one view.
        if (targetDrawable is LayerDrawable) {
            val targetLayerNum = targetDrawable.numberOfLayers
            for (i in 0 until targetLayerNum) {
                val layer = targetDrawable.getDrawable(i)
                if (layer is BorderDrawable) {
                    return
                }
            }
        }

        // The current background, possibly null, becomes the bottom layer and the border draws
        // above it.
        val newDrawables = arrayOf(
            targetDrawable,
            BorderDrawable(view)
        )
        val newLayerDrawable = LayerDrawable(newDrawables)
        // If setting the background throws, the view keeps its old background.
        try {
            view.background = newLayerDrawable
        } catch (e: UnsupportedOperationException) {
            // ignored
        }

    }

    private fun addBorderLayersRecursively(root: ViewGroup) {
        addBorderLayer(root)
        // A FloatMarker group gets its own border, but its descendants are not visited; leaf views
        // that are not ViewGroups never get one here.
        if (root !is FloatMarker && root.childCount > 0) {
            for (i in 0 until root.childCount) {
                (root.getChildAt(i) as? ViewGroup)?.let {
                    addBorderLayersRecursively(it)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The switch is read on each layout pass, not cached.
        if (DebugSwitch.enabled) {
            addBorderLayersRecursively(this)
        } else {
            applyBorderLayers(this)
        }
    }
}
