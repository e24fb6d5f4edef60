/*
 * Turns a URL-encoded, encrypted deep-link payload into a Utm in three steps: URL-decode, parse
 * the JSON envelope and decrypt its source with AES-GCM, then parse the plaintext as Utm JSON.
 * Each failing step returns null instead of throwing.
 */
package app.facebook.utm

import app.log.Logger3
import com.lanlatix.frame.data.json.fromJson3
import java.net.URLDecoder
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * facebook utm/deeplink 解密
 */
fun decodeFacebookUtm(content: String?): Utm? {
  if (content.isNullOrEmpty()) return null
  // A malformed percent escape throws here; it is logged and treated as no content.
  val decodeContent = try {
    URLDecoder.decode(content, Charsets.UTF_8.name())
  } catch (e: Exception) {
    Logger3.e("tag_attribution", "decodeFacebookUtm, UrlDecode fail, for ${e.message}", e)
    null
  }
  if (decodeContent.isNullOrEmpty()) {
    Logger3.i("tag_attribution", "decodeFacebookUtm return for decodeContent is null")
    return null
  }
  val decryptContent = decryptContent(decodeContent)
  if (decryptContent.isNullOrEmpty()) {
    Logger3.i("tag_attribution", "decodeFacebookUtm return for decryptContent is null")
    return null
  }
  return decryptContent.fromJson3(Utm::class.java)
}

/**
 * Returns null when the envelope is missing, has an empty data or nonce, or when decryption throws
 * for any reason.
 */
fun decryptContent(encrypt: String): String? {
  return try {
    val facebookUtmContent = encrypt.fromJson3(FacebookUtmContent::class.java)
    if (facebookUtmContent == null || facebookUtmContent.source.data.isEmpty() || facebookUtmContent.source.nonce.isEmpty()) {
      return null
    }
    val cipherKey = "YOUR_DECRYPTION_KEY_HEX"
        .hexToBytes()
    val cipherKeySpec = SecretKeySpec(cipherKey, 0, cipherKey.size, "AES")
    val encryptData = facebookUtmContent.source.data.hexToBytes()
    val nonce = facebookUtmContent.source.nonce.hexToBytes()
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    val key = SecretKeySpec(cipherKeySpec.encoded, "AES")
    // The 128 is the GCM tag length in bits, so the ciphertext must end with a 16-byte tag.
    cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, nonce))
    // Throws if the tag does not match, which the catch below turns into null.
    val decryptData = cipher.doFinal(encryptData)
    String(decryptData, Charsets.UTF_8)
  } catch (e: Exception) {
    null
  }
}

/**
 * Reads two hex digits per output byte and expects an even-length string, since an odd length
 * makes index + 1 run past the end. For example, "0a1f" gives a 2-byte array: step one packs 0 and
 * 10 into 0x0A, step two packs 1 and 15 into 0x1F, and at i = 2 index 4 exceeds 3, so the loop
 * returns.
 */
fun String.hexToBytes(): ByteArray {
  val result = ByteArray(this.lowercase(Locale.getDefault()).length shr 1)
  var index = 0

  for (i in 0 until this.lowercase(Locale.getDefault()).length) {
    // The loop runs over the full length but fills only half as many bytes, so this stops it once
    // index has passed the last character.
    if (index > this.lowercase(Locale.getDefault()).length - 1) return result
    val msb = Character.digit(this.lowercase(Locale.getDefault())[index], 16)
        .takeIf { it >= 0 }?.toByte() ?: 0xFF.toByte()
    val lsb = Character.digit(
        this.lowercase(Locale.getDefault())[index + 1],
        16
    )
        .takeIf { it >= 0 }?.toByte() ?: 0xFF.toByte()
    result[i] = ((msb.toInt() shl 4) or lsb.toInt()).toByte()
    index += 2
  }

  return result
}
