package guidebase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import guide.Guide
import guide.GuideManager
import guide.GuideReader

/**
 * A one-time guide by its type key. While an owner is attached it is registered with
 * GuideManager, which shows it (once) by that key; release drops the owner and the guide.
 */
abstract class ChoiceModel : GuideManager.Entry {

    private var owner: LifecycleOwner? = null
    private var guide: Guide? = null

    private val ownerObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            if (this@ChoiceModel.owner === owner) release()
        }
    }

    abstract fun getGuideType(): String

    abstract fun buildGuide(): Guide

    /** Whether GuideManager.hide may take the guide away; dismiss always does. */
    open fun isDismissible(): Boolean = true

    fun getGuideOwner(): LifecycleOwner = checkNotNull(owner) { "guide ${getGuideType()} is not attached" }

    fun attach(owner: LifecycleOwner) {
        release()
        this.owner = owner
        owner.lifecycle.addObserver(ownerObserver)
        GuideManager.register(getGuideType(), this)
    }

    override fun show(label: String?) {
        if (owner == null) return
        val built = guide ?: buildGuide().also { guide = it }
        if (!built.show(label)) return
        built.shownPage?.label?.let { GuideReader.report(it) }
        if (built.shownPage?.showOnce != false) GuideManager.trackShown(getGuideType())
    }

    /** An event named as the guide's type (GuideManager.onEvent) shows it. */
    override fun onEvent(event: String) {
        if (event == getGuideType()) GuideManager.show(event)
    }

    override fun hide() {
        if (isDismissible()) dismiss()
    }

    fun dismiss() {
        guide?.dismiss()
    }

    fun release() {
        dismiss()
        guide = null
        owner?.lifecycle?.removeObserver(ownerObserver)
        owner = null
    }
}
