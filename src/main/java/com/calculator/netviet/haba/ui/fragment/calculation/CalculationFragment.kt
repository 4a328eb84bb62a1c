package com.calculator.netviet.haba.ui.fragment.calculation

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.common.formatTextView
import com.calculator.netviet.haba.ui.activity.HistoryActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import org.greenrobot.eventbus.EventBus

class CalculationFragment : Fragment() {

    lateinit var viewModel: CalculationViewModel
    private lateinit var imgHistory: ImageView
    private lateinit var tvCalculator: TextView
    private var count = 0
    private var countDot = 0
    private var countNumber = 0
    private var countParenthese = 0
    private var countNegative = 0
    private var isLn = false
    private var isNegative = false

    private var isAddDotDecimalOne = false
    private var isAddDotDecimalTwo = false

    private var stateNegative = 0
    private var minus = 1
    private var plus = 1
    private lateinit var edtCalculation: EditText
    private lateinit var tvResult: TextView
    private var isBackClick = false
    private var valueCalculation = ""
    private var valueResult = ""
    var oldStr: String? = null
    private var resultSave: String? = null
    private lateinit var dotsIndicator: DotsIndicator
    private var isHistory = false
    private var isInfinite = false
    private var isClickEqual = false
    private var isHaveResult = false
    private var isDot = false
    private var isDelDot = false
    private lateinit var views: View
    private lateinit var pos: Position
    private var listSave: ArrayList<String>? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var sharedPrefsHelper: SharedPrefsHelper
    private var countDotDecimal = 0
    private var countDotDecimalIncreate = 0
    private var isUpdateText: Boolean = true
    var leftStr: String? = null
    private var str: String? = null
    private var eventYesNo = ""
    private var eventDels = ""
    private var oldStrEvent = ""
    private var newStrEvent = ""
    private var edtValueInfinity = ""
    lateinit var selection: SpannableStringBuilder
    private var positionCursor = 0
    private var eventCursor = 0
    private var isRemoveCal = false
    private var oldEdt = ""
    private var valueCursor = 0
    private var mBroadCast: BroadcastReceiver? = null
    private var intentFilter: IntentFilter? = null
    private var isSaveStack = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        views = inflater.inflate(R.layout.fragment_calculation, container, false)
        viewModel = ViewModelProvider(this).get(CalculationViewModel::class.java)
        EventBus.getDefault().register(this)
        // Throws if the fragment is not attached; onCreateView runs while attached, so context is
        // present here.
        sharedPrefsHelper = context?.let { SharedPrefsHelper(it) }!!
        edtCalculation = views.findViewById(R.id.edt_calculation)
        tvResult = views.findViewById(R.id.tv_result)
        imgHistory = views.findViewById(R.id.img_history)
        tvCalculator = views.findViewById(R.id.tv_calculator)
        dotsIndicator = views.findViewById(R.id.dots_indicator)
        // Input comes from the in-app keypad; the field keeps focus and a visible cursor without
        // opening the system keyboard.
        edtCalculation.showSoftInputOnFocus = false
        edtCalculation.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        initViewPager()

        getBroadCast()
        listSave = ArrayList()
        // listSave was created on the line above, so this always passes 0.
        pos = Position(listSave!!.size)

        imgHistory.setOnClickListener {
            val intent = Intent(context, HistoryActivity::class.java)
            val bundle = Bundle()
            bundle.putString("HISTORY_ACTIVITY", "history")
            bundle.putString("calculation", resultSave)
            bundle.putString("result", resultSave)
            intent.putExtra("HISTORY_ACTIVITY", "history")
            startActivity(intent)
            // firebaseAnalytics is only assigned near the end of onCreateView, but a click can
            // only arrive after this method returns, so it is initialized by then.
            firebaseAnalytics.logEvent("open_history", null)
            // The shown result is cleared only when the history screen was opened after "="
            // produced a value.
            if (isClickEqual && isHaveResult) {
                tvResult.text = ""
            }
        }
        handleColorCalculator()
        edtCalculation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // While the expression is flagged infinite, the result stays "∞" instead of being
                // recomputed on each edit.
                if (!isInfinite) {
                    handleWhenHaveResulted()
                } else {
                    tvResult.text = "∞"
                }
                // Reset before recounting so the count reflects only the current text, e.g.
                // "1,5+2,3" gives 2, not a running total across edits.
                countDotDecimal = 0

                // Count the decimal separators in the current expression
                for (i in edtCalculation.text.toString().toCharArray()
                    .indices) {
                    if (edtCalculation.text.toString().toCharArray()[i] == ',') {
                        countDotDecimal++
                    }
                }
            }

        })
        // With an empty expression, the result line and the counter start cleared.
        if (edtCalculation.length() == 0) {
            count = 0
            tvResult.text = ""
        }

        // A TextWatcher does not report cursor moves, so selection changes are caught here. The
        // super call keeps normal accessibility events flowing.
        edtCalculation.accessibilityDelegate = object : View.AccessibilityDelegate() {
            // Remember where the cursor is whenever the selection changes
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                super.sendAccessibilityEvent(host, eventType)
                if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    val cursorPosition = edtCalculation.selectionStart
                    positionCursor = cursorPosition
                }
            }
        }
        if (isNegative) {
            edtCalculation.setText(formatTextView(edtCalculation.text.toString()))
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.logEvent("open_calculator", null)
        // Snapshot of the expression as it stands when the view is created.
        oldEdt = edtCalculation.text.toString()
        return views
    }
}
