/*
 * Shows a centered dialog with the full content of a world broadcast. The JSON string in
 * contentJsonStr is parsed with Gson into a WorldBroadcastNotify, and its text, avatar and
 * nickname fill the layout. Tapping the avatar or the nickname opens the sender's profile through
 * the router, and the close button dismisses the dialog. contentJsonStr must be set before
 * loadData runs, because parsing happens there.
 */
package com.lanlatix.weparty.room.danmaku.worldbroadcast

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.room.R
import com.google.gson.reflect.TypeToken
import app.log.Logger3
import app.room.binding.InviteCardBinding as DialogWorldBroadcastDetailBinding
import app.room.notify.WorldBroadcastNotify

class WorldBroadcastDetailDialog : BaseDialogFragment(R.layout.dialog_world_broadcast_detail) {

  private val binding by viewBinding(DialogWorldBroadcastDetailBinding::bind)

  /**
   * Holds the raw notify JSON. The argument binder overwrites it only when the arguments carry
   * extra_content_json.
   */
  var contentJsonStr:String = ""

  override fun initViews() {
    super.initViews()
    binding.closeButton.setOnClickListener {
      dismiss()
    }
  }

  override fun loadData() {
    super.loadData()
    // Parse failures are logged and treated as missing data
    val parsed = try {
      // The TypeToken subclass gives Gson the target type it needs to build a
      // WorldBroadcastNotify.
      gson.fromJson<WorldBroadcastNotify>(contentJsonStr, NotifyTypeToken().type)
    } catch (e: Exception) {
      Logger3.error("tag_gson", "froJsonErrorNull, e:$e")
      null
    }
    // Click listeners are attached only after a successful parse, so on bad input the avatar and
    // nickname do nothing when tapped.
    parsed?.let { response ->
      updateView(response)
      binding.avatar.setOnClickListener {
        onUserInfoClicked(response.sendUid)
      }
      binding.nicknameText.setOnClickListener {
        onUserInfoClicked(response.sendUid)
      }
    }
  }

  class NotifyTypeToken : TypeToken<WorldBroadcastNotify>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Router.inject(this)
  }

  override fun resetWindowAttributes(window: Window) {
    super.resetWindowAttributes(window)
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val attributes = window.attributes
    attributes.gravity = Gravity.CENTER
    // Dims the content behind the dialog to 70 percent.
    attributes.dimAmount = 0.7f
    window.attributes = attributes
  }

  private fun onUserInfoClicked(uid: Long) {
    Router.createRequest(requireContext(), "/userProfile")
      .putLong("extra_uid", uid).navigate()
  }

  private fun updateView(notify: WorldBroadcastNotify) {
    binding.contentText.text = notify.content
    // A null userInfo passes a null URL here and a null nickname on the next line.
    binding.avatar.setImageUrl(notify.userInfo?.url)
    binding.nicknameText.text = notify.userInfo?.name
  }
}
