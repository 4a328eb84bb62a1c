/*
 * Room access to the history table: add a row, read every row in no set order, delete one row
 * matched by its primary key, or clear the table.
 */
package com.calculator.netviet.haba.ui.fragment.calculation.history.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface HistoryDao {
    @Insert
    void insertHistory(History history);

    @Query("SELECT * FROM history")
    List<History> getAllHistory();

    @Delete
    void deleteOneHistory(History history);

    @Query("DELETE FROM history")
    void deleteAllHistory();
}
