/*
 * Sends a plain-text email through Gmail's SMTP server over SSL on port 465, optionally with one
 * file attached, and reports the outcome through LiveData. sendEmail hands back a SingleLiveData
 * at once and does the network work later on the IO dispatcher inside the view model scope.
 * Credentials reach the mail session only through the Authenticator that buildAuthenticator
 * creates.
 */
package com.lanlatix.weparty.email

import androidx.lifecycle.LiveData
import app.common.data.Result2 as DataResource
import app.common.data.ServerError
import app.log.Logger3
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.isFileExistsByPath
import java.util.Date
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.MessagingException
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmailViewModel : BaseViewModel() {

    companion object {
        private const val TAG_EMAIL = "tag_email"
    }

    fun sendEmail(
        senderEmail: String,
        senderPassword: String,
        toEmail: String,
        subject: String,
        content: String,
        filePath: String?
    ): LiveData<DataResource<Any>> {
        val liveData = SingleLiveData<DataResource<Any>>()
        viewModelScope().launch {
            withContext(Dispatcher.io()) {
                try {
                    // These are the process-wide JVM properties, so the puts below change settings
                    // shared by all code in the process.
                    val properties = System.getProperties()

                    // 设置使用的SSL协议
                    properties.put("mail.smtp.host", "smtp.gmail.com")
                    // With auth enabled, the session asks the Authenticator for the user name and
                    // password when it connects.
                    properties.put("mail.smtp.auth", "true")
                    properties.put("mail.smtp.port", "465")
                    // Port 465 expects TLS from the first byte, so sockets come from the SSL
                    // factory, and fallback false stops a retry over a plain socket.
                    properties.put("mail.smtp.socketFactory.port", "465")
                    properties.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory")
                    properties.put("mail.smtp.socketFactory.fallback", "false")

                    // 获取Session对象
                    val session: Session = Session.getInstance(properties, buildAuthenticator(senderEmail, senderPassword))

                    // 创建MimeMessage对象
                    val message = MimeMessage(session)

                    // 设置发件人、收件人、邮件主题、发送日期等信息
                    message.setFrom(InternetAddress(senderEmail))
                    message.setRecipients(Message.RecipientType.TO, arrayOf(InternetAddress(toEmail)))
                    message.subject = subject
                    val textPart = MimeBodyPart()
                    textPart.setText(content)
                    val multipart = MimeMultipart()
                    multipart.addBodyPart(textPart)
                    // A null, empty or missing path sends the mail with only the text part, and no
                    // error is reported.
                    if (!filePath.isNullOrEmpty() && isFileExistsByPath(filePath)) {
                        val filePart = MimeBodyPart()
                        filePart.attachFile(filePath)
                        multipart.addBodyPart(filePart)
                    }
                    message.setContent(multipart)
                    message.sentDate = Date()

                    // 发送邮件
                    Transport.send(message)
                    // postData is used because this runs off the main thread, and the Any()
                    // payload only signals success.
                    liveData.postData(DataResource.Success(Any()))
                } catch (e: MessagingException) {
                    Logger3.error(TAG_EMAIL, "sendEmail, e:$e")
                    liveData.postData(DataResource.Failure(ServerError()))
                }
            }
        }
        // Returns before sending finishes, so callers must observe the result.
        return liveData
    }

    /**
     * The session calls getPasswordAuthentication when it needs credentials, and every call
     * returns the captured email and password.
     */
    private fun buildAuthenticator(email: String, password: String): Authenticator {
        return object : Authenticator() {

            override fun getPasswordAuthentication(): PasswordAuthentication {
                return PasswordAuthentication(email, password)
            }
        }
    }

}
