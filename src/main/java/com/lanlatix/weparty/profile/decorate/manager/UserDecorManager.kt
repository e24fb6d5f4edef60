package com.lanlatix.weparty.profile.decorate.manager

@JvmField
val userDecorManager: Lazy<UserDecorManager2> = lazy {
    createUserDecorManager()
}

fun getUserDecorManager(): UserDecorManager2 = userDecorManager.value
