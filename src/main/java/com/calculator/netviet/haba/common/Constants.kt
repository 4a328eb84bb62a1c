/*
 * Collects the string values shared across the app. Values in the Constants companion, including
 * the LIST_CAL function names that CalculationCase matches around the cursor, are read as
 * Constants.NAME. The top-level values below, named for ad units, preference keys, screens and
 * click events, are imported by name. Only const val values are fixed at compile time; API_KEY,
 * LIST_CAL and the three strings at the end of the companion are var and can be reassigned while
 * the app runs.
 */
package com.calculator.netviet.haba.common

class Constants {
    companion object {
        const val HISTORY_ACTIVITY = "HISTORY_ACTIVITY"
        const val GO_HOME = "go_home"

        const val UNLOCK_SIMPLE = "UNLOCK_SIMPLE"
        const val UNLOCK_ONE = "UNLOCK_ONE"
        const val UNLOCK_TWO = "UNLOCK_TWO"
        const val UNLOCK_THREE = "UNLOCK_THREE"
        const val UNLOCK_FOUR = "UNLOCK_FOUR"
        const val UNLOCK_FIVE = "UNLOCK_FIVE"


        var API_KEY = "YOUR_API_KEY"

        /**
         * CalculationCase takes the first name here that the cursor's part contains, so a name
         * that holds a shorter one must come first: "asinh(" before "sinh(", "acosh(" before
         * "cosh(", "asin(" before "sin(". Every name ends in "(" because the parts are split right
         * after each "(". The name lengths, 2 to 6, are the ones checkRemove has cursor branches
         * for.
         */
        var LIST_CAL = arrayOf(
            "log10(",
            "log(",
            "cbrt(",
            "sqrt(",
            "asinh(",
            "acosh(",
            "atanh(",
            "sinh(",
            "cosh(",
            "tanh(",
            "asin(",
            "acos(",
            "atan(",
            "sin(",
            "cos(",
            "tan(",
            "abs(",
            "ln(",
            "√("
        )

        /**
         * Unlike the const values, these are var, so a write anywhere changes the string that
         * every later reader gets.
         */
        var IS_NO_THANKS = "IS_NO_THANKS"
        var IS_RATE_IT_NOW = "IS_RATE_IT_NOW"
        var COUNT_DESTROY_MAIN = "COUNT_DESTROY_MAIN"
    }
}

// Ads Key
const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
const val AD_UNIT_ID_NATIVE_SETTING = "ca-app-pub-0000000000000000/0000000001"
const val AD_UNIT_ID_NATIVE_POPUP_EXIT = "ca-app-pub-0000000000000000/0000000002"
const val YOUR_APP_KEY = "YOUR_APP_KEY_PLACEHOLDER"
const val AD_UNIT_ID_AD_MOD = ""
const val GO_HOME_KEY = "ca-app-pub-0000000000000000/0000000003"

//Call SharePreferenced
const val AD_UNIT_ID_SHARE_PRE = "ad_unit_id_share_pre"
const val YOUR_APP_KEY_SHARE_PRE = "your_app_key_share_pre"
const val CHOOSE_ADS_SHARE_PRE = "choose_ads_share_pre"
const val CHOOSE_CLICK_EQUAL = "choose_click_equal_share_pre"

const val DATA = "data"
const val LIST_DATA = "list_data"
const val IS_OPEN_APP_PARAM = "is_open_app"
const val NATIVE_IN_APP_PARAM = "native_in_app"
const val NATIVE_EXITS_PARAM = "native_extis"
const val OPEN_APP_KEY_PARAM = "open_app_key"
const val IRON_SOURCE_KEY_PARAM = "ironsource_key"
/**
 * Holds the same text as Constants.GO_HOME, so either name yields the same key.
 */
const val GO_HOME_PARAM = "go_home"
const val IS_CLICK_EQUAL_PARAM = "is_click_equal"
const val NATIVE_IN_APP_PRE = "NATIVE_IN_APP_PRE"
const val NATIVE_EXIT_PRE = "NATIVE_EXIT_PRE"
const val GO_HOME_PRE = "go_home_pre"

const val DATA_OUR_APPS = "data_our_apps"
const val LOG_TAG = "log_tag_calculator"

const val SHOW_AD_IF_AVAILABLE = "show_ad_if_available"
const val HIDE_AD_IRON_SOURCE_INTERSTITIAL = "hide_ad_iron_source_interstitial"
const val SHOW_AD_IRON_SOURCE_INTERSTITIAL = "show_ad_iron_source_interstitial"
const val CLOSE_AD_OPEN_APP = "close_ad_open_app"
const val OPEN_APP = "open_app"
const val OPEN_CALCULATOR = "open_calculator"
const val OPEN_CONVERTER = "open_converter"
const val OPEN_BLOCK_ADS = "open_block_ads"
const val OPEN_SETTINGS = "click_settings"
const val OPEN_HISTORY = "open_history"
const val OPEN_THEMES = "open_themes"
const val CLICK_SOUND = "click_sound"
const val CLICK_VIBRATE = "click_vibrate"
const val CLICK_EDIT_TEXT_ONE = "click_edittext_one"
const val CLICK_EDIT_TEXT_TWO = "click_edittext_two"
const val CLICK_UNIT_ONE = "click_unit_one"
const val CLICK_UNIT_TWO = "click_unit_two"
const val CLICK_NUMBER = "click_number"
const val CLICK_THEMES_SIMPLE = "click_themes_simple"
const val CLICK_THEMES_ONE = "click_themes_one"
const val CLICK_THEMES_TWO = "click_themes_two"
const val CLICK_THEMES_THREE = "click_themes_three"
const val CLICK_THEMES_FOUR = "click_themes_four"
const val CLICK_THEMES_FIVE = "click_themes_five"
const val CLICK_UNLOCK_THEMES = "click_unlock_themes"

const val OPEN_RATE = "open_rate"
const val OPEN_ABOUT_US = "open_about_us"
const val EVENT_LOAD_FAILED_OPEN_APP = "event_load_failed_open_app"
const val EVENT_LOADED_OPEN_APP = "event_loaded_open_app"
const val EVENT_SHOW_OPEN_APP_FULL_SCREEN_SUCCESS = "event_show_open_app_full_screen_success"
const val EVENT_SHOW_OPEN_APP_FULL_SCREEN_FAILED = "event_show_open_app_full_screen_failed"
const val EVENT_DISMISS_OPEN_APP_FULL_SCREEN = "event_dismiss_open_app_full_screen"

const val OPEN_BMI_CONVERSION = "open_bmi_conversion"
const val OPEN_AGE_CONVERSION = "open_bmi_conversion"
const val OPEN_WEIGHT_CONVERSION = "open_weight_conversion"
const val OPEN_TEMP_CONVERSION = "open_temp_conversion"
const val OPEN_LENGTH_CONVERSION = "open_length_conversion"
const val OPEN_AREA_CONVERSION = "open_area_conversion"
const val OPEN_DATA_CONVERSION = "open_data_conversion"
const val OPEN_VOLUME_CONVERSION = "open_volume_conversion"
const val OPEN_MONEY_CONVERSION = "open_money_conversion"

const val ON_MOVE_TO_FOREGROUND = "on_move_to_foreground"
const val OPEN_MENU_LEFT = "open_menu_left"
