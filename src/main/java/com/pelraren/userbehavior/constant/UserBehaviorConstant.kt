/*
 * Declares one Kotlin object that holds only compile-time String constants, most of them lowercase
 * snake_case words, grouped loosely by feature under short section comments. It has no state, no
 * functions and no required call order. Every member is a const val, so the compiler copies each
 * literal into the code that reads it, and an edited value reaches other modules only after they
 * are recompiled. Several distinct names resolve to the same text, so a value's text alone never
 * shows which constant produced it, and changing one constant's value does not change its twins.
 */
package com.pelraren.userbehavior.constant

/**
 * With only const members, the object needs no instance work: a read such as
 * UserBehaviorConstant.PAGE is replaced by its literal at compile time, so callers get the text
 * without the object being initialised.
 */
object UserBehaviorConstant {

    const val PAGE = "page"
    const val VIDEO_TYPE = "vd_type"
    const val VIDEO_NAME = "vd_name"
    const val VIDEO_ID = "vd_id"
    const val VIDEO_CHILD_ID = "vd_childid"
    /**
     * VIDEO_TIME and VIDEO_LENGTH share their text with VD_TIME and VD_LENGTH further down, so
     * vd_time and vd_length each have two names, and editing only one of a pair turns them into
     * different keys.
     */
    const val VIDEO_TIME = "vd_time"
    const val VIDEO_LENGTH = "vd_length"
    const val VIDEO_ICON_URL = "vd_iconurl"
    const val PLAY_HISTORY = "play_history"
    const val FROM = "from"
    /**
     * SOURCE and HISTORY_SOURCE both hold source, while SOURCE_NAME, SOURCE_ID, SOURCE_TYPE and
     * FILE_SOURCE are separate texts, so only an exact match on source ties these two together.
     */
    const val SOURCE = "source"
    const val ERROR_CODE = "error_code"
    const val LOG = "log"
    const val REMOTE_NAME = "remote_name"
    const val REMOTE_VER = "remote_ver"
    const val PKG_NAME = "pkg_name"
    const val DOWNLOAD_SESSION_ID = "download_session_id"
    /**
     * TARGET_VERSION holds the same target_ver text as SYSTEM_TARGET_VERSION in the system update
     * section.
     */
    const val TARGET_VERSION = "target_ver"
    const val PKG_VERSION_NAME = "pkg_ver"
    const val PKG_VERSION_CODE = "pkg_code"
    const val FILECEVENT_NEWUI = "filecevent_newui"
    const val TO = "to"
    /**
     * FILE_TYPE and APP_MANAGER_FILE_TYPE are both file_type, so an app manager value and a
     * generic file type value cannot be told apart by key text.
     */
    const val FILE_TYPE = "file_type"
    const val TEMP = "temp"
    const val FILE_SOURCE = "file_source"
    /**
     * MEDIA_TRIGGER, GMAX_TRIGGER and TRIGGER all hold trigger, whereas TRIGGER_TYPE, TRIGGER_TIME
     * and TRIGER are different texts.
     */
    const val MEDIA_TRIGGER = "trigger"
    const val MEDIA_SPECIAL_FORMATS = "special_formats"
    const val MEDIA_SWITCH_TYPE = "switch_type"
    const val MEDIA_IS_BLURAY_IN_ISO = "is_bluray_in_iso"
    const val FILE_EXTENSION = "file_extension"
    const val FILE_NAME = "file_name"
    const val ALBUM_PIC_ID = "pic_id"
    /**
     * ALBUM_ACTION and ALBUM_DURATION carry no album prefix in their text: they equal action and
     * duration, the same strings held by ACTION, MISCKEY_ACTION, GMAX_ACTION,
     * TUTORIAL_APP_PAGE_ACTION, DURATION and CHILD_DURATION.
     */
    const val ALBUM_ACTION = "action"
    const val ALBUM_PIC_ORD_NUM = "pic_ord_num"
    const val ALBUM_DURATION = "duration"
    const val REPEAT_MODE = "repeat_mode"
    const val ALBUM_NAME = "album_name"
    const val ALBUM_SESSION_ID = "album_session_id"
    const val DEVICE_SERIAL_NUMBER = "device_serial_number"
    const val ACCESSORY_MODEL = "accessory_model"
    const val ACCESSORY_DESCRIPTION = "accessory_description"
    const val ACCESSORY_VERSION = "accessory_version"
    const val ACCESSORY_MANUFACTURER = "accessory_manufacturer"
    const val ACCESSORY_SERIAL = "accessory_serial"
    const val ALBUM_SMALL_PICS = "show_small_pics_method"
    const val SUB_FILE_NAME = "sub_file_name"
    const val HTTP_ERROR_CODE = "http_error_code"
    const val SUGGEST_TYPE = "suggest_type"
    const val ACTUAL_RESULT = "actual_result"
    const val FROM_SUGGEST_WORD = "from_suggest_word"
    const val RESULTS_LIST = "results_list"
    const val RESULT_LENGTH = "result_length"
    const val ID = "id"
    const val RESOURCE_AGG_ID = "resource_agg_id"
    const val RESULT_TYPE = "result_type"

    //sourceDevice
    const val EXT = "ext"
    const val PROTOCOL = "protocol"

    //app
    const val DELETE_TYPE = "delete_type"
    const val INSTALL_RESULT = "install_result"
    const val APP_LIST = "app_list"
    /**
     * APP_REORDER and TEMP_NEWUI use capitalised text, unlike the snake_case keys around them.
     * Kotlin String equality is case-sensitive, so appreorder or temp_newui would not equal these
     * values, and Temp_newui is also distinct from TEMP.
     */
    const val APP_REORDER = "AppReorder"
    const val TEMP_NEWUI = "Temp_newui"
    const val CURR_ORDER = "curr_order"
    /**
     * The PRE_ prefix on PRE_ORDER, PRE_COORDINATES and PRE_BOND_STATE maps to prev_ in the text,
     * while PRE_THEME keeps pre_theme, so a name's prefix is not a reliable guide to its value.
     */
    const val PRE_ORDER = "prev_order"
    const val INSTALLED_APPS_LIST = "installed_apps_list"
    const val RESULT_APP_LIST = "result_app_list"
    const val APP_NAME = "app_name"

    //app manager fin
    const val APP_MANAGER_MODE = "mode"
    /**
     * The app manager values are plain words without a prefix. mode, file_type and type are shared
     * with MODE, FILE_TYPE, TYPE and ARTMODE_TYPE, and APP_MANAGER_MESSAGE holds msg_id.
     */
    const val APP_MANAGER_FILE_TYPE = "file_type"
    const val APP_MANAGER_NETWORK = "network"
    const val APP_MANAGER_PRIORITY = "priority"
    const val APP_MANAGER_MESSAGE = "msg_id"
    const val APP_MANAGER_TYPE = "type"
    const val APP_MANAGER_DEVICE = "device"

    //Launcher
    const val CLAUNCHER_TITLE = "title"
    /**
     * CLAUNCHER_TITLE equals TITLE and LAUNCHER_TIME equals TIME, so the launcher group adds no
     * text of its own for these two.
     */
    const val LAUNCHER_TIME = "time"
    const val CLAUNCHER_MENU = "lmenu"
    const val IOT_SIGNAL_STRENGTH = "signal_strength"

    const val MISCKEY_ACTION = "action"
    const val MISCKEY_KEYSTONE_RAW = "keystone_raw_value"
    /**
     * IOT_SSID, IOT_IP_ADDR and IOT_SUBNET_MASK repeat the text of SSID, IP_ADDR and SUBNET_MASK
     * defined later. IOT_GATEWAY is gateway and DEFAULT_GATEWAY is default_gateway, which are two
     * different keys.
     */
    const val IOT_SSID = "ssid"
    const val IOT_AVAILABLE_RAM = "available_ram"
    const val IOT_IP_ADDR = "ip_addr"
    const val IOT_PAIRED_DEVICES = "paired_devices"
    const val IOT_SUBNET_MASK = "subnet_mask"
    const val IOT_VControl_VER_CODE = "vcontrol_ver_code"
    const val IOT_RAM_USAGE = "ram_usage"
    const val IOT_CPU_USAGE = "cpu_usage"
    const val IOT_GATEWAY = "gateway"
    const val IOT_CONNECTED_DEVICES = "connected_devices"
    const val IOT_VControl_VER_NAME = "vcontrol_ver_name"
    const val IOT_IS_CONNECTED_TO_INTERNET = "is_connected_to_internet"
    const val IOT_IS_ENABLED = "is_enabled"
    /**
     * IOT_CONNECT_SUCCESS and IOT_START_CONNECT hold their own names in upper case, the only
     * values in the IoT group that are not lowercase.
     */
    const val IOT_CONNECT_SUCCESS = "IOT_CONNECT_SUCCESS"
    const val IOT_START_CONNECT = "IOT_START_CONNECT"

    const val IOT_VCONTROL_START_TIME = "vcontrol_start_time"
    const val IOT_TRACE_ID = "trace_id"
    const val CHILD_VOICE_SWITCH = "voice_switch"
    const val CHILD_VERSION_CODE = "child_ver_code"
    const val CHILD_DURATION = "duration"
    const val CHILD_YEAR = "year"
    const val CHILD_SEX = "sex"
    /**
     * CHILD_VALUE equals VALUE. CHILD_YEAR is year while CHILD_BRON_YEAR is born_year, so the two
     * year constants are not interchangeable.
     */
    const val CHILD_VALUE = "value"
    const val CLICK_BUTTON = "click_button"
    const val PRE_THEME = "pre_theme"
    const val CURR_THEME = "curr_theme"
    const val FUNCTION = "function"
    const val ACTION_TYPE = "action_type"
    const val PARENT_ID = "parent_id"
    const val BANNER_NAME = "banner_name"
    const val ITEM_LIST = "item_list"
    const val DIGITAL_KEYSTONE_COORDINATE = "digital_keystone_coordinate"
    const val HISTORY_SOURCE = "source"
    const val SUGGEST_WORDS_LIST = "suggest_words_list"
    const val VIEWED_WORDS = "viewed_words"
    const val SOURCE_NAME = "source_name"
    const val ITEM_TYPE = "item_type"
    const val HDMI_LIST = "hdmi_list"
    /**
     * STATE shares the text state with NAV_STATE_LIST, while STATE_CODE, BUTTON_STATE, BOND_STATE
     * and KNOWLEDGE_PAY_STATE carry longer texts and stay distinct.
     */
    const val STATE = "state"
    const val INTERFACE_ID = "interface_id"
    const val INTERFACE_NAME = "interface_name"
    const val ASPECT_TATIO = "aspect_ratio"
    const val RESOLUTION = "resolution"
    const val SESSION_ID = "session_id"

    //外部音效交互 start
    const val SWITCH_MODE = "switch_mode"
    const val CURR_SOUND_EFFECT = "curr_sound_effect"
    const val ATMOS_ID = "atmos_id"
    const val ATMOS_NAME = "atmos_name"
    const val AUDIO_LIST = "audio_list"

    //外部音效交互 end
    const val PLAYLIST = "playlist"
    const val AUDIO_CODEC = "audio_codec"
    const val FOCUS_WHEN_MOVED = "focus_when_moved"
    const val FROM_QUERY_KEY = "from_query_key"
    const val TO_VIDEO_NAME = "to_video_name"
    const val ORIGINAL_PRICE = "original_price"
    const val USERNAME = "username"
    const val ENTER_SETTING_METHOD = "enter_setting_method"
    /**
     * MODE is mode, the same text as APP_MANAGER_MODE. AUTO_MODE, MANUAL_MODE, CONFIG_MODE and
     * PLAYLIST_MODE each keep a suffix and stay distinct.
     */
    const val MODE = "mode"
    const val TRIED_FOCUS = "tried_focus"
    const val RANK = "rank"

    const val IP_ADDR = "ip_addr"
    /**
     * POSITION and PLAYER_4K_POSITION are both position, whereas SOURCE_CHILD_POSITION is
     * child_position and POSITION_RANKING is position_ranking.
     */
    const val POSITION = "position"
    const val ACTION = "action"
    const val DEVICE_NAME = "device_name"
    const val PRE_COORDINATES = "prev_coordinates"

    const val FROM_SCREENSAVER_ID = "from_screensaver_id"
    const val TO_SCREENSAVER_ID = "to_screensaver_id"
    const val FROM_VIDEO_LENGTH = "from_video_length"
    const val FROM_VIDEO_NAME = "from_video_name"
    const val FROM_VIDEO_DURATION = "from_video_duration"
    const val QUIT_SETTING_METHOD = "quit_setting_method"
    const val USER_UID = "uid"
    /**
     * USER_NAME is uname and USERNAME is username, so these two names, which differ only by an
     * underscore, produce different keys. USER_VIP_INFO uses camelCase vipInfo, unlike its
     * neighbours.
     */
    const val USER_NAME = "uname"
    const val USER_VIP_INFO = "vipInfo"
    const val SCREENSAVER_ID = "screensaver_id"
    const val DEVICE_TYPE = "device_type"
    /**
     * SCREEN_VIDEO_NAME is video_name, not the vd_name held by VIDEO_NAME, and FROM_VIDEO_NAME and
     * TO_VIDEO_NAME add their own prefixes, giving four separate video name texts.
     */
    const val SCREEN_VIDEO_NAME = "video_name"

    const val IS_HIDDEN_SSID = "is_hidden_ssid"
    const val SCENES = "scenes"
    const val TO_SCENE = "to_scene"
    const val NETWORK_SITUATION = "network_situation"
    const val FROM_SCENE = "from_scene"
    const val SCAN_LIST = "scan_list"
    const val HIDDEN_SETTING = "hidden_setting"
    const val NETWORK_CONNECT_METHOD = "network_connect_method"
    const val SSID = "ssid"

    const val REFRESH_RATE = "refresh_rate"
    const val HAS_LOGGED_IN = "has_logged_in"
    const val VD_LENGTH = "vd_length"
    const val VD_TIME = "vd_time"

    const val AUTO_MODE = "auto_mode"
    const val MANUAL_MODE = "manual_mode"
    const val CONFIG_MODE = "config_mode"
    const val NUMBER = "number"
    const val FROM_ACTIVITY = "from_activity"

    //麦克风设置
    const val KEYPAD_TONE_SETTING = "keypad_tone_setting"
    const val MIC_MODE_SETTING = "mic_mode_setting"
    const val MIC_VOL_SETTING = "mic_vol_setting"
    const val ALTER_TYPE = "alter_type"
    const val ERROR_INFO = "error_info"

    const val STREAM = "stream"
    const val VALUE = "value"
    const val STEP = "step"
    const val CONTROL = "control"
    const val CHANNEL = "channel"
    /**
     * SOURCE_TYPE and PLAYER_4K_SOURCE_TYPE share source_type. RESOURCE_NAME and RESOURCE_ID
     * nearby share their text with GMAX_RESOURCE_NAME and GMAX_RESOURCE_ID.
     */
    const val SOURCE_TYPE = "source_type"
    const val PLAYLIST_MODE = "playlist_mode"
    const val TRIGGER_TIME = "trigger_time"
    const val RESOURCE_NAME = "resource_name"
    const val RESOURCE_ID = "resource_id"
    const val INTERFACE_TYPE = "interface_type"
    const val TITLE = "title"
    const val BUTTON = "button"
    const val RESOURCE_CATEGORY = "resource_category"
    const val RATIO = "ratio"
    const val PROJECT_MODE_SETTING = "project_mode_setting"
    const val STATUS = "status"
    /**
     * DEL_TYPE is del_type and DELETE_TYPE is delete_type, so the two are separate keys despite
     * similar names.
     */
    const val DEL_TYPE = "del_type"
    const val FAILED_REASON = "failed_reason"

    const val NAME = "name"
    const val TIMER = "timer"
    const val ADDRESS = "address"
    const val RSSI = "rssi"
    const val BUTTON_STATE = "button_state"
    const val DEVICE_NAME_SETTING = "device_name_setting"
    const val DEVICE_MANUFACTURER_NAME = "device_manufacturer_name"
    const val DEVICE_PRODUCT_ID = "device_product_id"
    const val STORAGE = "storage"
    const val COUNT_DOWN = "countdown"
    const val QUIT_METHOD = "quit_method"
    const val STATE_CODE = "state_code"
    const val READ_TYPE = "read_type"
    const val SUB_TAB_NAME = "sub_tab_name"
    const val PAGE_ID = "page_id"
    const val DEVICE_PRODUCT_NAME = "device_product_name"
    const val DEVICE_VERDOR_ID = "device_verdor_id"
    const val RESPONSE = "response"
    const val CHILD_BRON_MONTH = "born_month"
    const val CHILD_BRON_YEAR = "born_year"

    const val DEVICE_CLASS = "device_class"
    const val IS_FULL_PACKAGE = "is_full_package"
    const val SYSTEM_DOWNLOAD_FINISH = "download_finish"
    const val DIGITAL_SCALE = "digital_scale"
    const val SYSTEM_FULL_UPDATE = "full_update"

    //画面调节
    const val CURR_GRADE = "curr_grade"
    /**
     * Each CURR_ and PREV_ pair in this section differs only in the curr_ or prev_ prefix of its
     * text, for example curr_grade and prev_grade.
     */
    const val PREV_GRADE = "prev_grade"
    const val CURR_SETTING_PAGE = "curr_setting_page"
    const val PREV_SETTING_PAGE = "prev_setting_page"
    const val CURR_SETTING = "curr_setting"
    const val PREV_SETTING = "prev_setting"
    const val SOURCE_ID = "source_id"
    const val EQ_SETTING = "eq_setting"
    const val THIRD_D_SETTING = "3d_setting"
    const val GRAPHICS_SETTING = "graphics_setting"
    const val ZOOM_RATIO_SETTING = "zoom_ratio_setting"
    const val ZOOM_SETTING = "zoom_setting"
    const val DEVICE_CONTROL_SETTING = "device_control_setting"
    const val SCREENSAVER_SETTING = "screensaver_setting"
    const val APPEARANCE_SETTING = "appearance_setting"
    const val SIGNAL_SOURCE_SETTING = "signal_source_setting"
    const val MISC_SETTING = "misc_setting"
    const val KEYSTONE_CORRECT_SETTING = "keystone_correct_setting"
    const val KEYSTONE_CORRECT_OFFSET_SETTING = "keystone_correct_offset_setting"
    const val FOCUS_SETTING = "focus_setting"
    const val BRIGHTNESS_SETTING = "brightness_setting"
    const val CALIBRATION_TYPE = "calibration_type"
    const val CALIBRATION_SESSION_ID = "calibration_session_id"
    const val CURR_CALIBRATION_PAGE = "curr_calibration_page"
    const val PREV_CALIBRATION_PAGE = "prev_calibration_page"
    const val BOOT_MUSIC_SETTING = "boot_music_setting"
    const val LANGUAGE_SETTING = "language_setting"
    const val LAST_FOCUS = "last_focus"
    const val CURR_COORDINATES = "curr_coordinates"

    //APP自动更新
    const val SETTING_NAME = "setting_name"
    /**
     * APP_AUTO_UPDATE, APP_AUTO_UPDATE_ON and AUTO_UPDATE_SETTING are three different texts, so
     * none of them can stand in for another.
     */
    const val BUTTON_NAME = "button_name"
    const val BUTTON_ID = "button_id"
    const val SETTING_SESSION_ID = "setting_session_id"
    const val APP_AUTO_UPDATE = "app_auto_update"
    const val APP_AUTO_UPDATE_ON = "app_auto_update_on"

    const val USB_LIST = "usb_list"
    const val BLUETOOTH_LIST = "bluetooth_list"
    const val SOURCE_CHILD_POSITION = "child_position"

    //系统更新
    const val SYSTEM_TARGET_VERSION = "target_ver"

    const val NETWOEK_ID = "network_id"
    const val BOND_STATE = "bond_state"
    const val OPTICAL_SCALE = "optical_scale"
    const val PRE_BOND_STATE = "prev_bond_state"

    const val PAGE_NAME = "page_name" //页面名称
    const val SUBJECT_ID = "subject_id" //卡片ID
    const val JUMP_URL = "jump_url"
    const val DETAIL_PAGE_TYPE = "detail_page_type" //详情页类型
    const val JUMP_TO_URI = "jump_to_uri"
    const val ANTHOLOGY_ID = "anthology_id" //视频合集id
    const val SUB_PAGE = "sub_page"
    const val TYPE = "type"

    const val QUERY_KEY = "query_key" //搜索词
    const val RESULT_NO = "result_no" //搜索结果数
    const val FROM_APP = "from_app" //来源应用
    const val TO_APP = "to_app" //目标应用

    const val RESOURCE_AGG_ID_TYPE = "resource_agg_id_type"
    const val GOTO_RESULT_FROM = "goto_result_from"

    const val COMMODITY_ID = "commodity_id" //商品id
    const val COMMODITY_NAME = "commodity_name" //商品名称
    const val PROMOTION_PRICE = "promotion_price" //促销价
    /**
     * PRICE is price and ORIGINAL_PRICE is original_price, so the two are different keys, and
     * PROMOTION_PRICE is a third.
     */
    const val PRICE = "price" //原价
    const val PURCHASE_TYPE = "purchase_type" //购买类型
    const val SOUND_TRACK = "sound_track" //音轨信息
    const val SOUND_OUT = "sound_out" //音频输出
    const val USB_SPEAKER_ON = "usb_speaker_on" //USB 外置功放
    const val HARMAN_EQ_ON = "harman_eq_on" //是否开启哈曼EQ

    /**
     * IS_PARENT_FILTER holds the text is_preset_filter. Anything matching on the text must use
     * that exact string, because the constant's name does not appear in its value.
     */
    const val IS_PARENT_FILTER = "is_preset_filter" //是否开启家长过滤词
    const val FILTER = "filter" //过滤词具体内容

    const val START_TIME = "start_time" //播放起始时间
    const val END_TIME = "end_time"//播放结束时间

    const val SMART_DYNAMIC = "smart_dynamic"
    const val CURR_TOPIC_ID = "curr_topic_id"
    const val CURR_TOPIC_NAME = "curr_topic_name"

    const val CHILD_LOCK_TIME = "lock_time"

    /**
     * The art mode values are short generic words: describe, url, rid, cid and type. ARTMODE_TYPE
     * equals TYPE, so their text does not scope them to art mode.
     */
    const val ARTMODE_DESC = "describe"
    const val ARTMODE_URL = "url"
    const val ARTMODE_RID = "rid"
    const val ARTMODE_CID = "cid"
    const val ARTMODE_TYPE = "type"

    const val POPUP_WINDOW_NAME = "popup_window_name"
    const val POPUP_WINDOW_RESPONSE = "popup_window_response"
    const val TIME = "time"

    // 用户信息
    const val PELRAREN_ACCOUNT_SIGNED_IN = "pelraren_account_signed_in"

    // 推送到账
    const val APP_PUSH_DATE = "app_push_date"

    // 4K播放器埋点参数
    const val PLAYER_4K_SOURCE_TYPE = "source_type"
    /**
     * No other constant holds event_type or buffer_time, while the 4K source type and position
     * entries repeat existing generic keys.
     */
    const val PLAYER_4K_EVENT_TYPE = "event_type"
    const val PLAYER_4K_POSITION = "position"
    const val PLAYER_4K_BUFFER_TIME = "buffer_time"
    const val LENGTH = "length"

    //GMAX相关
    const val GMAX_TRIGGER = "trigger"
    /**
     * Among the GMAX keys, trigger, action, resource_id and resource_name are shared with generic
     * constants. category_name, menu_button, area, the two seq_num keys, resource_status, is_free
     * and jump_to appear only here.
     */
    const val GMAX_CATEGORY_NAME = "category_name"
    const val GMAX_MENU_BUTTON = "menu_button"
    const val GMAX_AREA = "area"
    const val GMAX_CATEGORY_SEQ_NUM = "category_seq_num"
    const val GMAX_RESOURCE_SEQ_NUM = "resource_seq_num"
    const val GMAX_RESOURCE_ID = "resource_id"
    const val GMAX_RESOURCE_STATUS = "resource_status"
    const val GMAX_IS_FREE = "is_free"
    const val GMAX_ACTION = "action"
    const val GMAX_JUMP_TO = "jump_to"
    const val GMAX_RESOURCE_NAME = "resource_name"

    const val WIFI = "wifi"
    const val LAN = "lan"
    const val DNS1 = "dns1"
    const val DEFAULT_GATEWAY = "default_gateway"
    /**
     * SUBNET_MASK repeats the text of IOT_SUBNET_MASK. BSSID is bssid, separate from the ssid held
     * by SSID and IOT_SSID.
     */
    const val SUBNET_MASK = "subnet_mask"
    const val BSSID = "bssid"
    const val TOP_CATEGORY = "top_category"

    /**
     * The CHANNEL_APP_ keys app_name, pkg_name, ver_code and ver_name reuse the texts of APP_NAME,
     * PKG_NAME, VER_CODE and VER_NAME. Only condition, install_from, reaction, reminder_type and
     * reminder_session_id are unique to this group.
     */
    const val CHANNEL_APP_APP_NAME = "app_name"
    const val CHANNEL_APP_CONDITION = "condition"
    const val CHANNEL_APP_INSTALL_FROM = "install_from"
    const val CHANNEL_APP_PKG_NAME = "pkg_name"
    const val CHANNEL_APP_REACTION = "reaction"
    const val CHANNEL_APP_REMINDER_TYPE = "reminder_type"
    const val CHANNEL_APP_SESSION_ID = "reminder_session_id"
    const val CHANNEL_APP_VER_CODE = "ver_code"
    const val CHANNEL_APP_VER_NAME = "ver_name"

    const val KNOWLEDGE_INTENSITY = "intensity"
    const val KNOWLEDGE_NET_TYPE = "net_type"
    const val KNOWLEDGE_PAY_STATE = "pay_state"
    /**
     * KNOWLEDGE_TO_ID holds only tid, and KNOWLEDGE_PAY_STATE and KNOWLEDGE_NET_TYPE likewise drop
     * the knowledge prefix from their text.
     */
    const val KNOWLEDGE_TO_ID = "tid"

    const val TUTORIAL_APP_PAGE_ACTION = "action"
    const val TUTORIAL_APP_PAGE_QRCODE = "qr_code_url"
    const val TUTORIAL_SESSION_LENGTH = "tutorial_session_length"
    /**
     * TUTORIAL_STAT is the capitalised TutorialStat, like APP_REORDER, while
     * TUTORIAL_SESSION_LENGTH and the tutorial page keys are lowercase.
     */
    const val TUTORIAL_STAT = "TutorialStat"

    const val NAV_BAR_SETTING = "nav_bar_setting"
    const val NAV_HOME = "home"
    const val NAV_STATE_LIST = "state"

    const val ABSOLUTE_POS_X = "absolute_pos_x"
    const val ABSOLUTE_POS_Y = "absolute_pos_y"
    const val ACCOUNT = "account"
    const val ACCT_TYPE = "acct_type"
    const val ALIAS = "alias"
    const val ARTIST = "artist"
    const val AUTO_ADJUST_PROJECT_AREA = "auto_adjust_project_area"
    const val AUTO_ADJUST_TO_SCREEN = "auto_adjust_to_screen"
    const val AUTO_ON_STARTUP = "auto_on_startup"
    const val AUTO_UPDATE_SETTING = "auto_update_setting"
    const val AUTO_WHEN_MOVED = "auto_when_moved"
    const val AWARD = "award"
    const val CURRENT_APP = "current_app"
    const val CURRENT_ATMOS = "current_atmos"
    const val DEPTH = "depth"
    const val DEVICE_ACTIVATED = "device_activated"
    const val DEVICE_VERSION = "device_version"
    /**
     * DURATION is duration. FOCUS_DURATION, VIEW_DURATION and FROM_VIDEO_DURATION keep their
     * prefixes and are distinct from it.
     */
    const val DURATION = "duration"
    const val EDUCATION = "education"
    const val ERROR_MSG = "error_msg"
    const val ERROR_TYPE = "error_type"
    const val EYE_CARE_SETTING = "eye_care_setting"
    const val FOCUS_DURATION = "focus_duration"
    const val FREQUENCY = "frequency"
    const val GROUP = "group"
    const val HOTSPOT = "hotspot"
    const val INTERACTION = "interaction_type"
    const val IS_PLAYING = "is_playing"
    const val ITEM_ID = "item_id"
    const val LAST_BACKUP_TIME = "last_backup_time"
    const val LAST_RESTORE_TIME = "last_restore_time"
    const val MSG_TITLE = "msg_title"
    const val MSG_TYPE = "msg_type"
    const val NETWORK_CONFIG_SKIPPED = "network_config_skipped"
    const val NON_CHANGBA_BUTTON = "non_changba_button"
    const val PARENT_TYPE = "parent_type"
    const val PLAYBACK_SPEED = "playback_speed"
    const val PORT = "port"
    const val POSITION_RANKING = "position_ranking"
    const val PRESS_TYPE = "press_type"
    const val RESULT = "result"
    const val SKIP_INTRO_TRAILER = "skip_intro_trailer"
    const val SOUND_OUT_SETTING = "sound_out_setting"
    const val STARTUP_SESSION_ID = "startup_session_id"
    const val TICKETS = "tickets"
    const val TICKETS_LEFT = "tickets_left"
    const val TIME_LEFT = "time_left"
    const val TOPIC_ID = "topic_id"
    const val TOPIC_NAME = "topic_name"
    const val TRIED_KEYSTONE_CORRECTION = "tried_keystone_correction"
    /**
     * TRIGER and TRIGGER hold triger and trigger, which are different Strings, so a check against
     * one never matches a value built from the other.
     */
    const val TRIGER = "triger"
    const val TRIGGER = "trigger"
    const val TRIGGER_TYPE = "trigger_type"
    const val URI = "uri"
    const val VER_CODE = "ver_code"
    const val VER_NAME = "ver_name"
    const val VIDEO_ACTION = "video_action"
    const val VIDEO_CODEC = "video_codec"
    const val VIEW_DURATION = "view_duration"
    const val WIFI_STANDARD = "wifi_standard"

}
