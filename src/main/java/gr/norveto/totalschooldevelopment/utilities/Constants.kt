/*
 * Holds compile-time constants shared across the app: two request codes, string keys used as names
 * for extras and saved state, two numeric thresholds and the keys of remote config values. Each is
 * a const val in an object, so its value is inlined at every use site, and changing one needs a
 * rebuild of the callers.
 */
package gr.norveto.totalschooldevelopment.utilities

object Constants {

    /**
     * The two request codes differ, so code that compares a result's request code can tell these
     * two launches apart; keep them distinct.
     */
    const val REQUEST_CODE_MESSAGES = 42
    const val REQUEST_CODE_MESSAGES_FROM_NOTIF = 21

    const val MORE = "more"

    const val FROM_NOTIF = "from_notif"
    const val FROM_NOTIFICATION = "from_notification"
    const val EXTRA_DATA = "extra_data"
    const val EXTRA_DATA_2 = "extra_data_2"
    const val SAVED_INSTANCE = "saved_instance"

    const val THREAD_ID = "thread_id"
    const val ARTICLE_ID = "article_id"
    const val ALBUM_ID = "album_id"
    const val ALBUM_TITLE = "album_title"
    const val RECIPIENT_NAME = "recipient_name"
    const val SENDER_NAME = "sender_name"
    const val RECIPIENT_ID = "recipient_id"
    const val POSITION = "position"

    const val CUSTOM_URL = "custom_url"
    const val VIDEO_MIME_TYPE = "video_mime_type"

    const val ELEMENT_SRC = "element_source"
    const val ELEMENT_TITLE = "element_title"

    const val TOOLBAR_TITLE = "toolbar_title"

    const val BUS_MIN_SHOW_KMS = 1000
    const val BUS_MIN_SHOW_DISTANCE = 400

    // config keys
    const val FORCED_UPDATE = "android_version"
    const val LOG_LEVEL_CONFIG_KEY = "log_level"
    const val TIMEOUT_CONFIG_KEY = "connectivity_timeout"
    const val SEND_PHOTOS_AUTH_HEADERS = "send_photos_auth_headers"

}
