package app.rocket.data

/// 初始状态
data class InitState(val first: Boolean = false) : UnoState
