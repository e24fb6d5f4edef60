/*
 * Uses a small BaseViewModel subclass to check how values reach LiveData. On the main thread,
 * send, both forms of emit and setLiveValue set the value at once. From a worker thread, emit
 * posts the value instead. Sending to a read-only LiveData throws. The view model's scope is
 * shared between launchScope and getOrCreateScope, and it is cancelled by onCleared.
 */
package com.lanlatix.frame.mvvm.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.isActive

/** How view models hand values to their screens: send and its other names, and their scope. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {

    private class TestViewModel : BaseViewModel() {
        val result = MutableLiveData<String>()
        val pending = PendingLiveData<Int>()
        val readOnly: LiveData<String> = object : LiveData<String>() {}
    }

    @Test
    fun sendSetsAtOnceOnTheMainThreadAndPostsFromOthers() {
        val vm = TestViewModel()
        with(vm) {
            // These calls run inside with(vm) because send and emit are members of the view model,
            // called on the LiveData.
            result.send("a")
            assertEquals("a", result.value)
            emit(result, "b")
            assertEquals("b", result.value)
            pending.setLiveValue(3)
            assertEquals(3, pending.value)
        }
        // join only waits for the worker to finish; the posted value still waits for the main
        // looper.
        val worker = Thread { with(vm) { result.emit("c") } }
        worker.start()
        worker.join()
        // Posted from another thread: the value arrives once the main looper runs.
        assertEquals("b", vm.result.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("c", vm.result.value)
    }

    @Test
    fun readOnlyLiveDataIsRefusedAndTheScopeEndsWithTheViewModel() {
        val vm = TestViewModel()
        // readOnly is a plain LiveData with no public setter, so send throws IllegalStateException
        // and the value stays null.
        val error = runCatching { with(vm) { readOnly.send("x") } }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
        assertNull(vm.readOnly.value)
        val scope = vm.launchScope
        // Both accessors return the same scope instance, so cancelling that instance ends every
        // job started through either.
        assertTrue(scope === vm.getOrCreateScope())
        vm.onCleared()
        assertTrue(!scope.isActive)
        // A scope asked for after clearing is already cancelled.
        assertTrue(!vm.getOrCreateScope().isActive)
    }
}
