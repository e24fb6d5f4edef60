package com.lanlatix.frame.router

/**
 * A *_IBinder copies a target's intent extras or arguments into its fields (Router.inject). The
 * binders name their one method in several ways; each name below falls through to the next, so
 * calling bind reaches whichever one a binder overrides.
 */
interface ArgumentBinder {
    fun bind(target: Any) = inject(target)
    fun inject(target: Any) = injectArguments(target)
    fun injectArguments(target: Any) = bindArguments(target)
    fun bindArguments(target: Any) = injectExtras(target)
    fun injectExtras(target: Any) = bindExtras(target)
    fun bindExtras(target: Any) = restoreArguments(target)
    fun restoreArguments(target: Any) = injectMode(target)
    fun injectMode(target: Any) {}
}

// Other names the binders implement.
typealias RouterBinder = ArgumentBinder
typealias IBinder = ArgumentBinder
typealias Injector = ArgumentBinder
