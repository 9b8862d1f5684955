package model

import org.json.JSONArray
import org.json.JSONObject
import java.net.URI

/**
 * One mod of the list. The same four keys are read from the server's list, from the cache and from
 * ModActivity's extra, and written back by toJson.
 */
class ModInfo(
    @JvmField val title: String,
    @JvmField val text: String,
    @JvmField val image: String,
    @JvmField val download: URI
) {

    fun toJson(): JSONObject = JSONObject()
        .put(JSON_TITLE, title)
        .put(JSON_TEXT, text)
        .put(JSON_IMAGE, image)
        .put(JSON_MOD, download.toString())

    companion object {
        const val JSON_TITLE = "title"
        const val JSON_TEXT = "text"
        const val JSON_IMAGE = "image"
        const val JSON_MOD = "download"

        @JvmStatic
        fun listFromJson(array: JSONArray): List<ModInfo> = (0 until array.length()).map { i ->
            val json = array.getJSONObject(i)
            ModInfo(
                json.getString(JSON_TITLE),
                json.getString(JSON_TEXT),
                json.getString(JSON_IMAGE),
                URI.create(json.getString(JSON_MOD))
            )
        }
    }
}
