/*
 * Lazily attaches one coroutine scope per View, stored in the view's tag under a resource id and
 * running on the main dispatcher. Later reads reuse the tagged scope. On the first detach, a
 * listener cancels the scope, clears the tag and unregisters itself, so the next read builds a
 * fresh scope.
 */
package view.scope

import android.util.Log
import android.view.View
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

private val KEY_VIEW_SCOPE = R.id.view_scope

internal fun getViewScopeKey() = KEY_VIEW_SCOPE

val View.viewScope: CoroutineScope
    get() {
        val tempScope = getTag(KEY_VIEW_SCOPE)
        if (tempScope != null) {
            if (tempScope is CoroutineScope) {
                return tempScope
            } else {
                // A tag value that is not a scope is logged, then overwritten below.
                Log.e("ViewScope", "check why the value of KEY_VIEW_SCOPE is ${tempScope::class.java.name}")
            }
        }
        // SupervisorJob stops one failing child from cancelling its siblings.
        val newScope = ContextScope(SupervisorJob() + Dispatcher.main())
        setTag(KEY_VIEW_SCOPE, newScope)
        // A view that never attaches never detaches, so this scope is never cancelled.
        if (!isAttachedToWindow) {
            Log.w("ViewScope", "Creating a CoroutineScope before ${this::class.java.name} attaches to a window. Coroutine jobs won't be canceled if the view has never been attached to a window.")
        }
        // view detach 时移除监听、清除 tag 并取消 viewScope
        addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) = Unit
                override fun onViewDetachedFromWindow(view: View) {
                    removeOnAttachStateChangeListener(this)
                    setTag(getViewScopeKey(), null)
                    newScope.close()
                }
            }
        )
        // Each new scope is cancelled at most once, because the listener removes itself first.
        return newScope
    }

/**
 * The function form callers use for viewScope: the view's scope, cancelled when it detaches.
 */
fun View.getOrCreateViewScope(): CoroutineScope = viewScope
