/*
 * Supplies the MessageItem runtime type for Gson deserialization in ObjectJsonConverter.
 */
package app.json

import com.google.gson.reflect.TypeToken
import app.message.model.MessageItem

class ObjectTypeToken : TypeToken<MessageItem>()
