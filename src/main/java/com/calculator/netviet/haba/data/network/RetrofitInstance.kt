package com.calculator.netviet.haba.data.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {

    /**
     * The currency server. ConversionFragment sets it from R.string.currency_base_url when still
     * null, so a test can set its own first.
     */
    var baseUrl: String? = null

    val retrofit: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(baseUrl!!)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
}
