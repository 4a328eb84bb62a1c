/*
 * Retrofit endpoint for GET latest; it sends the key as the access_key query parameter and decodes
 * the body into a nullable Currencys.
 */
package com.calculator.netviet.haba.data.network

import com.calculator.netviet.haba.data.model.Currencys
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface RetrofitService {

    @GET("latest")
    fun getCurrency(@Query("access_key") apiKey: String): Call<Currencys?>
}
