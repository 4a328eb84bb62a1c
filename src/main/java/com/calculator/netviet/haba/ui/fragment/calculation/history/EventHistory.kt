package com.calculator.netviet.haba.ui.fragment.calculation.history

// Posted on EventBus when a history row is picked.
data class EventHistory(val calculation: String, val result: String)
