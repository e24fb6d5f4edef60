/*
 * Collects share parameters through chained setters and turns them into a bottom share dialog.
 * Channels start as the default list, and every other field starts null or false until set. show()
 * asks the Router for the fragment at the share path, stores all values as one ShareData
 * parcelable under extra_share_data and hands the callback to the dialog. It returns null when the
 * router yields null or an object not implementing ShareDialog2, and a non-null non-DialogFragment
 * makes the cast throw. It does not display the dialog, so the caller must still call show on the
 * result.
 */
package app.share.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.share.callback.ShareCallback
import app.share.model.DefaultShareChannels
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.share.data.ShareChannelBean
import com.lanlatix.weparty.module.share.data.ShareData

class ShareBuilder {
    private var channels: List<ShareChannelBean> = DefaultShareChannels.getDefaultChannels()
    private var url: String? = null
    private var deeplink: String? = null
    private var shareLink: String? = null
    private var text: String? = null
    private var source: String? = null
    private var subText: String? = null
    private var highlighted: Boolean = false
    private var callback: ShareCallback? = null

    fun setUrl(url: String): ShareBuilder {
        this.url = url
        return this
    }

    fun setDeeplink(deeplink: String): ShareBuilder {
        this.deeplink = deeplink
        return this
    }

    fun setShareLink(shareLink: String): ShareBuilder {
        this.shareLink = shareLink
        return this
    }

    fun setText(text: String): ShareBuilder {
        this.text = text
        return this
    }

    fun setSource(source: String): ShareBuilder {
        this.source = source
        return this
    }

    fun setSubText(text: String): ShareBuilder {
        this.subText = text
        return this
    }

    fun setHighlighted(highlighted: Boolean): ShareBuilder {
        this.highlighted = highlighted
        return this
    }

    fun setCallback(callback: ShareCallback): ShareBuilder {
        this.callback = callback
        return this
    }

    /**
     * Replaces the whole list rather than adding to the defaults.
     */
    fun setChannels(channels: List<ShareChannelBean>): ShareBuilder {
        this.channels = channels
        return this
    }

    fun show(): ShareDialog2? {
        val dialog = Router.instance.createInstanceByPath(
            "/share/bottom_share"
        ) as DialogFragment?
        dialog?.arguments = Bundle().apply {
            // The arguments are positional, so their order must match ShareData's constructor
            // parameters.
            putParcelable("extra_share_data", ShareData(
                channels, url, deeplink, shareLink, text, source, subText, highlighted))
        }
        return (dialog as? ShareDialog2)?.apply {
            setShareCallBack(callback)
        }
    }
}
