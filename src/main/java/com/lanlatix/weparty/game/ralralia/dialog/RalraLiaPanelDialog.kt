/*
 * Shows the game panel as a full-screen, transparent dialog that closes when tapped outside its
 * content. initComponents hands each section of the layout binding to its own component and
 * registers it with this dialog. initViews wires the close, record and rule buttons. Round data
 * from an activity-scoped view model shows or hides the lock overlay and builds its text, with the
 * SVIP requirement drawn in its own color.
 */
package com.lanlatix.weparty.game.ralralia.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import app.game.binding.RalraLiaBinding as DialogRalraLiaPanelBinding
import app.game.webview.GameWebViewDialogBuilder
import app.util.resource.ResourceUtil
import activity.setVisibleIf
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.R as GameR
import com.lanlatix.weparty.game.ralralia.comp.RalraLiaAwardComp
import com.lanlatix.weparty.game.ralralia.comp.RalraLiaMainComp
import com.lanlatix.weparty.game.ralralia.comp.RalraLiaPlayersComp
import com.lanlatix.weparty.game.ralralia.comp.RalraLiaProgressComp
import com.lanlatix.weparty.game.ralralia.comp.RalraLiaRoundComp
import com.lanlatix.weparty.game.ralralia.comp.RalraLiaTheTopThreeComp
import com.lanlatix.weparty.game.ralralia.viewmodel.RalraLiaViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import web.links.WebUrls

class RalraLiaPanelDialog : BaseDialogFragment(GameR.layout.dialog_money_tree_panel) {

    private val binding: DialogRalraLiaPanelBinding by viewBinding(DialogRalraLiaPanelBinding::bind)

    /**
     * Scoped to the host activity, so this view model instance is shared with other fragments of
     * that activity and outlives this dialog.
     */
    private val ralraLiaViewModel: RalraLiaViewModel by activityViewModels { GameViewModelFactory() }

    override fun initComponents() {
        super.initComponents()
        // Each component receives this dialog and only its own section of the binding; the main
        // component receives the whole binding.
        RalraLiaMainComp(this, binding).register()
        RalraLiaRoundComp(this, binding.roundBinding).register()
        RalraLiaProgressComp(this, binding.progressBinding).register()
        RalraLiaPlayersComp(this, binding.playersBinding).register()
        RalraLiaAwardComp(this, binding.awardBinding).register()
        RalraLiaTheTopThreeComp(this, binding.topThreeBinding).register()
    }

    override fun initViews() {
        super.initViews()
        binding.apply {
            root.setOnClickListener {
                dismiss()
            }
            // Giving the content a listener makes it consume taps, so they no longer pass through
            // to the root and dismiss the dialog.
            clContent.setOnClickListener { /* disable click event */}

            ivClose.setOnClickListener { dismiss() }
            ivRecord.setOnClickListener {
                RalraLiaRecordDialog::class.java.newInstance().apply { arguments = null }.show(parentFragmentManager)
            }
            ivRule.setOnClickListener {
                // build() can return null, and then the rule page is not shown.
                GameWebViewDialogBuilder().withTransparent(true).withHeight(-1).withDimAmount(0.8f).build()
                    ?.showUrl(parentFragmentManager, WebUrls.ralraLiaRuleUrl)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        ralraLiaViewModel.observeRoundData().observe(viewLifecycleOwner) { data ->
            binding.clLock.setVisibleIf(data.ralraLiaUnLock == false)
            val svip = ResourceUtil.getString(R.string.common_svip_s, data.ralraLiaRoomOwnerSVipLimit.toString())
            val text = ResourceUtil.getString(GameR.string.game_money_tree_lock_desc, svip)
            val textView = binding.tvLockDecc
            val builder = SpannableStringBuilder(text)
            // Colors only the SVIP part: if svip is 5 characters long and first appears at index
            // 8, the span covers indexes 8 to 13.
            builder.setBuilderSpanSafe(
                ForegroundColorSpan(
                    ResourceUtil.getColorByRes(R.color.color_FFFFFB00)
                ),
                text.indexOf(svip),
                text.indexOf(svip) + svip.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textView.text = builder
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is created, so the style applies to it.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.apply {
            // A full-screen window with a transparent background lets the layout root fill the
            // screen, so taps outside the content reach the root's dismiss listener.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.apply {
                gravity = Gravity.CENTER
                dimAmount = 0.5f
            }.let {
                // Setting the attributes again makes the window apply the new gravity and dim
                // amount.
                attributes = it
            }
        }
    }
}
