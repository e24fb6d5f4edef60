/*
 * Builds the screen for creating or editing a party activity: it collects a topic, description,
 * start time, duration and an optional official activity type, then routes to the cover selection
 * page. Router.inject in beforeCreate fills the fields, onPreCreate reads them to build the views
 * and choose between edit and create mode, and loadData fetches the official config to fill the
 * type tags. The text watchers, the two dialogs and the tag listener all write into the shared
 * statusInfo.configInfo. After each change, updateConfirmButton decides again whether the next
 * button is enabled.
 */
package com.lanlatix.weparty.party.eidt

import activity.setGone
import activity.setVisible
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import app.common.data.Result2 as DataResource
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.tags.TagsLayout
import com.lanlatix.weparty.commonui.widget.tags.TagsSelectListener
import com.lanlatix.weparty.party.data.PartyActivityConfigInfo
import com.lanlatix.weparty.module.party.data.PartyActivityStatus
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.module.party.data.PartyEditType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.party.dialog.DurationSelectCallback
import com.lanlatix.weparty.party.dialog.SelectDurationDialog
import com.lanlatix.weparty.party.dialog.SelectStartTimeDialog
import com.lanlatix.weparty.party.dialog.StartTimeSelectCallback
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import config.RoomNotifySubscriber
import statusbar.StatusBarUtil
import party.databinding.EditPartyBinding

class EditPartyActivity : BaseActivity() {
    /**
     * Shared activity state; every editor on this screen mutates its configInfo in place, and the
     * next button forwards it. In create mode onPreCreate replaces it with a blank record.
     */
    var statusInfo: PartyActivityStatusInfo? = null

    var editType: Int? = null

    /**
     * When non-null, updateTagsLayout copies it into configInfo.activityType before marking the
     * selected tag, so it overrides any type already stored there.
     */
    var activityType: Int? = null

    private val partyViewModel by viewModels<PartyViewModel> { 
        PartyViewModelFactory() 
    }

    /**
     * Created on first access; LazyThreadSafetyMode.NONE is only valid if every access happens on
     * the main thread, as the lifecycle callbacks here do.
     */
    private val binding: EditPartyBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        EditPartyBinding.inflate(layoutInflater)
    }

    /**
     * Holds only the official entries from the latest successful config load; loadData clears it
     * before refilling it, so repeated loads do not duplicate tags.
     */
    private val tags = mutableListOf<RoomNotifySubscriber>()


    /**
     * 话题输入监听器
     * 限制最大字数80，并更新提示文字
     */
    private class ThemeTextWatcher(private val activity: EditPartyActivity) : TextWatcher {
        // A dynamic proxy whose handler returns Unit for every call, so forwarding
        // beforeTextChanged and onTextChanged to it has no visible effect.
        private val activeTextWatcher: TextWatcher = createTextWatcher()

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            activeTextWatcher.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            activeTextWatcher.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            // Input is only processed while the field is enabled, so text set on a disabled field
            // leaves the counter and button untouched.
            if (activity.binding.etActivityTheme.isEnabled) {
                val maxNum = 80
                var length = s.length
                if (length > maxNum) {
                    // setText re-enters this watcher; the nested call sees exactly 80 characters,
                    // skips truncation and updates the counter. Pasting 85 characters keeps the
                    // first 80, puts the cursor at 80 and shows 80.
                    activity.binding.etActivityTheme.setText(s.subSequence(0, maxNum))
                    Selection.setSelection(activity.binding.etActivityTheme.getText(), maxNum)
                    length = maxNum
                }
                activity.binding.tvEditThemeNum.text = ResourceUtil.getString(
                    com.lanlatix.weparty.party.R.string.party_activity_theme_num,
                    length
                )
                activity.updateConfirmButton()
            }
        }

        // The proxy implements only TextWatcher, and every method call on it is routed to
        // NoOpProxyHandler.
        private fun createTextWatcher(): TextWatcher {
            val classLoader = TextWatcher::class.java.classLoader
            val interfaces = arrayOf<Class<*>>(TextWatcher::class.java)
            return Proxy.newProxyInstance(classLoader, interfaces, NoOpProxyHandler) as TextWatcher
        }

        private object NoOpProxyHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: java.lang.reflect.Method?, args: Array<out Any>?): Any {
                return Unit
            }
        }
    }
    
    /**
     * 活动描述输入监听器
     * 限制最大字数100，并更新提示文字
     */
    private class DescTextWatcher(private val activity: EditPartyActivity) : TextWatcher {
        private val activeTextWatcher: TextWatcher = createTextWatcher()

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            activeTextWatcher.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            activeTextWatcher.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            // Same flow as the topic watcher, but with a 100-character limit. Example: 103
            // characters are cut to 100, the cursor moves to the end and the counter shows 100.
            if (activity.binding.etActivityDesc.isEnabled) {
                val maxNum = 100
                var length = s.length
                if (length > maxNum) {
                    activity.binding.etActivityDesc.setText(s.subSequence(0, maxNum))
                    Selection.setSelection(activity.binding.etActivityDesc.getText(), maxNum)
                    length = maxNum
                }
                activity.binding.tvEditDescNum.text = ResourceUtil.getString(
                    com.lanlatix.weparty.party.R.string.party_activity_desc_num,
                    length
                )
                activity.updateConfirmButton()
            }
        }

        private fun createTextWatcher(): TextWatcher {
            val classLoader = TextWatcher::class.java.classLoader
            val interfaces = arrayOf<Class<*>>(TextWatcher::class.java)
            return Proxy.newProxyInstance(classLoader, interfaces, DescNoOpProxyHandler) as TextWatcher
        }

        private object DescNoOpProxyHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: java.lang.reflect.Method?, args: Array<out Any>?): Any {
                return Unit
            }
        }
    }
    
    /**
     * 活动类型标签选择监听器
     * 将选中标签的id保存为活动类型
     */
    private val tagsSelectListener = TagsSelectListener { tags ->
        val type = tags.getOrNull(0)?.id?.toInt()
        val statusInfoValue = statusInfo
        if (statusInfoValue != null) {
            statusInfoValue.configInfo?.apply {
                activityType = type ?: 0
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setTransparent(this)
        
        setContentView(binding.root)

        // 初始化标题
        binding.topBar.setTitle(when (editType) {
            PartyEditType.Create.type -> ResourceUtil.getString(com.lanlatix.weparty.party.R.string.party_create)
            PartyEditType.Edit.type -> ResourceUtil.getString(com.lanlatix.weparty.party.R.string.party_edit_activity_title)
            else -> ""
        })

        // 设置监听器
        binding.etActivityTheme.addTextChangedListener(ThemeTextWatcher(this))
        binding.etActivityDesc.addTextChangedListener(DescTextWatcher(this))
        
        binding.clStartTime.setOnClickListener { showStartTimeDialog() }
        binding.clDuration.setOnClickListener { showDurationDialog() }
        binding.btnNext.setOnClickListener {
            // Topic and description are copied from the fields only here. Start time, duration and
            // type were already written into configInfo by their dialogs and the tag listener.
            val statusInfoValue = statusInfo ?: return@setOnClickListener
            // 更新主题和描述到statusInfo
            statusInfoValue.configInfo.topic = binding.etActivityTheme.text.toString()
            statusInfoValue.configInfo.description = binding.etActivityDesc.text.toString()

            // 跳转到选择封面页面
            Router.createRequest(this, "/party/select_party_cover")
                .put("extra_activity_status_info", statusInfoValue)
                .put("extra_edit_type", editType)
                .navigate()
        }

        binding.tagsLayout.selectTagsListener = tagsSelectListener

        // 初始化数据
        if (editType == PartyEditType.Edit.type) {
            bindInfoToViews()
            binding.btnNext.isEnabled = true
        } else {
            // 创建模式，使用当前用户信息初始化空的活动数据
            val currentUserInfo = ProfileModule.getCurrentUserInfo()
            statusInfo = PartyActivityStatusInfo(
                0,
                PartyActivityConfigInfo(
                    activityType = 0,
                    activityStartupTime = 0,
                    activityDuration = 0,
                    activityCover = "",
                    description = "",
                    topic = "",
                    banner = "",
                    notifyFans = false
                ),
                currentUserInfo?.shortId ?: 0L,
                currentUserInfo?.uid ?: 0L,
                currentUserInfo?.name ?: "",
                currentUserInfo?.url ?: "",
                currentUserInfo?.gender ?: Gender.NO_INIT.gender,
                0,
                0,
                0,
                0,
                false,
                PartyActivityStatus.Creating.status
            )
            binding.btnNext.isEnabled = false
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Arguments are injected here so editType and statusInfo are set before onPreCreate
        // reads them.
        Router.inject(this)
    }

    override fun loadData() {
        super.loadData()
        
        // Only Success results are handled; any other result leaves the type section and tags as
        // they were.
        partyViewModel.getPartyActivityOfficialConfig(true).observe(this) { res ->
            if (res is DataResource.Success) {
                val officialTags = res.data.subscribers.filter { m -> m.isOfficial }
                // With no official entries, the whole type section and the tip are hidden instead
                // of showing an empty tag row.
                if (officialTags.isEmpty()) {
                    binding.clActivityTypeTitle.visibility = View.GONE
                    binding.flActivityType.visibility = View.GONE
                    binding.line4.visibility = View.GONE
                    binding.officialActivityTipTv.setGone()
                } else {
                    binding.clActivityTypeTitle.visibility = View.VISIBLE
                    binding.flActivityType.visibility = View.VISIBLE
                    binding.line4.visibility = View.VISIBLE
                    tags.clear()
                    tags.addAll(officialTags)
                    updateTagsLayout()
                    binding.officialActivityTipTv.setVisible()
                }
            }
        }
    }

    private fun bindInfoToViews() {
        // 绑定数据到界面
        statusInfo?.apply {
            val configInfo = this.configInfo ?: return@apply
            binding.etActivityTheme.setText(configInfo.topic)
            binding.etActivityDesc.setText(configInfo.description)
            // The start time is stored in seconds and formatted from milliseconds. For example, 90
            // becomes 90000.
            binding.tvStartTime.text = DateUtils2.formatDateMinute(configInfo.activityStartupTime * 1000)
            binding.tvDuration.text = ResourceUtil.getString(R.string.common_hours, configInfo.activityDuration)
        }
    }

    /**
     * Called by both text watchers and both dialog callbacks. It enables the button only when both
     * text fields are non-empty and the start time and duration are both positive.
     */
    fun updateConfirmButton() {
        val startTime = statusInfo?.configInfo?.activityStartupTime
        val duration = statusInfo?.configInfo?.activityDuration
        binding.btnNext.isEnabled = binding.etActivityTheme.text.isNotEmpty()
                && binding.etActivityDesc.text.isNotEmpty()
                && startTime != null && startTime > 0 && duration != null && duration > 0
    }

    /**
     * 显示时长选择弹窗
     */
    private fun showDurationDialog() {
        // Falls back to 1 when no duration is stored; the Long is narrowed to Int for the dialog.
        val currentDuration = statusInfo?.configInfo?.activityDuration ?: 1L
        SelectDurationDialog.newInstance(
            currentDuration.toInt(),
            3,
            object : DurationSelectCallback {
                override fun onDurationSelected(hours: Int, durationText: String) {
                    // The label takes the text supplied by the dialog, while configInfo stores the
                    // raw hour count as a Long.
                    binding.tvDuration.text = durationText
                    // 更新数据
                    statusInfo?.configInfo?.apply {
                        activityDuration = hours.toLong()
                        updateConfirmButton()
                    }
                }
            }
        ).show(supportFragmentManager, "SelectDurationDialog")
    }
    
    /**
     * 显示开始时间选择弹窗
     */
    private fun showStartTimeDialog() {
        // A stored time of 0 or null counts as unset, and the current time in seconds is used
        // instead. Either way it is converted to milliseconds for the dialog.
        val currentStartTime = statusInfo?.configInfo?.activityStartupTime?.takeIf { it > 0 } ?: (System.currentTimeMillis() / 1000)
        SelectStartTimeDialog.newInstance(
            currentStartTime * 1000, // 转换为毫秒
            System.currentTimeMillis() + 24 * 60 * 60 * 1000,
            object : StartTimeSelectCallback {
                override fun onStartTimeSelected(startTime: Long, startTimeText: String) {
                    binding.tvStartTime.text = startTimeText
                    // 更新数据，保存为秒为单位的时间戳
                    statusInfo?.configInfo?.apply {
                        // The dialog reports milliseconds, and configInfo keeps seconds. For
                        // example, 90000 ms is stored as 90.
                        activityStartupTime = startTime / 1000
                        updateConfirmButton()
                    }
                }
            }
        ).show(supportFragmentManager, "SelectStartTimeDialog")
    }

    fun updateTagsLayout() {
        // Reads the outer field, not configInfo's property, because there is no receiver scope
        // here.
        val type = activityType
        if (type != null) {
            statusInfo?.configInfo?.activityType = type
        }
        // 将活动类型转换为标签，选中当前活动类型
        val newTags = tags.map { item ->
            val id = item.id
            val name = item.name
            // The last argument is true only for the entry whose id equals the stored type widened
            // to Long. With type 3, only the tag with id 3 is marked.
            TagsLayout.Tag(id, "", name, id == statusInfo?.configInfo?.activityType?.toLong())
        }
        binding.tagsLayout.setTags(newTags)
    }
}
