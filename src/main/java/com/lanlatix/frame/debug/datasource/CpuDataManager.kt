/*
 * On each refresh, samples this process's CPU share by running top once and parsing its text
 * output; below API 26 (O) it reports 0. A line containing "CPU" counts as the header and sets the
 * column index. A later line whose first token equals this process's pid supplies the value from
 * that column. The % sign is stripped and the value divided by the core count.
 */
package com.lanlatix.frame.debug.datasource

import android.os.Build
import java.io.BufferedReader
import java.io.InputStreamReader

class CpuDataManager : BaseDataSource() {

    var cpuRate = 0f
    /**
     * supported is a var, so callers can turn sampling off; refresh then sets cpuRate to 0.
     */
    var supported: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    override fun refresh() {
        cpuRate = if (supported) readCpuRate() else 0f
    }

    /**
     * 通过 top 命令读取当前进程的CPU占用率（按核心数平均）
     */
    private fun readCpuRate(): Float {
        var process: Process? = null
        var cpuRate = 0f
        try {
            process = Runtime.getRuntime().exec("top -n 1")
            BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                var cpuIndex = -1
                // The header must come before the pid row, because a pid row read while cpuIndex
                // is -1 is skipped.
                reader.forEachLine { line ->
                    val tempStr = line.trim()
                    if (tempStr.isEmpty()) return@forEachLine
                    val findCpuIndex = findCpuIndex(tempStr)
                    if (findCpuIndex != -1) {
                        cpuIndex = findCpuIndex
                        return@forEachLine
                    } else if (tempStr.split("\\s+".toRegex()).first() == android.os.Process.myPid().toString()) {
                        if (cpuIndex == -1) return@forEachLine
                        val temp = tempStr.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (temp.size <= cpuIndex) return@forEachLine
                        var cpu = temp[cpuIndex]
                        if (cpu.endsWith("%")) cpu = cpu.substring(0, cpu.indexOf("%"))
                        cpuRate = cpu.toFloat()
                        val count = Runtime.getRuntime().availableProcessors()
                        // For example, "200%" on 8 cores gives 200 / 8 = 25.
                        cpuRate /= count
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, such as exec failing or toFloat meeting a non-number, returns whatever
            // was stored so far, which is 0 if nothing was. The finally block still destroys the
            // process.
            return cpuRate
        } finally {
            process?.destroy()
        }
        return cpuRate
    }

    /**
     * 找到CPU使用率相应的列位置
     */
    private fun findCpuIndex(tempStr: String): Int {
        // Returns the first whitespace-separated token containing "CPU". For example, "PID USER
        // %CPU ARGS" gives 2. This check runs before the pid check, so any line containing "CPU"
        // is taken as a header.
        if (tempStr.contains("CPU")) {
            val tempNames = tempStr.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in tempNames.indices) {
                if (tempNames[i].contains("CPU")) {
                    return i
                }
            }
        }
        return -1
    }
}
