package com.lanlatix.frame.security

/**
 * Checks of the environment the app runs in: an emulator, or a virtual-app container (a cloned or
 * sandboxed copy of the app).
 */
interface SecurityChecker {

    suspend fun isVirtualApk(): Boolean

    suspend fun isEmulator(): Boolean

    /** The last emulator result, false until a check has completed. */
    val isEmulatorCached: Boolean

    /** Downloads the remote blacklist and checks the installed packages against it. */
    suspend fun checkRemoteVirtualAppConfig(): Boolean

    fun init()

    // The other names callers use for the same checks.
    suspend fun isVirtualApp(): Boolean = isVirtualApk()

    suspend fun isRunningInVirtualApk(): Boolean = isVirtualApk()

    suspend fun isRunningInEmulator(): Boolean = isEmulator()

    suspend fun isRemoteVirtualApp(): Boolean = checkRemoteVirtualAppConfig()
}
