/*
 * Fetches currency data through a Retrofit service and publishes the outcome as LiveData.
 * getCurrency enqueues an asynchronous call, both callbacks post into listCurrency, and
 * currencyObservable hands that same instance to observers.
 */
package com.calculator.netviet.haba.ui.fragment.converter.area

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calculator.netviet.haba.data.model.Currencys
import com.calculator.netviet.haba.data.network.RetrofitInstance
import com.calculator.netviet.haba.data.network.RetrofitService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConversionViewModel: ViewModel() {

    var listCurrency: MutableLiveData<Currencys?> = MutableLiveData<Currencys?>()

    val currencyObservable: MutableLiveData<Currencys?>
        get() = listCurrency

    fun getCurrency(apiKey: String) {
        val service = RetrofitInstance.retrofit.create(
            RetrofitService::class.java
        )
        val call = service.getCurrency(apiKey)
        call.enqueue(object : Callback<Currencys?> {
            override fun onResponse(call: Call<Currencys?>, response: Response<Currencys?>) {
                if (response.isSuccessful) {
                    listCurrency.postValue(response.body())
                } else {
                    // An unsuccessful HTTP status and a network failure both post null, so
                    // observers see the same value for either case.
                    listCurrency.postValue(null)
                }
            }

            override fun onFailure(call: Call<Currencys?>, t: Throwable) {
                listCurrency.postValue(null)
            }
        })
    }
}
