package com.calculator.netviet.haba.ui.fragment.calculation.history.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "history")
public class History {
    @PrimaryKey(autoGenerate = true)
    private final int id;
    @NonNull
    private final String calculation;
    @NonNull
    private final String result;

    /**
     * Pass 0 as id for a new row: with autoGenerate, Room treats 0 as unset and assigns the next
     * id on insert.
     */
    public History(int id, @NonNull String calculation, @NonNull String result) {
        this.id = id;
        this.calculation = calculation;
        this.result = result;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getCalculation() {
        return calculation;
    }

    @NonNull
    public String getResult() {
        return result;
    }
}
