/*
 * Shows the supported languages as a choice list and, on save, applies a changed language and
 * restarts at the main screen. initLanguageList sets selectedLanguage from the current language
 * first. It then builds ChoiceModels whose id equals their index in the filtered list, and the
 * check listener relies on that to map a chosen id back to its Language. onSaveClick does nothing
 * when nothing is selected or the choice matches the active locale. Otherwise it reports a stat
 * event, sets the language, clears emotion and gift module state, and replaces the whole task with
 * main.
 */
package com.lanlatix.weparty.setting.language

import android.content.Intent
import android.view.View
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.choicelist.ChoiceListener
import com.lanlatix.weparty.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.setting.stat.LanguageSelectStatEvent
import app.setting.databinding.ChooseLanguageBinding
import app.session.LocaleManagerHolder
import statusbar.StatusBarUtil

class ChooseLanguageActivity : BaseActivity() {
    /**
     * NONE skips locking, so the binding must only be touched on the UI thread. It is first
     * inflated in onPreCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ChooseLanguageBinding.inflate(layoutInflater) }

    private var selectedLanguage: Language? = null

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        initLanguageList()
        binding.tvSave.setOnClickListener(::onSaveClick)
    }

    private fun onSaveClick(view: View) {
        val selected = selectedLanguage ?: return
        // Saving the language that is already active does nothing, not even the stat report.
        if (selected != LocaleManagerHolder.getInstance()?.language) {
            // 埋点：语言设置 -> 保存
            LanguageSelectStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(LanguageSelectStatEvent.Btn.SAVE)
            }.report()

            LocaleManagerHolder.getInstance()?.setLanguage(selected)

            // 跳转主页前清空相关缓存
            clearModuleCaches()

            navigateToMain()
        }
    }

    private fun navigateToMain() {
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task, this one
        // included, so main starts with nothing stacked under it.
        Router.build(this@ChooseLanguageActivity, "/main")
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            .start()
    }

    private fun clearModuleCaches() {
        EmotionModule.clear()
        GiftModule.release()
    }

    private fun initLanguageList() {
        // If this language is later filtered out, no row starts checked even though
        // selectedLanguage is non-null.
        selectedLanguage = App.instance.languageManager.language

        val languages: List<Language> = App.instance.languageManager.supportedLanguages

        // The six regional languages are kept only when the current user info exists and
        // isRURegion() returns true, so a null profile hides them.
        val choiceModels = arrayListOf<ChoiceModel>()

        // 若当前用户不在俄语区则不显示俄语区相关语言
        val filterLanguages = languages.filter {
            (it != Language.RU && it != Language.KK &&
                    it != Language.KY && it != Language.UZ &&
                    it != Language.TK && it != Language.TG) ||
                    ProfileModule.getCurrentUserInfo()
                ?.isRURegion() == true
        }

        // Ids are positions in the filtered list, not in supportedLanguages. For example, if RU is
        // the second supported language and gets filtered out, the third language gets id 1.
        filterLanguages.forEachIndexed { index, language ->
            choiceModels.add(
                ChoiceModel(
                    index,
                    language.desc,
                    selectedLanguage == language,
                    language
                )
            )
        }
        binding.choiceList.setChoiceModelList(choiceModels)
        binding.choiceList.setOnCheckChangeListener(object : ChoiceListener {
            override fun onCheckChanged(chosenModel: MutableList<ChoiceModel>) {
                // Save is enabled only while something is checked. Unchecking everything leaves
                // selectedLanguage at its previous value, and only the first checked model is
                // used.
                binding.tvSave.isEnabled = chosenModel.isNotEmpty()
                chosenModel.firstOrNull()?.id?.let { selectId ->
                    choiceModels.getOrNull(selectId)?.data?.let { data ->
                        (data as? Language)?.let {
                            selectedLanguage = it

                            // 埋点：语言设置 -> 语言选项点击
                            LanguageSelectStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                                btn.setValue(LanguageSelectStatEvent.Type.getReportTypeBy(it))
                            }.report()
                        }
                    }
                }
            }
        })
    }
}
