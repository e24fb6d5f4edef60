/*
 * Converts bytes to kilobytes by 1024, truncating, so 1536 bytes gives 1.
 */
@file:JvmName("SizeUnits")

package units

/**
 * 大小单位工具
 *
 */
fun toKilobytes(bytes: Long): Long {
    return bytes / 1024
}
