/*
 * Orders startup tasks so each task comes after the tasks it depends on, by counting unfinished
 * dependencies, queueing zero-count classes and decrementing dependents as each class is dequeued.
 * The two caller-supplied maps are filled along the way with class-to-task and class-to-dependents
 * entries.
 */
package app.startup.sort

import app.startup.indegree.TaskInDegree
import java.util.ArrayDeque
import startup.StartUpTask

/**
 * 启动任务排序器
 *
 */
object TaskSorter {

    /**
     * 根据任务的依赖关系进行拓补排序
     */
    fun sortTasks(
        startTaskList: List<StartUpTask>,
        taskHashMap: MutableMap<Class<out StartUpTask>, StartUpTask>,
        taskChildHashMap: MutableMap<Class<out StartUpTask>, MutableList<Class<out StartUpTask>>>
    ): MutableList<StartUpTask> {

        /**
         * 拓补排序的结果集合
         */
        val resultQueue = mutableListOf<StartUpTask>()

        /**
         * task key: 启动任务的 Class 类型
         *         <br/>
         * task value: 任务相关的入度信息
         */
        val taskInDegreeHashMap = HashMap<Class<out StartUpTask>, TaskInDegree>()

        /**
         * 入度为 0、等待输出的启动任务 class 队列
         */
        val sortedStartTaskQueue = ArrayDeque<Class<out StartUpTask>>()

        for (startTask in startTaskList) {
            if (taskInDegreeHashMap.containsKey(startTask.javaClass)) {
                // Tasks are keyed by runtime class, so two instances of the same class count as a
                // duplicate.
                throw RuntimeException("任务重复了: ${startTask.javaClass}")
            }
            // 缓存启动任务
            taskHashMap[startTask.javaClass] = startTask
            // 根据任务依赖情况，构建任务入度信息
            taskInDegreeHashMap[startTask.javaClass] = TaskInDegree(startTask.dependencies().size)
            // 构建当前任务被依赖的任务信息
            taskChildHashMap[startTask.javaClass] = mutableListOf()

            // 将没有依赖任务的任务，放入 sortedStartTaskQueue
            val taskInDegree = taskInDegreeHashMap[startTask.javaClass]
            if (taskInDegree?.count == 0) {
                sortedStartTaskQueue.offer(startTask.javaClass)
            }
        }

        // Dependents are linked in a second pass so a dependency listed later in startTaskList
        // already has its child list.
        for (startTask in startTaskList) {
            for (cls in startTask.dependencies()) {
                // 获取依赖任务的子任务列表，并将当前任务存入
                taskChildHashMap[cls]?.add(startTask.javaClass)
            }
        }

        // 循环取出拓补排序队列中的任务
        while (sortedStartTaskQueue.isNotEmpty()) {
            val cls = sortedStartTaskQueue.poll() ?: break
            val startTask = taskHashMap[cls]
            startTask?.let {
                resultQueue.add(it)
            }

            // 取出依赖当前任务的子任务集合
            val currentTaskList = taskChildHashMap[cls]
            if (null != currentTaskList) {
                for (childClass in currentTaskList) {
                    // 子任务的入度减一
                    val itemTaskInDegree = taskInDegreeHashMap[childClass]
                    // Example: B depends on A, C on A and B; dequeuing A drops B to 0 and C to 1,
                    // dequeuing B drops C to 0, giving A, B, C.
                    if (null != itemTaskInDegree && --itemTaskInDegree.count == 0) {
                        // 子任务的依赖全部完成时入队
                        sortedStartTaskQueue.offer(childClass)
                    }
                }
            }
        }

        // A dependency class missing from the list is never decremented, so its dependent stays
        // out of the result just like a cycle member.
        if (resultQueue.size != startTaskList.size) {
            throw RuntimeException("出现环了")
        }

        return resultQueue
    }
}
