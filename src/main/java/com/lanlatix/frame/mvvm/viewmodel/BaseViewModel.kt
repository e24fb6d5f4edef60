package com.lanlatix.frame.mvvm.viewmodel

import android.annotation.SuppressLint
import androidx.annotation.CallSuper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.NonNullLiveData
import com.lanlatix.frame.mvvm.livedata.PublishData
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

    @JvmField
    var scope: CloseableScope? = null
    /**
     * Volatile so a scope created on another thread after onCleared still sees the flag and is
     * closed at once.
     */
    @Volatile
    @JvmField
    var cleared: Boolean = false

    @CallSuper
    public override fun onCleared() {
        // Set before closing, so a getOrCreateScope call racing with clear closes the scope it
        // creates.
        cleared = true
        super.onCleared()
        scope?.let {
            closeQuietly(it)
        }
    }

    /**
     * Only Closeable values are closed and anything else is ignored; an IOException from close is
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

    /**
     * Creates one scope on first use, then reuses it. SupervisorJob keeps one failing child from
     * cancelling its siblings. After clear, the scope returned is already cancelled, so nothing
     * launched in it runs.
     */
    fun getOrCreateScope(): CoroutineScope {
        val scope = this.scope ?: CloseableScope(SupervisorJob() + Dispatcher.main())
            .also { this.scope = it }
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
        // All four branches follow one rule. On the main thread the value is set synchronously.
        // Off it, idle posts the value; otherwise every value is queued to be set on the main
        // thread.
        if (this is MutableLiveData) {
            if (isMainThread()) {
                this.value = value
            } else {
                if (idle) {
                    postValue(value)
                } else {
                    ArchTaskExecutor.getInstance().executeOnMainThread { this.value = value }
                }
            }
        } else if (this is com.lanlatix.frame.mvvm.livedata.MutableLiveData<T>) {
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
            if (isMainThread()) {
                setValue(value)
            } else {
                if (idle) {
                    postValue(value)
                } else {
                    ArchTaskExecutor.getInstance().executeOnMainThread { setValue(value) }
                }
            }
        } else if (this is PublishData<T>) {
            if (isMainThread()) {
                this.value = value
            } else {
                if (idle) {
                    postValue(value)
                } else {
                    ArchTaskExecutor.getInstance().executeOnMainThread { this.value = value }
                }
            }
        } else {
            // Any other LiveData type is rejected here, including read-only ones.
            throw IllegalStateException("emit() only support MutableLiveData/NonNullLiveData/PublishData")
        }
    }

    /**
     * CoroutineScope whose context is cancelled when it is closed.
     */
    class CloseableScope(context: CoroutineContext) : Closeable, CoroutineScope {
        override val coroutineContext: CoroutineContext = context

        /**
         * Cancels the job in the context, which stops every coroutine launched in this scope.
         */
        override fun close() {
            coroutineContext.cancel()
        }
    }
}
