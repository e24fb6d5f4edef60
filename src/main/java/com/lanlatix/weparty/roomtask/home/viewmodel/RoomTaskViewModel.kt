/*
 * Exposes room-task state to the UI as LiveData, fed both by coroutine calls that pull from the
 * room task manager or the RoomTaskApi service and by manager listener callbacks that push
 * updates. The view model registers itself with the manager when created and unregisters in
 * onCleared, so callbacks only arrive during its lifetime. Reward claims go to the HTTP service
 * first, and only after a non-failure result is the manager asked to refresh or claim locally.
 * Task lists are reordered so status-2 tasks come last before being emitted.
 */
package com.lanlatix.weparty.roomtask.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.roomtask.data.ExchangeAladdinCoinBonusReq
import com.lanlatix.weparty.module.roomtask.data.TaskInfo
import com.lanlatix.weparty.module.roomtask.viewmodel.RoomTaskDataSource
import com.lanlatix.weparty.roomtask.manager.getRoomTaskManager
import app.bonus.data.AladdinInfo
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.log.Logger3
import app.roomtask.api.RoomTaskApi
import app.task.TaskRepository.TaskListener
import kotlinx.coroutines.launch

class RoomTaskViewModel : BaseViewModel(), RoomTaskDataSource, TaskListener {
  companion object {

  }

  /**
   * The API service is built on first use, not at construction.
   */
  private val roomTaskHttpService by lazyUnsynchronized { App.instance.networkService.create(RoomTaskApi::class.java) }

  private val taskCount = MutableLiveData<Int>()
  private val aladdinInfo = MutableLiveData<AladdinInfo>()
  private val taskInfo = MutableLiveData<TaskInfo?>()
  private val coinBonusClaimed = MutableLiveData<Boolean>()
  private val taskProgress = MutableLiveData<Int>()

  private val taskList = MutableLiveData<List<TaskInfo>>()

  init {
    // Pairs with removeListener in onCleared; without it the manager would keep calling a cleared
    // view model.
    getRoomTaskManager().addListener(this)
  }

  private val rewardCode = MutableLiveData<Int>()
  private val finishedTask = MutableLiveData<TaskInfo>()
  private val goFinish = MutableLiveData<Boolean>()

  override fun getTaskInfo(): MutableLiveData<TaskInfo?> = taskInfo

  /**
   * A new LiveData is returned on each call, so each observer sees only its own claim result.
   */
  override fun claimReward(roomId: Long): MutableLiveData<Pair<Boolean, Long>> {
    val exchangeCoinBonusLiveData = MutableLiveData<Pair<Boolean, Long>>()
    getOrCreateScope().launch {
      val exchangeCoinBonusRes = roomTaskHttpService.exchangeAladdinLampBonus(
        ExchangeAladdinCoinBonusReq(roomId = roomId, source = 1)
      )
      if (exchangeCoinBonusRes is Result2.Success) {
        val data = exchangeCoinBonusRes.data.data
        // A success with null data is reported as (true, 0).
        exchangeCoinBonusLiveData.emit2(Pair(true, data?.addValue ?: 0L))
        // The manager reloads tasks only after a successful exchange.
        getRoomTaskManager().refreshTasks()
      } else {
        exchangeCoinBonusLiveData.emit2(
          Pair(false, ((exchangeCoinBonusRes as? Result2.Failure)?.error?.serverCode ?: 0).toLong())
        )
      }
    }
    return exchangeCoinBonusLiveData
  }

  override fun setTaskEnabled(queryTotalCoin: Boolean) {
    getOrCreateScope().launch {
      // Auto-refresh is set before any reads, so the later getters run with the new setting in
      // place.
      getRoomTaskManager().setAutoRefresh(queryTotalCoin)

      val taskCount = getRoomTaskManager().getTaskCount()
      getTaskCount().emit2(taskCount)
      // With zero tasks the method stops here, leaving progress, effect and task info at their
      // previous values.
      if (taskCount == 0) {
        Logger3.i("RoomTaskViewModel", "refreshTaskList: ")
        return@launch
      }

      val unReadCount = getRoomTaskManager().getUnreadCount()
      getTaskProgress().emit2(unReadCount)

      val effect = getRoomTaskManager().getTaskState()
      getEffect().emit2(effect)

      // 获取任务详情
      val taskInfo = getRoomTaskManager().getTask()
      getTaskInfo().emit2(taskInfo)
    }
  }

  override fun getEffect(): MutableLiveData<AladdinInfo> = aladdinInfo

  override fun getTaskCount() = taskCount

  override fun onTaskProgress(coinBonus: Long, totalCoinBonus: Long, status: Int) {
    // The lamp state is rebuilt from the callback arguments instead of being fetched from the
    // manager.
    getEffect().emit2(AladdinInfo(coinBonus, totalCoinBonus, status), false)
  }

  override fun getIsLoading(): MutableLiveData<Boolean> {
    return coinBonusClaimed
  }

  override fun onTaskCountChanged(count: Int) {
    // Only a count of exactly 1 triggers an emission; every other count leaves the loading
    // LiveData unchanged.
    if (count == 1) {
      getIsLoading().emit2(true)
    }
  }

  override fun onTaskUpdated(task: TaskInfo) {
    // The passed task is not emitted; the current state and task are fetched fresh from the
    // manager.
    getOrCreateScope().launch {
      // 刷新神灯状态
      val effect = getRoomTaskManager().getTaskState()
      getEffect().emit2(effect)

      // 刷新任务详情
      val taskInfo = getRoomTaskManager().getTask()
      getTaskInfo().emit2(taskInfo)
    }
  }

  override fun onCleared() {
    super.onCleared()
    getRoomTaskManager().removeListener(this)
  }

  /**
   * 手动请求进度
   */
  fun getAladdinInfo() {
    getOrCreateScope().launch {
      val taskState = getRoomTaskManager().getTaskState()
      getEffect().emit2(taskState)
    }
  }

  fun getGoFinish() = goFinish

  fun getTaskProgress() = taskProgress

  fun getRoomTaskList() {
    getOrCreateScope().launch {
      // The full list from getAllTaskList is used here, while refreshTaskList reads getTaskList;
      // both are sorted.
      taskList.emit2(sortTasks(getRoomTaskManager().getAllTaskList()))
    }
  }

  fun getFinishedTask() = finishedTask
  fun getRewardCode() = rewardCode
  fun getTaskList() = taskList

  fun refreshTaskList() {
    getOrCreateScope().launch {
      taskList.emit2(sortTasks(getRoomTaskManager().getTaskList()))
    }
  }

  fun goFinish() {
    getOrCreateScope().launch {
      goFinish.emit2(true)
    }
  }

  // Tasks with status 2 are moved to the end, keeping their order.
  private fun sortTasks(tasks: List<TaskInfo>): List<TaskInfo> {
    // Example: statuses [1, 2, 0, 2] for A, B, C, D give A, C, B, D.
    val unfinished = arrayListOf<TaskInfo>()
    val finished = arrayListOf<TaskInfo>()
    for (item in tasks) {
      if (item.taskStatus == 2) {
        finished.add(item)
      } else {
        unfinished.add(item)
      }
    }
    unfinished.addAll(finished)
    return unfinished
  }

  fun takeReward(activityId: Long, taskId: Int) {
    getOrCreateScope().launch {
      val result = (roomTaskHttpService.takeTaskReward(activityId, taskId))
      // 领取奖励失败直接返回
      if (result is Result2.Failure) {
        getRewardCode().emit2(result.error.serverCode)
        return@launch
      }
      // A null return means there is no finished task to emit, but 200 is still reported.
      val finishedTask = getRoomTaskManager().claimReward(activityId, taskId)
      if (finishedTask != null) {
        getFinishedTask().emit2(finishedTask)
      }
      // The finished task is emitted before the code, so observers of the code can expect it to be
      // set already.
      getRewardCode().emit2(200)
    }
  }

  private fun refreshCoinBonus() {
    getOrCreateScope().launch {
      // Re-reads the current task from the manager and replaces the task info value.
      getTaskInfo().emit2(getRoomTaskManager().getTask())
    }
  }

  private fun refreshCurrentRoomTask() {
    getOrCreateScope().launch {
      getTaskInfo().emit2(getRoomTaskManager().getTask())
    }
  }


}
