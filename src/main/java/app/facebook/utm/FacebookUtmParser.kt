/*
 * Parses plain, unencrypted Utm JSON, returning null for null or empty input.
 */
package app.facebook.utm

import com.lanlatix.frame.data.json.fromJson3

/**
 * facebook utm/deeplink 解析
 */
fun parseUtm(content: String?): Utm? {
  if (content.isNullOrEmpty()) return null
  return content.fromJson3(Utm::class.java)
}
