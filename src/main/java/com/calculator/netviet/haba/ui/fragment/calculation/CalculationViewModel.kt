/*
 * Lets the calculation screen save one History row through HistoryDatabase, using the application
 * context rather than an Activity.
 */
package com.calculator.netviet.haba.ui.fragment.calculation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.calculator.netviet.haba.ui.fragment.calculation.history.database.History
import com.calculator.netviet.haba.ui.fragment.calculation.history.database.HistoryDatabase

class CalculationViewModel(app: Application) : AndroidViewModel(app) {
    fun insertHistory(history: History) {
        // If the database or DAO getter returns null, the safe calls skip the insert silently.
        HistoryDatabase.getHistoryDatabase(getApplication())?.historyDao()?.insertHistory(history)
    }
}
