/*
 * Holds the history list in LiveData for HistoryFragment and wraps the DAO's delete calls,
 * reloading after a single delete so observers get the new list.
 */
package com.calculator.netviet.haba.ui.fragment.calculation.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calculator.netviet.haba.ui.fragment.calculation.history.database.History
import com.calculator.netviet.haba.ui.fragment.calculation.history.database.HistoryDatabase

class HistoryViewModel(app: Application) : AndroidViewModel(app) {
    var allHistory = MutableLiveData<List<History>>()
    fun getAllHistoryObserver(): MutableLiveData<List<History>> = allHistory

    fun loadAllHistory(){
        // postValue lets this run off the main thread. A null database or DAO posts null.
        allHistory.postValue(HistoryDatabase.getHistoryDatabase(getApplication())?.historyDao()?.getAllHistory())
    }
    fun deleteOneHistory(history: History){
        HistoryDatabase.getHistoryDatabase(getApplication())?.historyDao()?.deleteOneHistory(history)
        // Reloading after the delete pushes the updated list to observers.
        loadAllHistory()
    }

    /**
     * Clears every row with no reload, so observers keep their last list until loadAllHistory
     * runs.
     */
    fun deleteAllHistory(listHistory:List<History>){
        HistoryDatabase.getHistoryDatabase(getApplication())?.historyDao()?.deleteAllHistory()
    }
}
