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
         * Order matters because callers stop at the first name contained in the text. Longer names
         * come before names they contain, such as "log10(" before "log(" and "asinh(" before
         * "sinh(" before "sin(". "√(" has length 2, matching the length-2 cursor branch.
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

        var IS_NO_THANKS = "IS_NO_THANKS"
        var IS_RATE_IT_NOW = "IS_RATE_IT_NOW"
        var COUNT_DESTROY_MAIN = "COUNT_DESTROY_MAIN"
    }
}
