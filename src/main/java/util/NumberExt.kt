package util

/** True when the value is present and not zero. */
fun Long?.isNotNullOrZero(): Boolean = this != null && this != 0L
