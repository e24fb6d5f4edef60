/*
 * Holds one chat message payload as raw fields mapped by @SerializedName, and turns it into typed
 * content or display text on demand. The content string is either plain text or JSON. Each typed
 * getter parses it with gson on first read and keeps the result only when it is non-null; the
 * level-upgrade getter reads extraInfo instead. getDisplayText picks a preview string from type
 * and subType, and equals, hashCode and toString cover only the eight raw constructor fields.
 */
package app.message.body

import app.common.data.AppBaseHolder
import app.util.resource.ResourceUtil
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.message.data.CPMessageSubType
import com.lanlatix.weparty.module.message.data.FamilyMessageSubType
import com.lanlatix.weparty.module.message.datasource.FamilyContent
import com.lanlatix.weparty.module.message.datasource.GameInviteContent
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class MessageBody(
    type: Int? = null,
    content: String? = null,
    title: String? = null,
    url: String? = null,
    urlDesc: String? = null,
    link: String? = null,
    subType: Int? = null,
    extraInfo: String? = null
) {
    companion object {
        /**
         * Builds a body with only type set and every other field null. getDisplayText then returns
         * its fixed string, or an empty string for types 0, 2 and 100.
         */
        fun ofType(type: Int): MessageBody {
            return MessageBody(type = type)
        }
    }

    /**
     * Each private TypeToken subclass supplies the Type that the matching getter below passes to
     * gson.fromJson, and a new instance is made on every parse attempt.
     */
    private class GiftContentTypeToken : TypeToken<GiftContent>()
    private class GameInviteContentTypeToken : TypeToken<GameInviteContent>()
    private class LevelUpgradeContentTypeToken : TypeToken<LevelUpgradeContent>()

    private class VideoContentTypeToken : TypeToken<VideoContent>()
    private class FamilyContentTypeToken : TypeToken<FamilyContent>()

    private class LinkContentTypeToken : TypeToken<EmotionContent>()

    private class RoomContentTypeToken : TypeToken<WeddingInvitationContent>()
    private class ShareContentTypeToken : TypeToken<ImageContent>()

    /**
     * Kept private, so callers read it through type2.
     */
    @SerializedName("type")
    private var type: Int? = type

    /**
     * content 文本, 或者是各类消息内容的json (由下面的内容getter解析)
     */
    @SerializedName("content")
    var content: String? = content

    @SerializedName("title")
    var title: String? = title
        private set

    @SerializedName("urlDesc")
    @GsonNullable
    var urlDesc: String? = urlDesc
        private set
    /**
     * Parsed lazily from content on first read. Only a non-null result is cached, so a failed or
     * null parse is tried again, and logged again, on every read. Once a result is cached, later
     * changes to content are not reflected.
     */
    var gameInviteContent: GameInviteContent? = null
        get() {
            if (field == null) {
                field = try {
                    gson.fromJson(
                        content,
                        GameInviteContentTypeToken().type
                    )
                } catch (e: Exception) {
                    // Any exception from parsing is logged and turned into null, so a malformed
                    // payload reaches callers as null instead of an exception.
                    AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }
        private set

    @SerializedName("url")
    var url: String? = url
        private set

    /**
     * Parses content as EmotionContent, with the same cache-only-on-success rule as
     * gameInviteContent.
     */
    var linkContent: EmotionContent? = null
        get() {
            if (field == null) {
                field = try {
                    gson.fromJson(
                        content,
                        LinkContentTypeToken().type
                    )
                } catch (e: Exception) {
                    AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }
        private set

    /**
     * Same lazy, cache-on-success parse of content, here into FamilyContent.
     */
    var familyContent: FamilyContent? = null
        get() {
            if (field == null) {
                field = try {
                    gson.fromJson(
                        content,
                        FamilyContentTypeToken().type
                    )
                } catch (e: Exception) {
                    AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }
        private set

    /**
     * Same lazy parse of content into GiftContent, so giftId and giftCount come from the JSON text
     * in content.
     */
    var giftContent: GiftContent? = null
        get() {
            if (field == null) {
                field = try {
                    gson.fromJson(
                        content,
                        GiftContentTypeToken().type
                    )
                } catch (e: Exception) {
                    AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }
        private set

    /**
     * Unlike the other typed getters, this one parses extraInfo rather than content.
     */
    var levelUpgradeContent: LevelUpgradeContent? = null
        get() {
            if (field == null) {
                field = try {
                    gson.fromJson(extraInfo, LevelUpgradeContentTypeToken().type)
                } catch (e: Exception) {
                    AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }
        private set

    /**
     * Parses content as ImageContent under the same caching rule.
     */
    var shareContent: ImageContent? = null
        get() {
            if (field == null) {
                field = try {
                    gson.fromJson(content, ShareContentTypeToken().type)
                } catch (e: Exception) {
                    AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }
        private set

    /**
     * Parses content into VideoContent, whose four fields are all non-null types.
     */
    var videoContent: VideoContent? = null
        get() {
            if (field == null) {
                field = try {
                    gson.fromJson(
                        content,
                        VideoContentTypeToken().type
                    )
                } catch (e: Exception) {
                    AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }
        private set

    /**
     * Parses content as WeddingInvitationContent under the same caching rule.
     */
    var roomContent: WeddingInvitationContent? = null
        get() {
            if (field == null) {
                field = try {
                    gson.fromJson(
                        content,
                        RoomContentTypeToken().type
                    )
                } catch (e: Exception) {
                    AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }
        private set

    @SerializedName("link")
    var link: String? = link
        private set

    /**
     * Serialized under the lowercase key "subtype", and getDisplayText reads it only for types 7
     * and 8.
     */
    @SerializedName("subtype")
    var subType: Int? = subType
        private set

    /**
     * Private. It is used by levelUpgradeContent, equals, hashCode and toString.
     */
    @SerializedName("extraInfo")
    private var extraInfo: String? = extraInfo

    val type2: Int?
        get() = type

    /**
     * Maps type to a preview string. Types 0, 2 and 100 show content as is, or an empty string
     * when it is null. Types 9 and 10 put a join or leave tip after content, separated by one
     * space. Types 7 and 8 branch on subType, and any unlisted type falls back to message_unknown.
     * Example: type 10 with content "abc" yields "abc " followed by the leave tip text.
     */
    fun getDisplayText(): CharSequence {
        return when (type) {
            0,
            2,
            100 -> content ?: ""
            1 -> CharSequenceUtil.toCharSequence(ResourceUtil.getString(R.string.message_follow))
            12 -> ResourceUtil.getString(R.string.message_emotion)
            3 -> ResourceUtil.getString(R.string.message_image)
            4 -> ResourceUtil.getString(R.string.message_video)
            5 -> ResourceUtil.getString(R.string.message_gift_from_others)
            7 -> {
                // fromValue receives the nullable subType. Any result other than the four subtypes
                // listed below shows message_unknown.
                val cpType = CPMessageSubType.fromValue(subType)
                when (cpType) {
                    CPMessageSubType.MARRIAGE_PROPOSAL -> ResourceUtil.getString(R.string.message_marriage_proposal)
                    CPMessageSubType.WEDDING_INVITATION -> ResourceUtil.getString(R.string.message_wedding_invitation)
                    CPMessageSubType.CP_PARTY_PROPOSAL -> ResourceUtil.getString(R.string.message_cp_party_proposal)
                    CPMessageSubType.CP_PARTY_INVITATION -> ResourceUtil.getString(R.string.message_cp_party_invitation)
                    else -> ResourceUtil.getString(R.string.message_unknown)
                }
            }
            8 -> {
                val familyType = FamilyMessageSubType.fromValue(subType)
                // Only the family-invite subtype has its own text, and every other family subtype
                // shows message_unknown.
                if (familyType == FamilyMessageSubType.MESSAGE_INVIRE_FAMILY) {
                    ResourceUtil.getString(R.string.message_invite_to_join_family)
                } else {
                    ResourceUtil.getString(R.string.message_unknown)
                }
            }
            11 -> ResourceUtil.getString(R.string.message_room_game_invitation)
            // With null content the result starts with a single space before the tip text, and
            // type 10 below behaves the same way.
            9 -> "${content ?: ""} ${ResourceUtil.getString(R.string.message_join_family_chat_tips)}"
            10 -> "${content ?: ""} ${ResourceUtil.getString(R.string.message_leave_family_chat_tips)}"
            else -> ResourceUtil.getString(R.string.message_unknown)
        }
    }

    /**
     * Compares only the eight raw fields and ignores the cached parsed objects. A body whose
     * getters have already run therefore still equals a fresh body with the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageBody) return false

        if (type != other.type) return false
        if (content != other.content) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (urlDesc != other.urlDesc) return false
        if (link != other.link) return false
        if (subType != other.subType) return false
        if (extraInfo != other.extraInfo) return false

        return true
    }

    /**
     * Combines the same eight fields as equals, in the same order, using a multiplier of 31 and 0
     * for null, so equal bodies always hash equally.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (urlDesc?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (subType?.hashCode() ?: 0)
        result = 31 * result + (extraInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the raw fields only; parsed content objects are left out.
     */
    override fun toString(): String {
        return "MessageBody(type=$type, content=$content, title=$title, url=$url, urlDesc=$urlDesc, link=$link, subType=$subType, extraInfo=$extraInfo)"
    }
}
