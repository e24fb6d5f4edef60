package app.message.error

import android.app.Application
import com.lanlatix.weparty.message.constant.MessageNoMoreNewError
import com.lanlatix.weparty.message.constant.MessageNoPermissionError
import com.lanlatix.weparty.message.constant.MessageUnFollowYouLimitError
import com.lanlatix.weparty.module.network.data.ServerCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How a failed private-message call's server code becomes the error the chat screen reacts to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerErrorFactoryTest {

    @Test
    fun messageCodesBecomeTheirErrorsAndOthersKeepCodeAndText() {
        // who may message me: both "not followed back" codes stop the send the same way
        assertTrue(createError(ServerCode.MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND.code, "") is MessageUnFollowYouLimitError)
        assertTrue(createError(ServerCode.MESSAGE_UN_FOLLOW_YOU_CAN_SEND.code, "") is MessageUnFollowYouLimitError)
        assertTrue(createError(ServerCode.MESSAGE_NO_MORE_NEW.code, "") is MessageNoMoreNewError)
        assertTrue(createError(ServerCode.NO_PERMISSION.code, "") is MessageNoPermissionError)
        val other = createError(999, "busy")
        assertEquals(999, other.serverCode)
        assertEquals("busy", other.msg)
    }
}
