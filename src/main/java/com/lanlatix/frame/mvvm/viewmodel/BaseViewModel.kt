/*
 * Gives view models a coroutine scope that is made on first request and cancelled when the
 * ViewModel is cleared. It also has a send helper that writes a value into several LiveData types
 * from any thread. The scope field and the cleared flag are shared: onCleared sets cleared and
 * then closes any scope. getOrCreateScope creates and stores a scope, and closes it at once if
 * cleared is already set, so a scope asked for after clearing comes back cancelled. The many alias
 * functions and properties all forward to send or getOrCreateScope.
 */
package com.lanlatix.frame.mvvm.viewmodel

import android.annotation.SuppressLint
import androidx.annotation.CallSuper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.NonNullLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.util.isMainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.io.Closeable
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * Base ViewModel providing a coroutine scope that is closed when the ViewModel is cleared
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Stays null until getOrCreateScope first runs; onCleared closes whatever is stored here.
     */
    @JvmField
    var scope: CloseableScope? = null
    /**
     * Volatile so that a true written by onCleared is visible to getOrCreateScope on other
     * threads.
     */
    @Volatile
    @JvmField
    var cleared: Boolean = false

    @CallSuper
    public override fun onCleared() {
        // Set before the scope is closed, so any later getOrCreateScope call closes the scope it
        // hands back.
        cleared = true
        super.onCleared()
        // Nothing is closed when no scope was ever requested.
        scope?.let {
            closeQuietly(it)
        }
    }

    /**
     * Closes only Closeable arguments and ignores anything else; an IOException from close is
     * rethrown wrapped in RuntimeException.
     */
    fun closeQuietly(closeable: Any) {
        when (closeable) {
            is Closeable -> {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    throw RuntimeException(e)
                }
            }
            else -> {}
        }
    }

    fun getOrCreateScope(): CoroutineScope {
        // SupervisorJob keeps one failing child coroutine from cancelling its siblings, and the
        // dispatcher from Dispatcher.main() is the default for launches in this scope.
        val scope = this.scope ?: CloseableScope(SupervisorJob() + Dispatcher.main())
            .also { this.scope = it }
        // After clearing, the scope is cancelled before it is returned, so coroutines launched in
        // it are cancelled straight away.
        if (cleared) {
            closeQuietly(scope)
        }
        return scope
    }

    /**
     * 发送数据
     * @receiver 目标 LiveData
     * @param value 数据
     * @param idle 非主线程时为 true 则 postValue，否则切到主线程设置
     */
    @SuppressLint("RestrictedApi")
    fun <T> LiveData<T>.send(
        value: T,
        idle: Boolean = true
    ) {
        // Types are tested in this order: androidx MutableLiveData, the framework's own
        // MutableLiveData, NonNullLiveData, then PendingLiveData. Each branch chooses how to write
        // by thread and by idle.
        if (this is MutableLiveData) {
            // On the main thread the value is set synchronously, so active observers get it before
            // send returns.
            if (isMainThread()) {
                this.value = value
            } else {
                // With idle true, postValue is used, and it keeps only the latest pending value:
                // posting 1 then 2 from a worker thread may deliver only 2. With idle false, each
                // value is set in its own main-thread task, so observers see 1 and then 2.
                if (idle) {
                    postValue(value)
                } else {
                    ArchTaskExecutor.getInstance().executeOnMainThread { this.value = value }
                }
            }
        } else if (this is com.lanlatix.frame.mvvm.livedata.MutableLiveData<T>) {
            // Same thread and idle branching, for the framework's own MutableLiveData.
            if (isMainThread()) {
                this.value = value
            } else {
                if (idle) {
                    postValue(value)
                } else {
                    ArchTaskExecutor.getInstance().executeOnMainThread { this.value = value }
                }
            }
        } else if (this is NonNullLiveData<T>) {
            // Same branching for NonNullLiveData, through its setValue and postValue.
            if (isMainThread()) {
                setValue(value)
            } else {
                if (idle) {
                    postValue(value)
                } else {
                    ArchTaskExecutor.getInstance().executeOnMainThread { setValue(value) }
                }
            }
        } else if (this is PendingLiveData<T>) {
            // Same branching for PendingLiveData.
            if (isMainThread()) {
                setValue(value)
            } else {
                if (idle) {
                    postValue(value)
                } else {
                    ArchTaskExecutor.getInstance().executeOnMainThread { setValue(value) }
                }
            }
        } else {
            // Any other LiveData, such as a read-only one, is rejected with IllegalStateException.
            throw IllegalStateException("emit() only support MutableLiveData/NonNullLiveData/PendingLiveData")
        }
    }

    /**
     * The other names the view models give send (same value and idle arguments).
     */
    fun <T> LiveData<T>.emit(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.emit2(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.emitValue(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.emitEvent(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.sendValue(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.sendMutable(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.setLiveData(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.setLiveValue(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.setValueInternal(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.postLiveData(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.postResult(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.postState(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.postData(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.postValueSafely(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.postOrSetValue(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.postUiIfActive(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.updateValue(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.updateLiveData(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.updateMainValue(value: T, idle: Boolean = true) = send(value, idle)
    fun <T> LiveData<T>.update(value: T, idle: Boolean = true) = send(value, idle)

    /**
     * The function forms of send that the view models call: (liveData, value, idle). Their JVM
     * names differ from the extension forms', which compile to the same signature.
     */
    @JvmName("sendTo")
    fun <T> send(liveData: LiveData<T>, value: T, idle: Boolean = true) = liveData.send(value, idle)
    @JvmName("emitTo")
    fun <T> emit(liveData: LiveData<T>, value: T, idle: Boolean = true) = liveData.send(value, idle)
    @JvmName("emit2To")
    fun <T> emit2(liveData: LiveData<T>, value: T, idle: Boolean = true) = liveData.send(value, idle)
    @JvmName("postResultTo")
    fun <T> postResult(liveData: LiveData<T>, value: T, idle: Boolean = true) = liveData.send(value, idle)
    @JvmName("setLiveDataTo")
    fun <T> setLiveData(liveData: LiveData<T>, value: T, idle: Boolean = true) = liveData.send(value, idle)
    @JvmName("setLiveValueTo")
    fun <T> setLiveValue(liveData: LiveData<T>, value: T, idle: Boolean = true) = liveData.send(value, idle)
    @JvmName("updateValueTo")
    fun <T> updateValue(liveData: LiveData<T>, value: T, idle: Boolean = true) = liveData.send(value, idle)
    @JvmName("postStateTo")
    fun <T> postState(liveData: LiveData<T>, value: T, idle: Boolean = true) = liveData.send(value, idle)
    @JvmName("updateLiveDataTo")
    fun <T> updateLiveData(liveData: LiveData<T>, value: T, idle: Boolean = true) = liveData.send(value, idle)
    @JvmName("postLiveValueTo")
    fun <T> postLiveValue(liveData: LiveData<T>, value: T, idle: Boolean = true) = liveData.send(value, idle)
    /**
     * Extension form of postLiveValue; the function form above has the JVM name postLiveValueTo,
     * so the two do not clash.
     */
    fun <T> LiveData<T>.postLiveValue(value: T, idle: Boolean = true) = send(value, idle)
    @JvmName("sendMutableTo")
    fun <T> sendMutable(liveData: LiveData<T>, value: T, idle: Boolean = true) = liveData.send(value, idle)
    @JvmName("postLiveDataTo")
    fun <T> postLiveData(liveData: LiveData<T>, value: T, idle: Boolean = true) = liveData.send(value, idle)
    @JvmName("postDataTo")
    fun <T> postData(liveData: LiveData<T>, value: T, idle: Boolean = true) = liveData.send(value, idle)

    /**
     * The other names the view models read getOrCreateScope() under.
     */
    val launchScope: CoroutineScope
        get() = getOrCreateScope()

    /**
     * Each of these aliases returns the same stored scope once one exists.
     */
    fun launchScope(): CoroutineScope = getOrCreateScope()
    val vmScope: CoroutineScope
        get() = getOrCreateScope()
    /**
     * The function scope() reads and fills the field scope through getOrCreateScope, so calling it
     * creates the scope when the field is null.
     */
    fun scope(): CoroutineScope = getOrCreateScope()

    fun viewModelScope(): CoroutineScope = getOrCreateScope()

    /**
     * CoroutineScope whose context is cancelled when it is closed.
     */
    class CloseableScope(context: CoroutineContext) : Closeable, CoroutineScope {
        // The context is kept as given; its Job, a SupervisorJob when built by getOrCreateScope,
        // is what close cancels.
        override val coroutineContext: CoroutineContext = context

        // Cancels the context's Job and with it every child coroutine; a context without a Job is
        // left alone, and a second close changes nothing.
        override fun close() {
            coroutineContext.cancel()
        }
    }
}
