/*
 * Lists the converter choices as cards built from one table. A tap hands the chosen converter to
 * the next screen through a sticky EventBus event and then starts HistoryActivity. Each card's
 * title and image come from its table row. The row's first string is both the EventArea value and
 * part of the analytics event name.
 */
package com.calculator.netviet.haba.ui.fragment.converter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.databinding.ItemOurAppsBinding
import com.calculator.netviet.haba.ui.activity.EventDestroyIronSource
import com.calculator.netviet.haba.ui.activity.HistoryActivity
import com.calculator.netviet.haba.ui.fragment.converter.area.EventArea
import com.google.firebase.analytics.FirebaseAnalytics
import org.greenrobot.eventbus.EventBus

class ConvertFragment : Fragment() {

    // The EventArea each card posts, its title and its image
    private val converters = arrayOf(
        Triple("area_conversion", R.string.conv_area, R.drawable.ic_conv_area),
        Triple("length_conversion", R.string.conv_length, R.drawable.ic_conv_length),
        Triple("temp_conversion", R.string.conv_temp, R.drawable.ic_conv_temp),
        Triple("volume_conversion", R.string.conv_volume, R.drawable.ic_conv_volume),
        Triple("weight_conversion", R.string.conv_weight, R.drawable.ic_conv_weight),
        Triple("data_conversion", R.string.conv_data, R.drawable.ic_conv_data),
        Triple("bmi_conversion", R.string.conv_bmi, R.drawable.ic_conv_bmi),
        Triple("age_conversion", R.string.conv_age, R.drawable.ic_conv_age),
        Triple("money_conversion", R.string.conv_money, R.drawable.ic_conv_money)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_convert, container, false)
        val llConvert: LinearLayout = view.findViewById(R.id.ll_convert)
        for ((event, title, image) in converters) {
            // attachToParent true adds each card to llConvert as soon as it is inflated, so the
            // cards appear in the table's order.
            val item = ItemOurAppsBinding.inflate(inflater, llConvert, true)
            item.tvTitleItemOurApps.setText(title)
            item.imgItemOurApps.setImageResource(image)
            // Each iteration captures its own event, so each card opens the converter of its own
            // row.
            item.cardView.setOnClickListener { openConverter(event) }
        }
        return view
    }

    // Opens the converter as MainActivity.changeScreen does
    private fun openConverter(event: String) {
        // Posted sticky, so a subscriber that registers after the activity starts, such as
        // ConversionFragment in onViewCreated, still receives the latest EventArea; a later tap
        // replaces it.
        EventBus.getDefault().postSticky(EventArea(event))
        EventBus.getDefault().postSticky(EventDestroyIronSource("destroy"))
        val intent = Intent(requireContext(), HistoryActivity::class.java)
        // The extra is area for every card; the kind of converter travels only in the EventArea.
        intent.putExtra("HISTORY_ACTIVITY", "area")
        startActivity(intent)
        // Logged after startActivity; for example, the temperature card logs open_temp_conversion.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("open_$event", null)
    }
}
