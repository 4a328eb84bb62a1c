/*
 * Mutable value holder bundling two strings, an integer cursor and a boolean flag.
 */
package com.calculator.netviet.haba.common

data class EventDel (
    var yesNo: String,
    var del: String,
    var cursor: Int,
    var isRemoveCal: Boolean)
