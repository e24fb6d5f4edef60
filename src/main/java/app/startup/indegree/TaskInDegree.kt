/*
 * Mutable count of a task's dependencies still unfinished, decremented while sorting.
 */
package app.startup.indegree

class TaskInDegree(
    /**
     * 该任务尚未完成的依赖任务个数
     */
    var count: Int
)
