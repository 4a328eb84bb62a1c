/*
 * Turns the sticky EventArea into one mode (plain unit pairs, temperature, BMI, age or money) and
 * recomputes the result on every edit or unit change. onEventArea fills codesOne, codesTwo and the
 * spinner adapters through setUnits. showResult then reads both fields, maps each spinner position
 * to a code by index and chooses a formula by event. Views are bound in onCreateView, and EventBus
 * registration waits until onViewCreated because the handler writes to those views. In money mode,
 * rates and both unit lists come from the currency map that ConversionViewModel's LiveData
 * delivers.
 */
package com.calculator.netviet.haba.ui.fragment.converter.area

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.CLICK_EDIT_TEXT_ONE
import com.calculator.netviet.haba.common.CLICK_EDIT_TEXT_TWO
import com.calculator.netviet.haba.common.CLICK_UNIT_ONE
import com.calculator.netviet.haba.common.CLICK_UNIT_TWO
import com.calculator.netviet.haba.common.Constants
import com.calculator.netviet.haba.common.ConvertUnit
import com.calculator.netviet.haba.common.decimalTwoCommas
import com.calculator.netviet.haba.data.network.RetrofitInstance
import com.calculator.netviet.haba.databinding.ItemSpinnerBinding
import com.google.firebase.analytics.FirebaseAnalytics
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Shows the converter that the sticky EventArea names: a value (BMI: weight and height, age: a
 * birth date, money: an amount), a from-unit and a to-unit, and the result.
 */
class ConversionFragment : Fragment() {

    private lateinit var edtOne: EditText
    private lateinit var spOne: Spinner
    private lateinit var edtTwo: EditText
    private lateinit var spTwo: Spinner
    private lateinit var tvResult: TextView

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Null until onEventArea runs; until then codesOne is empty, so showResult shows a blank
     * result.
     */
    private var event: String? = null
    /**
     * Index i matches spinner position i, so each code array must be replaced together with its
     * adapter, as setUnits does.
     */
    private var codesOne = arrayOf<String>()
    private var codesTwo = arrayOf<String>()
    /**
     * Maps a currency code to its rate against the server's base; it is filled only in money mode,
     * from the server's answer.
     */
    private var rates = mapOf<String, Double>()

    // The unit codes that ConvertUnit takes, and the names shown for them
    private val units = mapOf(
        "area_conversion" to Pair(arrayOf("mm2", "cm2", "m2", "ha", "acre", "km2"), R.array.conv_area_units),
        "length_conversion" to Pair(arrayOf("mm", "cm", "m", "km", "ft", "inc", "nmi"), R.array.conv_length_units),
        "temp_conversion" to Pair(arrayOf("C", "F", "K"), R.array.conv_temp_units),
        "volume_conversion" to Pair(arrayOf("mm3", "cm3", "m3", "ml", "l", "gall", "pint"), R.array.conv_volume_units),
        "weight_conversion" to Pair(arrayOf("mg", "gr", "dag", "kg", "lb", "oz", "t"), R.array.conv_weight_units),
        "data_conversion" to Pair(arrayOf("b", "kb", "Mb", "Gb", "Tb", "Pb", "Eb"), R.array.conv_data_units),
        "bmi_weight" to Pair(arrayOf("kg", "lb"), R.array.conv_bmi_weight_units),
        "bmi_height" to Pair(arrayOf("cm", "inc", "m"), R.array.conv_bmi_height_units)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_conversion, container, false)

        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

        edtOne = view.findViewById(R.id.edt_one)
        spOne = view.findViewById(R.id.sp_one)
        edtTwo = view.findViewById(R.id.edt_two)
        spTwo = view.findViewById(R.id.sp_two)
        tvResult = view.findViewById(R.id.tv_result)

        // afterTextChanged fires on every keystroke and on programmatic setText, so the result
        // follows both fields live.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showResult()
        }
        edtOne.addTextChangedListener(watcher)
        edtTwo.addTextChangedListener(watcher)
        // These clicks only log an analytics event; the watcher does the computing.
        edtOne.setOnClickListener { firebaseAnalytics.logEvent(CLICK_EDIT_TEXT_ONE, null) }
        edtTwo.setOnClickListener { firebaseAnalytics.logEvent(CLICK_EDIT_TEXT_TWO, null) }
        // Each spinner gets its own listener, and the two differ only in the event name they log.
        spOne.onItemSelectedListener = onUnitSelected(CLICK_UNIT_ONE)
        spTwo.onItemSelectedListener = onUnitSelected(CLICK_UNIT_TWO)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sticky EventArea arrives during register
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Unregistered together with the view, so a recreated view registers again, receives the
        // sticky event anew and fills the new views.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Sticky delivery in the default thread mode runs on the registering thread, so this handler
     * runs on the main thread inside onViewCreated.
     */
    @Subscribe(sticky = true)
    fun onEventArea(eventArea: EventArea) {
        event = eventArea.event
        when (event) {
            "bmi_conversion" -> {
                // BMI uses spOne and edtOne for weight, and spTwo and edtTwo for height.
                val (weights, weightNames) = units.getValue("bmi_weight")
                val (heights, heightNames) = units.getValue("bmi_height")
                edtOne.setHint(R.string.conv_weight)
                edtTwo.visibility = View.VISIBLE
                setUnits(weights, resources.getStringArray(weightNames), heights, resources.getStringArray(heightNames))
            }
            "age_conversion" -> {
                edtOne.setHint(R.string.conv_birth_date)
                // Shows a date keyboard; the text must still match dd/MM/yyyy for age to parse it.
                edtOne.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
                // The spinners are hidden, and their codes stay as they were, which is harmless
                // because the age branch comes first in showResult.
                spOne.visibility = View.GONE
                spTwo.visibility = View.GONE
            }
            "money_conversion" -> {
                edtOne.setHint(R.string.conv_amount)
                // ViewModelProvider(this) scopes the model to this fragment instead of its
                // activity.
                val viewModel = ViewModelProvider(this).get(ConversionViewModel::class.java)
                // The observer goes away with the view. A null value shows the toast and leaves
                // the unit lists as they were.
                viewModel.listCurrency.observe(viewLifecycleOwner, Observer { currencys ->
                    if (currencys == null) {
                        Toast.makeText(context, R.string.internet_is_not_available, Toast.LENGTH_SHORT).show()
                    } else {
                        rates = currencys.rates
                        // The same key array serves as codes and display names on both sides, in
                        // the map's iteration order.
                        val codes = rates.keys.toTypedArray()
                        setUnits(codes, codes, codes, codes)
                    }
                })
                // Runs before getCurrency, because RetrofitInstance.retrofit dereferences baseUrl
                // with !! and throws when it is null.
                RetrofitInstance.baseUrl = RetrofitInstance.baseUrl ?: getString(R.string.currency_base_url)
                viewModel.getCurrency(Constants.API_KEY)
            }
            else -> units[event]?.let { (codes, names) ->
                val unitNames = resources.getStringArray(names)
                // Uses the same code and name arrays on both sides; an event that is not a key of
                // units reaches no branch, so the spinners stay empty and the result blank.
                setUnits(codes, unitNames, codes, unitNames)
            }
        }
    }

    /**
     * The codes are swapped together with their adapters, so every position still maps to the
     * right code.
     */
    private fun setUnits(one: Array<String>, namesOne: Array<String>, two: Array<String>, namesTwo: Array<String>) {
        codesOne = one
        codesTwo = two
        spOne.adapter = UnitAdapter(requireContext(), namesOne)
        spTwo.adapter = UnitAdapter(requireContext(), namesTwo)
        // Recomputes at once, so a value typed before the lists arrived, for example while the
        // currency request was still pending, is converted immediately.
        showResult()
    }

    /**
     * Logs the selection and recomputes; only the event name differs between the two spinners.
     */
    private fun onUnitSelected(eventName: String) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            firebaseAnalytics.logEvent(eventName, null)
            showResult()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    // A value that isn't a number gives no result
    private fun showResult() {
        val one = edtOne.text.toString()
        val two = edtTwo.text.toString()
        // getOrElse covers INVALID_POSITION (-1) and an empty array, giving an empty code that the
        // second branch below turns into a blank result.
        val from = codesOne.getOrElse(spOne.selectedItemPosition) { "" }
        val to = codesTwo.getOrElse(spTwo.selectedItemPosition) { "" }
        // The branch order matters. Age comes first because the number check would reject
        // dd/MM/yyyy text. Every later branch can rely on one parsing as a number and on from
        // being set.
        tvResult.text = when {
            event == "age_conversion" -> age(one)
            one.toDoubleOrNull() == null || from.isEmpty() -> ""
            // BMI also needs edtTwo to parse as a number; otherwise the result is blank.
            event == "bmi_conversion" -> two.toDoubleOrNull()?.let { ConvertUnit.convertBmi(one, two, from, to).decimalTwoCommas() } ?: ""
            // Each rate counts units per base unit, so the amount is divided by the from rate and
            // multiplied by the to rate. For example, with EUR at 1.0 and USD at 1.1, 100 USD to
            // EUR is 100 × 1.0 / 1.1 ≈ 90.91 before formatting. Both keys exist because the codes
            // were taken from rates.
            event == "money_conversion" -> (one.toDouble() * rates.getValue(to) / rates.getValue(from)).decimalTwoCommas()
            event == "temp_conversion" -> ConvertUnit.convertTemp(one, from, to)
            else -> ConvertUnit.convertUnits(one, from, to)
        }
    }

    // Age on today's date in whole years, months and days
    private fun age(birthDate: String): String {
        // Strict parsing: with isLenient false, 31/02/2000 is rejected instead of rolling into
        // March, and the catch below returns a blank result.
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        format.isLenient = false
        val birth = Calendar.getInstance()
        val today = Calendar.getInstance()
        // Both calendars start at now, and the try then replaces their times.
        try {
            birth.time = format.parse(birthDate)!!
            // Formatting and reparsing today drops the time of day, so today sits at midnight like
            // birth and the loop below counts whole days.
            today.time = format.parse(format.format(today.time))!!
        } catch (e: Exception) {
            return ""
        }
        // MONTH is zero-based, which cancels out in the difference. Birth 15/03/2000 on 10/05/2024
        // gives 24 × 12 + (4 − 2) = 290.
        var months = (today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12 +
                today.get(Calendar.MONTH) - birth.get(Calendar.MONTH)
        // Takes back a month that is not yet complete: in the example, 10 < 15, so 290 becomes
        // 289.
        if (today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) months--
        birth.add(Calendar.MONTH, months)
        // Counts the days left after the whole months. In the example, birth moved by 289 months
        // is 15/04/2024, and stepping one day at a time to 10/05/2024 counts 25.
        var days = 0
        // Calendar.add clamps the day to the month's length: birth 31/01/2023 on 01/03/2023 gives
        // one month, which moves birth to 28/02/2023, and then one day.
        while (birth.before(today)) {
            birth.add(Calendar.DAY_OF_MONTH, 1)
            days++
        }
        // 289 months split into 24 years and 1 month, so the example fills the format with 24, 1
        // and 25.
        return getString(R.string.conv_age_result, months / 12, months % 12, days)
    }

    /**
     * Both the closed spinner and its drop-down rows use item_spinner, with the unit name in
     * tvSpinner.
     */
    private class UnitAdapter(context: Context, names: Array<String>) :
        ArrayAdapter<String>(context, R.layout.item_spinner, names) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val binding = ItemSpinnerBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.tvSpinner.text = getItem(position)
            return binding.root
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
            getView(position, convertView, parent)
    }
}
