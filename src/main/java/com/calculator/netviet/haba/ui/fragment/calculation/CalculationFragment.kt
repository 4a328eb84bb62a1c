/*
 * Turns calculator key actions into edits of an expression string and evaluates that string with
 * mXparser. Each action name goes to a handler. The handler looks at the character left of the
 * cursor and at the result flags, then passes the chosen text to updateText, the single insertion
 * point. Every resulting text change re-runs handleWhenHaveResulted, which writes a live preview
 * into tvResult. Equal translates the display signs into parser syntax, writes the value under the
 * "resultSave" preference, appends the expression to listSave and stores a History row through the
 * view model. The shared flags isClickEqual, isSaveStack and isHistory decide whether a key
 * continues from that saved result, appends at the end or edits at the cursor, and EventBus events
 * from history and delete logic supply further state.
 */
package com.calculator.netviet.haba.ui.fragment.calculation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Vibrator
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
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.Constants
import com.calculator.netviet.haba.common.EventDel
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.common.checkParentheses
import com.calculator.netviet.haba.common.checkPosNumber
import com.calculator.netviet.haba.common.checkPosPointer
import com.calculator.netviet.haba.common.checkRemove
import com.calculator.netviet.haba.common.decimalNineCommas
import com.calculator.netviet.haba.common.formatTextView
import com.calculator.netviet.haba.common.insertText
import com.calculator.netviet.haba.ui.activity.HistoryActivity
import com.calculator.netviet.haba.ui.fragment.calculation.history.EventHistory
import com.calculator.netviet.haba.ui.fragment.calculation.history.database.History
import com.calculator.netviet.haba.ui.fragment.calculation.keyboard.KeyboardAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.mariuszgromada.math.mxparser.Expression
import org.mariuszgromada.math.mxparser.PrimitiveElement
import org.mariuszgromada.math.mxparser.mXparser

/**
 * Holds the calculator input field and the flags that decide how each key edits it.
 *
 * Receives calculator key presses as local broadcasts and edits edtCalculation based on the key
 * and the characters around the cursor.
 *
 * Fragment that edits the calculator expression in edtCalculation and steps back and forth through
 * the saved expressions in listSave.
 */
class CalculationFragment : Fragment() {

    /**
     * Created in onCreateView through ViewModelProvider, scoped to this fragment. handleEqual uses
     * it only to store a History row after an evaluation that gives a number.
     */
    lateinit var viewModel: CalculationViewModel
    private lateinit var imgHistory: ImageView
    private lateinit var tvCalculator: TextView
    /**
     * Gate for the Dot key. handleDot inserts "." only while this is 0 and then increments it, so
     * a second "." is refused. It returns to 0 when an operator, power, factorial, percent or Ac
     * key is pressed, or when Del leaves no "." in the field.
     */
    private var count = 0
    /**
     * Snapshot of countDotDecimal taken at the start of handleDelNumber. It is compared afterwards
     * to learn whether the delete removed or added one "," separator, which decides where the
     * cursor goes.
     */
    private var countDot = 0
    /**
     * Digits typed since the last non-digit insert. updateText refuses a digit once this reaches
     * 15, and any non-digit insert resets it to 0. handleDelNumber decrements it and then derives
     * 15 again from the tail of the text when the last 15 characters are digits.
     */
    private var countNumber = 0
    private var countParenthese = 0
    private var countNegative = 0
    /**
     * Set only inside handleEqual while an arcsin, arccos or arctan expression is evaluated a
     * second time. While it is true, no history row is stored and the field keeps the expression
     * instead of the result. It is cleared at the end of handleEqual.
     */
    private var isLn = false
    private var isNegative = false

    private var isAddDotDecimalOne = false
    private var isAddDotDecimalTwo = false

    private var stateNegative = 0
    /**
     * Offset from the end of listSave used by Back and Undo. Back shows listSave[size - minus] and
     * then increases minus by one, and Undo decreases it again. It starts at 1, so the first Back
     * shows the newest entry.
     */
    private var minus = 1
    private var plus = 1
    private lateinit var edtCalculation: EditText
    private lateinit var tvResult: TextView
    private var isBackClick = false
    /**
     * Expression and result delivered by eventFromHistory. The field is filled only when both
     * strings are non-empty.
     */
    private var valueCalculation: String? = ""
    private var valueResult: String? = ""
    /**
     * Full field text captured at the start of a handler, before any edit, so the handler can
     * still test the original characters after it has changed the field.
     */
    private var oldStr: String? = null
    /**
     * Last result as the plain Double string read back from the "resultSave" preference, for
     * example "12.0". Handlers strip a trailing ".0" before writing it into the field, and
     * handleEqual puts this value in place of "Ans".
     */
    private var resultSave: String? = ""
    private lateinit var dotsIndicator: DotsIndicator
    /**
     * Theme key read in handleColorCalculator; its value picks one of the colour sets there.
     */
    private var lockPref: String? = null
    /**
     * True once an expression has been loaded from history through EventBus. X2, X3, Xy, Factorial
     * and Percent then use their replace-or-append path. Only onDestroy sets it back to false, so
     * Ac keeps it.
     */
    private var isHistory = false
    /**
     * While this is true, the main TextWatcher skips evaluation and shows "∞".
     * handleWhenHaveResulted sets it when the value is infinite. The watcher added in
     * handleDelNumber clears it, and so does handleAc.
     */
    private var isInfinite = false
    /**
     * Set by Equal after a calculation, and by Back and Undo. While it is true, several keys
     * pressed on an empty field first rebuild it from the saved result: X2 after a result of 4.0
     * gives "4^2". It is cleared by Ac, by onStop and by those rebuilds.
     */
    private var isClickEqual = false
    /**
     * Set when handleEqual replaces the field with its result. Together with isClickEqual, it
     * makes the history button clear tvResult.
     */
    private var isHaveResult = false
    private var isDot = false
    private var isDelDot = false
    private lateinit var views: View
    private lateinit var pos: Position
    /**
     * Expressions stored by handleEqual in evaluation order, newest last. Back and Undo read from
     * it through minus. It is created in onCreateView and cleared in onDestroy, so it lasts for
     * one fragment instance.
     */
    private var listSave: ArrayList<String>? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var sharedPrefsHelper: SharedPrefsHelper
    /**
     * Number of "," characters in the field. The main TextWatcher recounts it from scratch after
     * every text change. updateText, handleDot and handleDelNumber compare it with an older count
     * to see whether reformatting added or removed one separator, and then move the cursor.
     */
    private var countDotDecimal = 0
    /**
     * Separator count last accepted by updateText or handleDot. When countDotDecimal is larger by
     * exactly one, updateText pushes the cursor one extra place to step over the new ","; when it
     * is smaller by one, only this value is synced. Ac resets both counts to 0.
     */
    private var countDotDecimalIncreate = 0
    /**
     * Cleared by updateText when the character before the cursor belongs to the first
     * Constants.LIST_CAL entry found in the cursor's segment. It is set back to true at the end of
     * every updateText call and at the start of handleParentheses.
     */
    private var isUpdateText = true        // QUAN TRỌNG! luôn xem có nên update Text hay k
    /**
     * Text left of the cursor. updateText rewrites it, and most handlers rewrite it before they
     * test its last character.
     */
    private var leftStr: String? = null
    private var str: String? = null
    /**
     * Tag from EventDel. The value "yes" stops handleDelNumber from calling checkRemove, and
     * "pos1" to "pos6" make handleDot add valueCursor to the restored cursor. handleAc and
     * handleIsNan clear it.
     */
    private var eventYesNo = ""
    /**
     * Text carried by EventDel. handleIsNan copies it and drops the first ")" found at or after
     * eventCursor.
     */
    private var eventDels = ""
    private var oldStrEvent = ""
    private var newStrEvent = ""
    /**
     * Field text at the moment the preview became infinite. The watcher added in handleDelNumber
     * compares the current length with it; once the text is no longer than this, the infinite
     * state ends, the preview is recomputed and this is emptied.
     */
    private var edtValueInfinity = ""
    /**
     * The field's Editable, cast so that handlers can delete a character in place with replace()
     * and then set the same object back as the text.
     */
    private lateinit var selection: SpannableStringBuilder
    /**
     * Last cursor start reported by the accessibility delegate in onCreateView; nothing else
     * writes it.
     */
    private var positionCursor = 0
    /**
     * Start index for the ")" search in handleIsNan, delivered by EventDel.
     */
    private var eventCursor = 0
    /**
     * Set from EventDel. When it is true, the next NaN preview runs the ")" removal in
     * handleIsNan, which then resets it so the removal happens once per event.
     */
    private var isRemoveCal = false
    private var oldEdt = ""
    private var valueCursor = 0
    private lateinit var mBroadCast: BroadcastReceiver
    private lateinit var intentFilter: IntentFilter
    /**
     * Set by Back and Undo after a stored expression is put back in the field. Plus, Minus,
     * Multiply and Division then move the cursor to the end and append, or continue from the saved
     * result when the field is empty. It is cleared by Ac and by onDestroy.
     */
    private var isSaveStack = false


    /**
     * Builds the view and wires every collaborator, and the order matters. sharedPrefsHelper must
     * exist before handleColorCalculator reads the theme, and the views must be found before the
     * watcher and the delegate are attached. The EventBus and broadcast registrations made here
     * are undone in onDestroyView. A null context makes the !! on sharedPrefsHelper throw.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        views = inflater.inflate(R.layout.fragment_calculation, container, false)
        viewModel = ViewModelProvider(this).get(CalculationViewModel::class.java)
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so a second onCreateView for this instance depends on that unregister
        // having run.
        EventBus.getDefault().register(this)
        sharedPrefsHelper = context?.let { SharedPrefsHelper(it) }!!
        edtCalculation = views.findViewById(R.id.edt_calculation)
        tvResult = views.findViewById(R.id.tv_result)
        imgHistory = views.findViewById(R.id.img_history)
        tvCalculator = views.findViewById(R.id.tv_calculator)
        dotsIndicator = views.findViewById(R.id.dots_indicator)
        // Input comes from the key pages, so the system keyboard is not shown on focus. The input
        // type only governs typed key input; the setText calls made by the handlers are not
        // filtered by it.
        edtCalculation.showSoftInputOnFocus = false
        edtCalculation.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // The pager and its indicator are set up before the theme colours below are applied to
        // that same indicator.
        initViewPager()

        // From here, key broadcasts reach the receiver. LocalBroadcastManager delivers them later
        // on the main thread, so listSave, created on the next line, exists before any handler
        // runs.
        getBroadCast()
        listSave = ArrayList()
        pos = Position(listSave!!.size)

        // Opens HistoryActivity with a "HISTORY_ACTIVITY" extra and logs "open_history". If the
        // field currently shows a result produced by Equal, the preview line below it is emptied.
        imgHistory.setOnClickListener {
            val intent = Intent(context, HistoryActivity::class.java)
            val bundle = Bundle()
            bundle.putString("HISTORY_ACTIVITY", "history")
            bundle.putString("calculation", resultSave)
            bundle.putString("result", resultSave)
            intent.putExtra("HISTORY_ACTIVITY", "history")
            startActivity(intent)
            // firebaseAnalytics is assigned near the end of onCreateView. A click can only arrive
            // after onCreateView has returned, so the lateinit is already set here.
            firebaseAnalytics.logEvent("open_history", null)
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

            // Runs after every change, including setText calls made by the handlers, so the
            // preview follows each key press. The separator recount comes after the preview.
            // Because setText notifies watchers synchronously, updateText sees the new count right
            // after its own setText returns.
            override fun afterTextChanged(p0: Editable?) {
                if (!isInfinite) {
                    handleWhenHaveResulted()
                } else {
                    tvResult.text = "∞"
                }
                // Reset first so the loop counts the whole current text, not an increment on the
                // previous value.
                countDotDecimal = 0

                // Count the decimal separators in the current expression
                for (i in edtCalculation.text.toString().toCharArray()
                    .indices) {
                    // Example: "1,234,567" gives countDotDecimal 2.
                    if (edtCalculation.text.toString().toCharArray()[i] == ',') {
                        countDotDecimal++
                    }
                }
            }

        })
        // A newly inflated field is normally empty, so the Dot gate is reset and no old preview is
        // shown.
        if (edtCalculation.length() == 0) {
            count = 0
            tvResult.text = ""
        }

        // The field reports selection changes through sendAccessibilityEvent, so this delegate
        // sees every cursor move. The super call keeps the normal accessibility reporting.
        edtCalculation.accessibilityDelegate = object : View.AccessibilityDelegate() {
            // Remember where the cursor is whenever the selection changes
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                super.sendAccessibilityEvent(host, eventType)
                if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    positionCursor = edtCalculation.selectionStart
                }
            }
        }
        if (isNegative) {
            edtCalculation.setText(formatTextView(edtCalculation.text.toString()))
        }
        // Obtained before the "open_calculator" event is logged; the history click listener also
        // uses this instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.logEvent("open_calculator", null)
        // Text of the field when the view was created; it is only written here.
        oldEdt = edtCalculation.text.toString()
        return views
    }

    // Applies the title, history icon and dot colours that match the saved theme;
    // an unknown or missing theme gets the white style.
    private fun handleColorCalculator() {

        // A missing key yields "", which matches no theme string and gets the default colour set.
        lockPref = sharedPrefsHelper.get(resources.getString(R.string.share_pref_lock), "")

        // let is called without "?.", so a null value still enters the block; null equals none of
        // the resource strings and takes the last branch.
        lockPref.let {
            // Only share_pref_lock_two and share_pref_lock_three give the dark title, the black
            // history icon and the gray selected dot. Every other key, including unknown ones,
            // gives the white set.
            if (it == resources.getString(R.string.share_pref_lock_two)) {
                tvCalculator.setTextColor(resources.getColor(R.color.color_title))
                imgHistory.setImageResource(R.drawable.ic_history_black)
                dotsIndicator.dotsColor = resources.getColor(R.color.color_dot_indicator_white)
                dotsIndicator.selectedDotColor = resources.getColor(R.color.color_dot_indicator_gray)
            } else if (it == resources.getString(R.string.share_pref_lock_one)) {
                tvCalculator.setTextColor(resources.getColor(R.color.white))
                imgHistory.setImageResource(R.drawable.ic_history_white)
                dotsIndicator.dotsColor = resources.getColor(R.color.white)
                dotsIndicator.selectedDotColor = resources.getColor(R.color.color_dot_indicator_whites)
            } else if (it == resources.getString(R.string.share_pref_simple)) {
                tvCalculator.setTextColor(resources.getColor(R.color.white))
                imgHistory.setImageResource(R.drawable.ic_history_white)
                dotsIndicator.dotsColor = resources.getColor(R.color.white)
                dotsIndicator.selectedDotColor = resources.getColor(R.color.color_dot_indicator_whites)
            } else if (it == resources.getString(R.string.share_pref_lock_three)) {
                tvCalculator.setTextColor(resources.getColor(R.color.color_title))
                imgHistory.setImageResource(R.drawable.ic_history_black)
                dotsIndicator.dotsColor = resources.getColor(R.color.color_dot_indicator_white)
                dotsIndicator.selectedDotColor = resources.getColor(R.color.color_dot_indicator_gray)
            } else if (it == resources.getString(R.string.share_pref_lock_four)) {
                tvCalculator.setTextColor(resources.getColor(R.color.white))
                imgHistory.setImageResource(R.drawable.ic_history_white)
                dotsIndicator.dotsColor = resources.getColor(R.color.white)
                dotsIndicator.selectedDotColor = resources.getColor(R.color.color_dot_indicator_whites)
            } else if (it == resources.getString(R.string.share_pref_lock_five)) {
                tvCalculator.setTextColor(resources.getColor(R.color.white))
                imgHistory.setImageResource(R.drawable.ic_history_white)
                dotsIndicator.dotsColor = resources.getColor(R.color.white)
                dotsIndicator.selectedDotColor = resources.getColor(R.color.color_dot_indicator_whites)
            } else {
                tvCalculator.setTextColor(resources.getColor(R.color.white))
                imgHistory.setImageResource(R.drawable.ic_history_white)
                dotsIndicator.dotsColor = resources.getColor(R.color.white)
                dotsIndicator.selectedDotColor = resources.getColor(R.color.color_dot_indicator_whites)
            }
        }

    }

    /**
     * Fills the key pager from KeyboardAdapter using childFragmentManager, so the key pages are
     * child fragments of this one, and binds the dots indicator to the pager.
     */
    private fun initViewPager() {
        val viewPager = views.findViewById<ViewPager>(R.id.vpKeyBoard)
        val dotsIndicator = views.findViewById<DotsIndicator>(R.id.dots_indicator)
        // If the layout has no pager, nothing is set up and the indicator stays unbound.
        viewPager?.let {
            val adapter = KeyboardAdapter(childFragmentManager)
            viewPager.adapter = adapter
            dotsIndicator.setViewPager(viewPager)
        }
    }

    // Inserts a typed key at the cursor of the input field and moves the cursor after it.
    private fun updateText(strToAdd: String?) {
        // Works on a plain string copy. The field changes only through setText, so each insertion
        // passes through formatTextView and fires the watchers once per setText.
        var stringPosPointer: String = edtCalculation.text.toString()
        var positionPointer = edtCalculation.selectionStart

        // With the cursor at 0, leftStr is "" and rightStr is the whole text.
        leftStr = stringPosPointer.substring(0, positionPointer)

        val rightStr: String = stringPosPointer.substring(positionPointer)

        // The lookbehind split keeps each "(" at the end of its piece: "2x(3+sin(4" gives ["2x(",
        // "3+sin(", "4"].
        val arrayStrPosP: Array<String> =
            stringPosPointer.split("(?<=\\()".toRegex()).toTypedArray()

        var posArrPosP = 0
        var count = 0

        // Find the segment (split after each "(") that holds the cursor
        for (i in arrayStrPosP.indices) {
            // Trace for "2x(3+sin(4" with the cursor at 7: 0+3<7, so count becomes 3; 3+6<7 fails,
            // so the cursor is in piece 1, "3+sin(". Because the test is a strict "<", a cursor
            // exactly at the end of a piece belongs to that piece.
            if (count + arrayStrPosP[i].length < positionPointer) {
                count += arrayStrPosP[i].length
            } else {
                posArrPosP = i
                break
            }
        }

        // Nothing is inserted when checkPosPointer returns true for this cursor and text. Only the
        // flag resets at the end of the method still run.
        if (!checkPosPointer(positionPointer, stringPosPointer)) {
            // Only the first LIST_CAL entry found in the cursor's piece is tested. If the
            // character before the cursor is not "(" and that entry contains it, isUpdateText
            // becomes false and the key is dropped. With the cursor at 0, index -1 throws, the
            // catch swallows it and isUpdateText keeps its value.
            try {
                for (i in Constants.LIST_CAL) {
                    if (arrayStrPosP[posArrPosP].contains(i)) {
                        if (stringPosPointer[positionPointer - 1].toString() != "(")
                            isUpdateText =
                                !(i.contains(stringPosPointer[positionPointer - 1].toString()))
                        break
                    }
                }


            } catch (_: Exception) {
            }

            if (isUpdateText) {
                // Only a one-character digit counts toward the 15-digit limit. Strings such as
                // "x4" or "0x" take the non-digit branch below and reset the counter.
                if (strToAdd in listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")) {
                    // At 15 digits the key is ignored without any message.
                    if (countNumber < 15) {
                        countNumber++
                        if (stringPosPointer.isNotEmpty()) {
                            // Cursor at or past the end: the digit is appended, the text is
                            // reformatted and the cursor goes to the end of the formatted text,
                            // whose length can differ from the raw string.
                            if (positionPointer >= stringPosPointer.length) {
                                stringPosPointer = stringPosPointer.toString() + strToAdd.toString()

                                edtCalculation.setText(formatTextView(stringPosPointer.toString()))
                                edtCalculation.setSelection(formatTextView(stringPosPointer.toString()).length)
                            } else if (stringPosPointer[stringPosPointer.length - 1].toString() == ".") {
                                stringPosPointer = stringPosPointer.toString() + strToAdd.toString()
                                edtCalculation.setSelection(edtCalculation.length())
                                edtCalculation.setText(formatTextView(stringPosPointer.toString()))
                                edtCalculation.setSelection(formatTextView(stringPosPointer.toString()).length)

                            } else {

                                // Mid-text insert: the digit goes in at the cursor and the cursor
                                // is placed one past it. If formatting made the text shorter than
                                // that index, setSelection throws and the old position is used
                                // instead.
                                edtCalculation.setSelection(positionPointer)
                                stringPosPointer = StringBuffer(stringPosPointer)
                                    .insert(positionPointer, strToAdd).toString()
                                edtCalculation.setText(formatTextView(stringPosPointer.toString()))

                                try {
                                    edtCalculation.setSelection(positionPointer + 1)
                                } catch (e: Exception) {
                                    edtCalculation.setSelection(positionPointer)
                                }

                            }

                        } else {
                            if (!edtCalculation.text.toString().contains("(-")) {
                                edtCalculation.setText(formatTextView(strToAdd.toString()))
                                edtCalculation.setSelection(formatTextView(strToAdd.toString()).length)
                            } else {
                                edtCalculation.setText(strToAdd)
                                edtCalculation.setSelection(formatTextView(strToAdd.toString()).length)

                            }

                        }

                        // Separator bookkeeping after a digit. Example: the recorded count is 0
                        // and reformatting leaves one ",", so the difference is 1. The cursor is
                        // then placed two past the old position, over the digit and the new
                        // separator, and the recorded count becomes 1. An out-of-range index is
                        // ignored. If one separator disappeared, only the recorded count is
                        // synced.
                        if ((countDotDecimal - countDotDecimalIncreate) == 1) {
                            countDotDecimalIncreate = countDotDecimal
                            try {
                                edtCalculation.setSelection(positionPointer + 2)

                            } catch (_: Exception) {
                            }
                        } else if ((countDotDecimalIncreate - countDotDecimal) == 1) {
                            countDotDecimalIncreate = countDotDecimal
                        }

                    }

                } else {
                    // Any non-digit insert ends the current number, so both the digit counter and
                    // the separator counter start again from 0.
                    countNumber = 0
                    countDotDecimal = 0
                    if (stringPosPointer.isNotEmpty()) {

                        // Appended at the end, with the cursor set to the end of the reformatted
                        // text.
                        if (positionPointer >= stringPosPointer.length) {
                            stringPosPointer = stringPosPointer.toString() + strToAdd.toString()

                            edtCalculation.setText(formatTextView(stringPosPointer.toString()))
                            edtCalculation.setSelection(formatTextView(edtCalculation.text.toString()).length)
                        } else {

                            // Inserted at the cursor position, with the cursor placed one place
                            // past the old position.
                            stringPosPointer = StringBuffer(stringPosPointer)
                                .insert(positionPointer, strToAdd).toString()

                            edtCalculation.setText(formatTextView(stringPosPointer.toString()))
                            edtCalculation.setSelection(positionPointer + 1)
                        }

                    } else {
                        // Empty field: the inserted string becomes the whole text.
                        edtCalculation.setText(formatTextView(strToAdd.toString()))
                        edtCalculation.setSelection(formatTextView(strToAdd.toString()).length)
                    }
                }
            }
        }

        // Reset on every call, including calls that inserted nothing, so one refusal does not
        // block the next key.
        isUpdateText = true
        isAddDotDecimalOne = false
    }

    // Builds the intent filter with every calculator action name, creates the receiver
    // that maps each action name to its handler and registers it.
    private fun getBroadCast() {
        intentFilter = IntentFilter()
        intentFilter.addAction("Zero")
        intentFilter.addAction("One")
        intentFilter.addAction("Two")
        intentFilter.addAction("Three")
        intentFilter.addAction("Four")
        intentFilter.addAction("Five")
        intentFilter.addAction("Six")
        intentFilter.addAction("Seven")
        intentFilter.addAction("Eight")
        intentFilter.addAction("Nine")
        intentFilter.addAction("Percent")
        intentFilter.addAction("Back")
        intentFilter.addAction("Undo")
        intentFilter.addAction("Parentheses")
        intentFilter.addAction("Multiply")
        intentFilter.addAction("Division")
        intentFilter.addAction("Minus")
        intentFilter.addAction("Plus")
        intentFilter.addAction("Dot")
        intentFilter.addAction("Negative")
        intentFilter.addAction("Del")
        intentFilter.addAction("Ac")
        intentFilter.addAction("Equal")
        intentFilter.addAction("Pi")
        intentFilter.addAction("X2")
        intentFilter.addAction("Xy")
        intentFilter.addAction("E2")
        intentFilter.addAction("X3")
        intentFilter.addAction("Sqrt")
        intentFilter.addAction("Decimal")
        intentFilter.addAction("E")
        intentFilter.addAction("Absolute")
        intentFilter.addAction("Factorial")
        intentFilter.addAction("Log10")
        intentFilter.addAction("Log")
        intentFilter.addAction("Sin")
        intentFilter.addAction("Sinh")
        intentFilter.addAction("Sinh")
        intentFilter.addAction("Sin_1")
        intentFilter.addAction("Sinh_1")
        intentFilter.addAction("Cos")
        intentFilter.addAction("Cosh")
        intentFilter.addAction("Cos_1")
        intentFilter.addAction("Cosh_1")
        intentFilter.addAction("Tan")
        intentFilter.addAction("Tanh")
        intentFilter.addAction("Tan_1")
        intentFilter.addAction("Tanh_1")

        // LocalBroadcastManager delivers on the main thread, so every handler below may touch the
        // views directly. Each action name maps to exactly one branch.
        mBroadCast = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // selectionStart is -1 when the field has no selection. It is clamped to 0 for the
                // digit checks below; the other handlers read the selection themselves.
                var selectionStart = edtCalculation.selectionStart
                if (selectionStart < 0) {
                    selectionStart = 0
                }
                when (intent?.action) {
                    "Zero" -> {
                        // The same digit rule is used for every digit action. An empty field, or a
                        // cursor at 0, gives the bare digit, except that a leading "e" turns it
                        // into digit plus "x" ("e" then 7 at the start gives "7xe"). After "e" or
                        // ")" the digit gets an "x" prefix ("(2+3)" then 4 gives "(2+3)x4"). After
                        // any other character, operators included, the digit is inserted alone.
                        if (edtCalculation.text.isEmpty()) {
                            updateText("0")
                        } else {
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() != "e") {
                                    updateText("0")
                                    return
                                }
                            }
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() == "e") {
                                    updateText("0x")
                                    return
                                }
                            }
                            if (edtCalculation.text[selectionStart - 1].toString() != "e") {
                                if (edtCalculation.text[selectionStart - 1].toString() != ")") {
                                    if (edtCalculation.text[selectionStart - 1].toString() != "+") {
                                        if (edtCalculation.text[selectionStart - 1].toString() != "-") {
                                            if (edtCalculation.text[selectionStart - 1].toString() != "x") {
                                                if (edtCalculation.text[selectionStart - 1].toString() != "÷") {
                                                    updateText("0")
                                                } else {
                                                    updateText("0")
                                                }
                                            } else {
                                                updateText("0")
                                            }
                                        } else {
                                            updateText("0")
                                        }
                                    } else {
                                        updateText("0")
                                    }
                                } else {
                                    updateText("x0")
                                }
                            } else {
                                updateText("x0")
                            }
                        }
                    }
                    "One" -> {
                        // Same rule as Zero, with "1".
                        if (edtCalculation.text.isEmpty()) {
                            updateText("1")
                        } else {
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() != "e") {
                                    updateText("1")
                                    return
                                }
                            }
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() == "e") {
                                    updateText("1x")
                                    return
                                }
                            }
                            if (edtCalculation.text[selectionStart - 1].toString() != "e") {
                                if (edtCalculation.text[selectionStart - 1].toString() != ")") {
                                    if (edtCalculation.text[selectionStart - 1].toString() != "+") {
                                        if (edtCalculation.text[selectionStart - 1].toString() != "-") {
                                            if (edtCalculation.text[selectionStart - 1].toString() != "x") {
                                                if (edtCalculation.text[selectionStart - 1].toString() != "÷") {
                                                    updateText("1")
                                                } else {
                                                    updateText("1")
                                                }
                                            } else {
                                                updateText("1")
                                            }
                                        } else {
                                            updateText("1")
                                        }
                                    } else {
                                        updateText("1")
                                    }
                                } else {
                                    updateText("x1")
                                }
                            } else {
                                updateText("x1")
                            }
                        }
                    }
                    "Two" -> {
                        if (edtCalculation.text.isEmpty()) {
                            updateText("2")
                        } else {
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() != "e") {
                                    updateText("2")
                                    return
                                }
                            }
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() == "e") {
                                    updateText("2x")
                                    return
                                }
                            }
                            if (edtCalculation.text[selectionStart - 1].toString() != "e") {
                                if (edtCalculation.text[selectionStart - 1].toString() != ")") {
                                    if (edtCalculation.text[selectionStart - 1].toString() != "+") {
                                        if (edtCalculation.text[selectionStart - 1].toString() != "-") {
                                            if (edtCalculation.text[selectionStart - 1].toString() != "x") {
                                                if (edtCalculation.text[selectionStart - 1].toString() != "÷") {
                                                    updateText("2")
                                                } else {
                                                    updateText("2")
                                                }
                                            } else {
                                                updateText("2")
                                            }
                                        } else {
                                            updateText("2")
                                        }
                                    } else {
                                        updateText("2")
                                    }
                                } else {
                                    updateText("x2")
                                }
                            } else {
                                updateText("x2")
                            }
                        }
                    }
                    "Three" -> {
                        if (edtCalculation.text.isEmpty()) {
                            updateText("3")
                        } else {
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() != "e") {
                                    updateText("3")
                                    return
                                }
                            }
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() == "e") {
                                    updateText("3x")
                                    return
                                }
                            }
                            if (edtCalculation.text[selectionStart - 1].toString() != "e") {
                                if (edtCalculation.text[selectionStart - 1].toString() != ")") {
                                    if (edtCalculation.text[selectionStart - 1].toString() != "+") {
                                        if (edtCalculation.text[selectionStart - 1].toString() != "-") {
                                            if (edtCalculation.text[selectionStart - 1].toString() != "x") {
                                                if (edtCalculation.text[selectionStart - 1].toString() != "÷") {
                                                    updateText("3")
                                                } else {
                                                    updateText("3")
                                                }
                                            } else {
                                                updateText("3")
                                            }
                                        } else {
                                            updateText("3")
                                        }
                                    } else {
                                        updateText("3")
                                    }
                                } else {
                                    updateText("x3")
                                }
                            } else {
                                updateText("x3")
                            }
                        }
                    }
                    "Four" -> {
                        if (edtCalculation.text.isEmpty()) {
                            updateText("4")
                        } else {
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() != "e") {
                                    updateText("4")
                                    return
                                }
                            }
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() == "e") {
                                    updateText("4x")
                                    return
                                }
                            }
                            if (edtCalculation.text[selectionStart - 1].toString() != "e") {
                                if (edtCalculation.text[selectionStart - 1].toString() != ")") {
                                    if (edtCalculation.text[selectionStart - 1].toString() != "+") {
                                        if (edtCalculation.text[selectionStart - 1].toString() != "-") {
                                            if (edtCalculation.text[selectionStart - 1].toString() != "x") {
                                                if (edtCalculation.text[selectionStart - 1].toString() != "÷") {
                                                    updateText("4")
                                                } else {
                                                    updateText("4")
                                                }
                                            } else {
                                                updateText("4")
                                            }
                                        } else {
                                            updateText("4")
                                        }
                                    } else {
                                        updateText("4")
                                    }
                                } else {
                                    updateText("x4")
                                }
                            } else {
                                updateText("x4")
                            }
                        }
                    }
                    "Five" -> {
                        if (edtCalculation.text.isEmpty()) {
                            updateText("5")
                        } else {
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() != "e") {
                                    updateText("5")
                                    return
                                }
                            }
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() == "e") {
                                    updateText("5x")
                                    return
                                }
                            }
                            if (edtCalculation.text[selectionStart - 1].toString() != "e") {
                                if (edtCalculation.text[selectionStart - 1].toString() != ")") {
                                    if (edtCalculation.text[selectionStart - 1].toString() != "+") {
                                        if (edtCalculation.text[selectionStart - 1].toString() != "-") {
                                            if (edtCalculation.text[selectionStart - 1].toString() != "x") {
                                                if (edtCalculation.text[selectionStart - 1].toString() != "÷") {
                                                    updateText("5")
                                                } else {
                                                    updateText("5")
                                                }
                                            } else {
                                                updateText("5")
                                            }
                                        } else {
                                            updateText("5")
                                        }
                                    } else {
                                        updateText("5")
                                    }
                                } else {
                                    updateText("x5")
                                }
                            } else {
                                updateText("x5")
                            }
                        }
                    }
                    "Six" -> {
                        if (edtCalculation.text.isEmpty()) {
                            updateText("6")
                        } else {
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() != "e") {
                                    updateText("6")
                                    return
                                }
                            }
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() == "e") {
                                    updateText("6x")
                                    return
                                }
                            }
                            if (edtCalculation.text[selectionStart - 1].toString() != "e") {
                                if (edtCalculation.text[selectionStart - 1].toString() != ")") {
                                    if (edtCalculation.text[selectionStart - 1].toString() != "+") {
                                        if (edtCalculation.text[selectionStart - 1].toString() != "-") {
                                            if (edtCalculation.text[selectionStart - 1].toString() != "x") {
                                                if (edtCalculation.text[selectionStart - 1].toString() != "÷") {
                                                    updateText("6")
                                                } else {
                                                    updateText("6")
                                                }
                                            } else {
                                                updateText("6")
                                            }
                                        } else {
                                            updateText("6")
                                        }
                                    } else {
                                        updateText("6")
                                    }
                                } else {
                                    updateText("x6")
                                }
                            } else {
                                updateText("x6")
                            }
                        }
                    }
                    "Seven" -> {
                        if (edtCalculation.text.isEmpty()) {
                            updateText("7")
                        } else {
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() != "e") {
                                    updateText("7")
                                    return
                                }
                            }
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() == "e") {
                                    updateText("7x")
                                    return
                                }
                            }
                            if (edtCalculation.text[selectionStart - 1].toString() != "e") {
                                if (edtCalculation.text[selectionStart - 1].toString() != ")") {
                                    if (edtCalculation.text[selectionStart - 1].toString() != "+") {
                                        if (edtCalculation.text[selectionStart - 1].toString() != "-") {
                                            if (edtCalculation.text[selectionStart - 1].toString() != "x") {
                                                if (edtCalculation.text[selectionStart - 1].toString() != "÷") {
                                                    updateText("7")
                                                } else {
                                                    updateText("7")
                                                }
                                            } else {
                                                updateText("7")
                                            }
                                        } else {
                                            updateText("7")
                                        }
                                    } else {
                                        updateText("7")
                                    }
                                } else {
                                    updateText("x7")
                                }
                            } else {
                                updateText("x7")
                            }
                        }
                    }
                    "Eight" -> {
                        if (edtCalculation.text.isEmpty()) {
                            updateText("8")
                        } else {
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() != "e") {
                                    updateText("8")
                                    return
                                }
                            }
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() == "e") {
                                    updateText("8x")
                                    return
                                }
                            }
                            if (edtCalculation.text[selectionStart - 1].toString() != "e") {
                                if (edtCalculation.text[selectionStart - 1].toString() != ")") {
                                    if (edtCalculation.text[selectionStart - 1].toString() != "+") {
                                        if (edtCalculation.text[selectionStart - 1].toString() != "-") {
                                            if (edtCalculation.text[selectionStart - 1].toString() != "x") {
                                                if (edtCalculation.text[selectionStart - 1].toString() != "÷") {
                                                    updateText("8")
                                                } else {
                                                    updateText("8")
                                                }
                                            } else {
                                                updateText("8")
                                            }
                                        } else {
                                            updateText("8")
                                        }
                                    } else {
                                        updateText("8")
                                    }
                                } else {
                                    updateText("x8")
                                }
                            } else {
                                updateText("x8")
                            }
                        }
                    }
                    "Nine" -> {
                        if (edtCalculation.text.isEmpty()) {
                            updateText("9")
                        } else {
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() != "e") {
                                    updateText("9")
                                    return
                                }
                            }
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() == "e") {
                                    updateText("9x")
                                    return
                                }
                            }
                            if (edtCalculation.text[selectionStart - 1].toString() != "e") {
                                if (edtCalculation.text[selectionStart - 1].toString() != ")") {
                                    if (edtCalculation.text[selectionStart - 1].toString() != "+") {
                                        if (edtCalculation.text[selectionStart - 1].toString() != "-") {
                                            if (edtCalculation.text[selectionStart - 1].toString() != "x") {
                                                if (edtCalculation.text[selectionStart - 1].toString() != "÷") {
                                                    updateText("9")
                                                } else {
                                                    updateText("9")
                                                }
                                            } else {
                                                updateText("9")
                                            }
                                        } else {
                                            updateText("9")
                                        }
                                    } else {
                                        updateText("9")
                                    }
                                } else {
                                    updateText("x9")
                                }
                            } else {
                                updateText("x9")
                            }
                        }
                    }
                    "Decimal" -> {
                        // The Decimal action inserts a reciprocal "1/(", not a decimal point; the
                        // "." comes from the Dot action.
                        handleDecimal()
                    }
                    "Del" -> {
                        handleDelNumber()
                    }
                    "Ac" -> {
                        handleAc()
                    }
                    "Plus" -> {
                        handlePlus()
                    }
                    "Minus" -> {
                        handleMinus()
                    }
                    "Multiply" -> {
                        handleMultiply()
                    }
                    "Division" -> {
                        handleDivision()
                    }
                    "Percent" -> {
                        handlePercent()
                    }
                    "Absolute" -> {
                        handleAbsolute()
                    }
                    "Negative" -> {
                        handleNegative()
                    }
                    "Equal" -> {
                        handleEqual()
                    }
                    "Parentheses" -> {
                        handleParentheses()
                    }
                    "Pi" -> {
                        handlePi()
                    }
                    "E" -> {
                        handleE()
                    }
                    "Back" -> {
                        // Back and Undo swap in stored expressions from listSave instead of
                        // editing characters.
                        handleBack()
                    }
                    "Undo" -> {
                        handleUndo()
                    }
                    "X2" -> {
                        handleX2()
                    }
                    "X3" -> {
                        handleX3()
                    }
                    "Xy" -> {
                        handleXy()
                    }
                    "E2" -> {
                        handleE2()
                    }
                    "Sqrt" -> {
                        handleSqrt()
                    }
                    "Factorial" -> {
                        handleFactorial()
                    }
                    "Log10" -> {
                        // The "Log10" action inserts "ln(" and the "Log" action inserts "log10(".
                        handleLn()
                    }
                    "Log" -> {
                        handleLog10()
                    }
                    "Dot" -> {
                        handleDot()
                    }
                    //sin,sinh,arcsin,arcsinh
                    "Sin" -> {
                        handleSin()
                    }
                    "Sinh" -> {
                        handleSinh()
                    }
                    "Sin_1" -> {
                        handleAsin()
                    }
                    "Sinh_1" -> {
                        handleAsinh()
                    }
                    //cos,cosh,arccos,arccosh
                    "Cos" -> {
                        handleCos()
                    }
                    "Cosh" -> {
                        handleCosh()
                    }
                    "Cos_1" -> {
                        handleAcos()
                    }
                    "Cosh_1" -> {
                        handleAcosh()
                    }
                    //Tan,Tanh,Arctan,Arctanh
                    "Tan" -> {
                        handleTan()
                    }
                    "Tanh" -> {
                        handleTanh()
                    }
                    "Tan_1" -> {
                        handleAtan()
                    }
                    "Tanh_1" -> {
                        handleAtanh()
                    }
                    else -> {
                        Toast.makeText(
                            context,
                            R.string.please_enter_the_calculation,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app
        // process reach the receiver. onDestroyView unregisters this same instance.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(mBroadCast, intentFilter) }
    }

    /**
     * Puts a "%" after the operand at the cursor and keeps at most one there: a "%" already left
     * of the cursor is removed and then added again. The first block handles normal and history
     * fields. The later branches handle fields restored by Back or Undo and the continuation from
     * a saved result after Equal.
     */
    private fun handlePercent() {
        // The cast relies on the field's Editable being a SpannableStringBuilder, which the
        // default Editable factory of an EditText provides. replace() then edits the field's own
        // text, and the setText that follows applies it again.
        selection = edtCalculation.text as SpannableStringBuilder
        val selectionDau = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, selectionDau)
        // At cursor 0, or right after +, -, x or ÷, this block inserts nothing; the branches after
        // it may still act.
        if (selectionDau!=0){
            if (oldStr!![selectionDau - 1] != '+' && oldStr!![selectionDau - 1] != '-' && oldStr!![selectionDau - 1] != 'x' && oldStr!![selectionDau - 1] != '÷'){
                // Skipped while isSaveStack is set, so this block and the Back/Undo branch below
                // never both run on one press.
                if (!oldStr.isNullOrEmpty() && !isSaveStack){
                    if (isHistory){
                        if (leftStr!!.isEmpty()){
                            edtCalculation.setText("")
                            updateText("$oldStr%")
                        }else{
                            // Example: "50%" with the cursor at the end. The "%" is deleted, the
                            // cursor moves to 2 and "%" is inserted again, so the text stays
                            // "50%".
                            if (leftStr!!.substring(leftStr!!.length-1)=="%"){
                                selection.replace(selectionDau-1, selectionDau, "")
                                edtCalculation.setText(selection)
                                edtCalculation.setSelection(selectionDau-1)
                                updateText("%")
                            }else{
                                updateText("%")
                            }
                        }
                    }else{
                        if (leftStr!!.substring(leftStr!!.length-1)=="%"){
                            selection.replace(selectionDau-1, selectionDau, "")
                            edtCalculation.setText(selection)
                            edtCalculation.setSelection(selectionDau-1)
                            updateText("%")
                        }else{
                            updateText("%")
                        }
                    }
                }
            }
        }
        // count is reset so the Dot key works again after a percent.
        count=0
        // Right after Back or Undo both flags are set, and the same replace-or-add rule is applied
        // at the cursor. With the cursor at 0, the whole restored text is set again with "%"
        // appended.
        if (isClickEqual&&isSaveStack){
            if (leftStr!!.isEmpty()){
                edtCalculation.setText("")
                updateText("$oldStr%")
            }else{
                if (leftStr!!.substring(leftStr!!.length-1)=="%"){
                    selection.replace(selectionDau-1, selectionDau, "")
                    edtCalculation.setText(selection)
                    edtCalculation.setSelection(selectionDau-1)
                    updateText("%")
                }else{
                    updateText("%")
                }
            }
        }else{
            if (isSaveStack){
                updateText("%")
                if (isClickEqual){
                    if (edtCalculation.text.isEmpty()){
                        // Empty field after Equal: the saved result is written back with "%" and
                        // without ".0", so "12.0" gives "12%" and "2.5" gives "2.5%".
                        resultSave = sharedPrefsHelper.get("resultSave", "")
                        edtCalculation.setText("")
                        if (resultSave.toString().endsWith(".0")){
                            val str1 = resultSave.toString()
                            if (str1.isNotEmpty()) {
                                val str2 = str1.substring(0, str1.length - 2)
                                updateText("$str2%")
                            }
                        }else{
                            updateText("$resultSave%")
                        }
                        isClickEqual =false
                    }

                }
            }else{
                // Without Back or Undo, only an empty field after Equal is handled here. The first
                // block skipped that case because oldStr was empty.
                if (isClickEqual){
                    if (edtCalculation.text.isEmpty()){
                        resultSave = sharedPrefsHelper.get("resultSave", "")
                        edtCalculation.setText("")
                        if (resultSave.toString().endsWith(".0")){
                            val str1 = resultSave.toString()
                            if (str1.isNotEmpty()) {
                                val str2 = str1.substring(0, str1.length - 2)
                                updateText("$str2%")
                            }
                        }else{
                            updateText("$resultSave%")
                        }

                        isClickEqual =false
                    }

                }
            }
        }
    }
    /**
     * Looks at the last character of the whole text, not at the one before the cursor. It is true
     * for ÷, x, +, -, ( or /. The function handlers use it to drop the implicit "x": with "3+" in
     * the field, the next sin key gives "sin(" even if the cursor sits earlier.
     */
    private fun isPlusMinusMultiplyDivision(): Boolean {
        if (edtCalculation.text.endsWith("÷")) {
            return true
        }
        if (edtCalculation.text.endsWith("x")) {
            return true
        }
        if (edtCalculation.text.endsWith("+")) {
            return true
        }
        if (edtCalculation.text.endsWith("-")) {
            return true
        }
        if (edtCalculation.text.endsWith("(")) {
            return true
        }
        if (edtCalculation.text.endsWith("/")) {
            return true
        }

        return false
    }
    /**
     * Tests the character at the cursor index, which is the one just right of the cursor. "a" also
     * covers asin, acos, atan, their hyperbolic forms and abs. The cursor must be before the end
     * of the text; at the end the index is out of range and the access throws.
     */
    private fun isFunction() : Boolean {
       //kiểm tra phàn tử có dạng  π,e,sin,cos,tan,log,ln
       var selectionStart = edtCalculation.selectionStart
        val string = edtCalculation.text[selectionStart].toString()
        if (string=="π"){
            return true
        }
        if (string=="e"){
            return true
        }
        if (string=="s"){
            return true
        }
        if (string=="a"){
            return true
        }
        if (string=="l"){
            return true
        }
        if (string=="c"){
            return true
        }
        if (string=="t"){
            return true
        }
        return false;
    }

    /**
     * The field is changed only by checkRemove. The rest of the method repairs the digit counter,
     * the Dot gate and the cursor, using the separator count before and after the edit.
     */
    private fun handleDelNumber() {
        // Separator count before the delete. The watcher recounts countDotDecimal during the edit,
        // so the two values can be compared afterwards.
        countDot = countDotDecimal
        val posFaceStart = edtCalculation.selectionStart
        // The delete is skipped on an empty field, with the cursor at 0, and while the last
        // EventDel tag is "yes".
        if (edtCalculation.text.toString().isNotEmpty() && posFaceStart > 0 && eventYesNo != "yes") {
            checkRemove(edtCalculation.text.toString(), edtCalculation)
        }
        // Removing the last character also clears the preview and restarts the digit counter.
        if (edtCalculation.text.toString().isEmpty()) {
            tvResult.text = ""
            countNumber = 0
        }
        this.countNumber--
        val digits = edtCalculation.text.toString().replace(",", "")
        // If the last 15 characters, with separators ignored, are all digits, the current number
        // is at the limit and the counter is pinned to 15. Example: "123,456,789,012,345" becomes
        // "123456789012345", which is 15 digits, so countNumber is 15 and the next digit is
        // refused.
        if (digits.length >= 15) {
            // The last 15 characters must all be digits
            var isAllDigits = true
            for (i in digits.length - 1 downTo digits.length - 15) {
                if (!Character.isDigit(digits[i])) {
                    isAllDigits = false
                    break
                }
            }
            if (isAllDigits) {
                this.countNumber = 15
            }
        }
        // With no "." left anywhere, the Dot gate reopens. Otherwise count grows, so Dot stays
        // refused.
        if (!edtCalculation.text.contains(".")) {
            this.count = 0
            this.isDelDot = true
        } else {
            this.count++
        }
        // One separator fewer than before the delete: the cursor moves two places back, across the
        // removed character and the separator. An out-of-range position is ignored.
        if (countDotDecimal == countDot - 1) {
            try {
                edtCalculation.setSelection(posFaceStart - 2)
            } catch (e: Exception) {
            }
        } else if (countDotDecimal == countDot - 1) {
            if (edtCalculation.text.contains("(-")) {
                try {
                    edtCalculation.setSelection(posFaceStart - 1)
                } catch (e: Exception) {
                }
            }
        }
        // This watcher ends the infinite state once the text is no longer than the text that
        // produced it, and recomputes the preview at that point. With no infinite text recorded,
        // it only clears isInfinite.
        edtCalculation.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                if (edtValueInfinity.isNotEmpty()) {
                    if (s.toString().length <= edtValueInfinity.length) {
                        isInfinite = false
                        handleWhenHaveResulted()
                        edtValueInfinity = ""
                    } else if (s.toString().length > edtValueInfinity.length) {

                        isInfinite = true
                    }
                } else isInfinite = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // One separator more than before: the cursor returns to where it was. Fewer separators:
        // two places back, or the end of the text if that index is invalid.
        if (countDotDecimal - countDot == 1) {
            edtCalculation.setSelection(posFaceStart)
        } else if (countDot > countDotDecimal) {
            try {
                edtCalculation.setSelection(posFaceStart - 2)
            } catch (e: Exception) {
                edtCalculation.setSelection(edtCalculation.text.length)
            }
        }
    }

    /**
     * Inserts "√(", which evaluation turns into "sqrt(". After an operand it becomes "x√(" so the
     * two multiply: "9" with the cursor at the end gives "9x√(". At cursor 0 the bare form is used
     * without looking back.
     */
    private fun handleSqrt() {
        val posFaceStart = edtCalculation.selectionStart
        if (posFaceStart == 0) {
            updateText("√(")
        } else {
            if (edtCalculation.text.toString().isNotEmpty()
                && edtCalculation.text[posFaceStart - 1].toString() != "+"
                && edtCalculation.text[posFaceStart - 1].toString() != "-"
                && edtCalculation.text[posFaceStart - 1].toString() != "x"
                && edtCalculation.text[posFaceStart - 1].toString() != "÷"
                && edtCalculation.text[posFaceStart - 1].toString() != "("
            ) {
                updateText("x√(")
            } else {
                updateText("√(")
            }
        }
    }

    /**
     * "π" is turned into "pi" before evaluation. "2" then Pi gives "2xπ", while "2+" or "(" before
     * the cursor gives a bare "π".
     */
    private fun handlePi() {
        val posFaceStart = edtCalculation.selectionStart
        if (posFaceStart == 0) {
            updateText("π")
        } else {
            if (edtCalculation.text.toString().isNotEmpty()
                && edtCalculation.text[posFaceStart - 1].toString() != "+"
                && edtCalculation.text[posFaceStart - 1].toString() != "-"
                && edtCalculation.text[posFaceStart - 1].toString() != "x"
                && edtCalculation.text[posFaceStart - 1].toString() != "÷"
                && edtCalculation.text[posFaceStart - 1].toString() != "("
            ) {
                updateText("xπ")
            } else {
                updateText("π")
            }
        }
    }

    /**
     * Inserts the reciprocal form "1/(": "4" gives "4x1/(" and "4+" gives "4+1/(". If the whole
     * text ends with an operator or "(", the bare form is used even when the cursor sits after a
     * digit.
     */
    private fun handleDecimal() {
        val posFaceStart = edtCalculation.selectionStart

        if (edtCalculation.text.length == 0) {
            updateText("1/(")
        } else if (posFaceStart == 0) {
            updateText("1/(")
        } else if (isPlusMinusMultiplyDivision()) {
            updateText("1/(")
        } else {
            if (edtCalculation.text.toString().isNotEmpty()
                && edtCalculation.text[posFaceStart - 1].toString() != "+"
                && edtCalculation.text[posFaceStart - 1].toString() != "-"
                && edtCalculation.text[posFaceStart - 1].toString() != "x"
                && edtCalculation.text[posFaceStart - 1].toString() != "÷"
                && edtCalculation.text[posFaceStart - 1].toString() != "("
            ) {
                updateText("x1/(")
            } else {
                updateText("1/(")
            }
        }
    }

    /**
     * After Equal, the field is rebuilt from the saved result followed by "xabs(", whatever the
     * cursor position: a saved "5.0" gives "5xabs(". isClickEqual is then cleared, so the next
     * press edits normally.
     */
    private fun handleAbsolute() {
        val posFaceStart = edtCalculation.selectionStart
        if (isClickEqual) {
            resultSave = sharedPrefsHelper.get("resultSave", "")
            edtCalculation.setText("")
            if (resultSave.toString().endsWith(".0")) {
                val result = resultSave.toString()
                if (result.isNotEmpty()) {
                    updateText("${result.substring(0, result.length - 2)}xabs(")
                }
            } else {
                updateText("${resultSave}xabs(")
            }
            isClickEqual = false
        } else {
            // At the start, the cursor is placed right after the four characters of "abs(".
            if (posFaceStart == 0) {
                updateText("abs(")
                edtCalculation.setSelection(4)
            } else {
                // An operand before the cursor gives "xabs(", so the absolute value multiplies it:
                // "3" gives "3xabs(".
                if (edtCalculation.text.toString().isNotEmpty()
                    && edtCalculation.text[posFaceStart - 1].toString() != "+"
                    && edtCalculation.text[posFaceStart - 1].toString() != "-"
                    && edtCalculation.text[posFaceStart - 1].toString() != "x"
                    && edtCalculation.text[posFaceStart - 1].toString() != "÷"
                    && edtCalculation.text[posFaceStart - 1].toString() != "("
                ) {
                    updateText("xabs(")
                } else {
                    updateText("abs(")
                }
            }
        }
    }

    // Inserts "^2" at the cursor, replacing a "^2" or "^" right before it
    private fun handleX2() {
        // The text, the cursor and the left part are captured once, before any branch edits the
        // field.
        selection = edtCalculation.text as SpannableStringBuilder
        val selectionStart = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, selectionStart)
        // History path: "^2" goes in at the cursor, or, with the cursor at 0, the whole loaded
        // text is set again with "^2" appended. A "^2" already left of the cursor is removed
        // first, so "3^2" stays "3^2" instead of becoming "3^2^2".
        if (oldStr.toString().isNotEmpty() && !isSaveStack && (isHistory)) {
            if (leftStr.isNullOrEmpty()) {
                edtCalculation.setText("")
                updateText(oldStr + "^2")
            } else {
                val s = leftStr?.takeLast(2)
                if (s == "^2") {
                    selection.replace(selectionStart - 2, selectionStart, "")
                    edtCalculation.setText(selection)
                    edtCalculation.setSelection(selectionStart - 2)
                    updateText("^2")

                } else {
                    updateText("^2")
                }
            }
        }
        // count is reset so the Dot key works again after a power.
        count = 0
        // Right after Back or Undo: a lone "^" left of the cursor is replaced, so "3^" gives
        // "3^2"; other text gets "^2" at the cursor. With the cursor at 0, the whole text is set
        // again with "^2" appended.
        if (isClickEqual && isSaveStack) {
            if (leftStr.isNullOrEmpty()) {
                edtCalculation.setText("")
                updateText(oldStr + "^2")
            } else {
                val s = leftStr?.substring(leftStr!!.length - 1)
                if (s == "^") {
                    selection.replace(selectionStart - 1, selectionStart, "")
                    edtCalculation.setText(selection)
                    edtCalculation.setSelection(selectionStart - 1)
                    updateText("^2")
                } else {
                    updateText("^2")
                }
            }
        } else if (isSaveStack) {
            updateText("^2")
            if (isClickEqual) {
                if (edtCalculation.text.isEmpty()) {
                    resultSave = sharedPrefsHelper["resultSave", ""]
                    edtCalculation.setText("")
                    if (resultSave.toString().endsWith(".0")) {
                        val text = resultSave.toString()
                        if (text.isNotEmpty()) {
                            val subText = text.substring(0, text.length - 2)
                            updateText("$subText^2")
                        }
                    } else {
                        updateText("$resultSave^2")
                    }
                    isClickEqual = false
                }
            }
        } else {
            // After Equal without Back or Undo, the field is rebuilt from the saved result without
            // ".0", plus "^2": a saved "4.0" gives "4^2". This happens even when the field holds
            // text.
            if (isClickEqual) {
                resultSave = sharedPrefsHelper["resultSave", ""]
                edtCalculation.setText("")
                if (resultSave.toString().endsWith(".0")) {
                    val text = resultSave.toString()
                    if (text.isNotEmpty()) {
                        val subText = text.substring(0, text.length - 2)
                        updateText("$subText^2")
                    }
                } else {
                    updateText("$resultSave^2")
                }
                isClickEqual = false
            } else if (!isHistory) {
                if (selectionStart != 0) {
                    if (edtCalculation.text.toString().isNotEmpty()) {
                        if (edtCalculation.text[selectionStart - 1].toString() != "+") {
                            if (edtCalculation.text[selectionStart - 1].toString() != "-") {
                                if (edtCalculation.text[selectionStart - 1].toString() != "x") {
                                   if (edtCalculation.text[selectionStart - 1].toString() != "÷") {
                                       if (edtCalculation.text[selectionStart - 1].toString() != "(") {
                                           val s = leftStr?.substring(leftStr!!.length - 1)
                                           if (s == "^") {
                                               selection.replace(selectionStart - 1, selectionStart, "")
                                               edtCalculation.setText(selection)
                                               edtCalculation.setSelection(selectionStart - 1)
                                               updateText("^2")
                                           } else {
                                               updateText("^2")
                                           }
                                       }
                                   }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Appends the "^3" (cube) operator to the calculation input, handling history,
    // saved results and the cursor position.
    private fun handleX3() {
        // Same branch structure as handleX2, with "^3". The history path checks the length before
        // looking two characters back.
        selection = edtCalculation.text as SpannableStringBuilder
        val start = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, start)
        when {
            oldStr!!.isNotEmpty() && !isSaveStack && isHistory -> {
                when {
                    leftStr!!.isEmpty() -> {
                        edtCalculation.setText("")
                        updateText("$oldStr^3")
                    }

                    leftStr!!.length >= 2 && leftStr?.substring(leftStr!!.length - 2) == "^3" -> {
                        selection.replace(start - 2, start, "")
                        edtCalculation.setText(selection)
                        edtCalculation.setSelection(start - 2)
                        updateText("^3")
                    }

                    else -> {
                        updateText("^3")
                    }
                }
            }
        }
        count = 0
        if (isClickEqual && isSaveStack) {
            // A leftStr of length 1 makes substring(length - 2) throw; the catch then simply
            // inserts "^3".
            try {
                when {
                    leftStr!!.isEmpty() -> {
                        edtCalculation.setText("")
                        updateText("$oldStr^3")
                    }

                    leftStr?.substring(leftStr!!.length - 2) == "^3" -> {
                        selection.replace(start - 2, start, "")
                        edtCalculation.setText(selection)
                        edtCalculation.setSelection(start - 2)
                        updateText("^3")
                    }

                    else -> {
                        updateText("^3")
                    }
                }
            } catch (e: Exception) {
                updateText("^3")
            }
        } else if (isSaveStack) {
            updateText("^3")
            if (isClickEqual) {
                resultSave = sharedPrefsHelper.get("resultSave", "")
                edtCalculation.setText("")
                if (resultSave.toString().endsWith(".0")) {
                    val strRsave = resultSave.toString()
                    if (strRsave.isNotEmpty()) {
                        val removeEnd = strRsave.substring(0, strRsave.length - 2)
                        updateText("${removeEnd}^3")
                    }
                } else {
                    updateText("${resultSave}^3")
                }
                isClickEqual = false
            }
        } else {
            // When the field is empty after Equal, it is rebuilt from the saved result and the
            // press ends here, so the normal typing path does not add a second "^3".
            if (isClickEqual && edtCalculation.text.isEmpty()) {
                resultSave = sharedPrefsHelper.get("resultSave", "")
                edtCalculation.setText("")
                if (resultSave.toString().endsWith(".0")) {
                    val strRsave = resultSave.toString()
                    if (strRsave.isNotEmpty()) {
                        val removeEnd = strRsave.substring(0, strRsave.length - 2)
                        updateText("${removeEnd}^3")
                    }
                } else {
                    updateText("${resultSave}^3")
                }
                isClickEqual = false
                return
            }

            // Normal typing: nothing happens at position 0, after an operator or "(", or on a
            // history field. "2^" becomes "2^3"; otherwise "^3" goes in at the cursor.
            if (start != 0 && !isHistory) {
                if (edtCalculation.text.toString().isNotEmpty()) {
                    when {
                        edtCalculation.text[start - 1].toString() == "+" -> {}
                        edtCalculation.text[start - 1].toString() == "-" -> {}
                        edtCalculation.text[start - 1].toString() == "x" -> {}
                        edtCalculation.text[start - 1].toString() == "÷" -> {}
                        edtCalculation.text[start - 1].toString() == "(" -> {}
                        leftStr?.substring(leftStr!!.length - 1) == "^" -> {
                            selection.replace(start - 1, start, "")
                            edtCalculation.setText(selection)
                            edtCalculation.setSelection(start - 1)
                            updateText("^3")
                        }

                        else -> {
                            updateText("^3")
                        }
                    }
                }
            }
        }
    }

    /**
     * Inserts the power sign "^" with the same branches as handleX2: history, Back/Undo, after
     * Equal, and normal typing. A "^" already left of the cursor is replaced, so repeated presses
     * keep a single "^".
     */
    private fun handleXy() {
        selection = edtCalculation.text as SpannableStringBuilder
        val startPos: Int = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, startPos)
        if (oldStr!!.isNotEmpty() && !isSaveStack && isHistory) {
            if (leftStr!!.isEmpty()) {
                edtCalculation.setText("")
                updateText("${oldStr}^")
            } else if (leftStr?.substring(leftStr!!.length - 1) == "^") {
                selection.replace(startPos - 1, startPos, "")
                edtCalculation.setText(selection)
                edtCalculation.setSelection(startPos - 1)
                updateText("^")
            } else {
                updateText("^")
            }

        }
        // count is reset so the Dot key works again in the exponent.
        count = 0
        // Right after Back or Undo, the same single-"^" rule is applied at the cursor, or to the
        // whole restored text when the cursor is at 0.
        if (isClickEqual && isSaveStack) {
            if (leftStr!!.isEmpty()) {
                edtCalculation.setText("")
                updateText("${oldStr}^")
            } else if (leftStr?.substring(leftStr!!.length - 1) == "^") {
                selection.replace(startPos - 1, startPos, "")
                edtCalculation.setText(selection)
                edtCalculation.setSelection(startPos - 1)
                updateText("^")
            } else {
                updateText("^")
            }
        } else if (isSaveStack) {
            updateText("^")
            if (isClickEqual) {
                if (edtCalculation.text.isEmpty()) {
                    // Continue from the saved result, dropping its trailing ".0"
                    resultSave = sharedPrefsHelper.get("resultSave", "")
                    edtCalculation.setText("")
                    if (resultSave.toString().endsWith(".0")) {
                        if (resultSave.toString().isNotEmpty()) {
                            val tmpStr =
                                resultSave.toString().substring(0, resultSave.toString().length - 2)
                            updateText("${tmpStr}^")
                        }
                    } else {
                        updateText("${resultSave}^")
                    }
                    isClickEqual = false
                }
            }
        } else {
            // After Equal on an empty field: a saved "3.0" gives "3^", and the press ends.
            if (isClickEqual) {
                if (edtCalculation.text.isEmpty()) {
                    resultSave = sharedPrefsHelper.get("resultSave", "")
                    edtCalculation.setText("")
                    if (resultSave.toString().endsWith(".0")) {
                        if (resultSave.toString().isNotEmpty()) {
                            val tmpStr =
                                resultSave.toString().substring(0, resultSave.toString().length - 2)
                            updateText("${tmpStr}^")
                        }
                    } else {
                        updateText("${resultSave}^")
                    }
                    isClickEqual = false
                    return
                }
            }
            // "^" is only inserted after an operand, never right after an operator or "("
            if (startPos == 0 || isHistory) {
            } else {
                if (edtCalculation.text.toString().isNotEmpty()) {
                    if (edtCalculation.text[startPos - 1].toString() == "+") {
                    } else if (edtCalculation.text[startPos - 1].toString() == "-") {
                    } else if (edtCalculation.text[startPos - 1].toString() == "x") {
                    } else if (edtCalculation.text[startPos - 1].toString() == "÷") {
                    } else if (edtCalculation.text[startPos - 1].toString() == "(") {
                    } else {
                        if (leftStr?.substring(leftStr!!.length - 1) == "^") {
                            selection.replace(startPos - 1, startPos, "")
                            edtCalculation.setText(selection)
                            edtCalculation.setSelection(startPos - 1)
                            updateText("^")
                        } else {
                            updateText("^")
                        }
                    }
                }
            }
        }
    }

    /**
     * Inserts "e^2". Every branch except the last gives the bare string. Only an operand before
     * the cursor, while the whole text does not end in an operator, gives "xe^2": "5" gives
     * "5xe^2". At the start, the cursor goes after the three inserted characters.
     */
    private fun handleE2() {
        val startPos: Int = edtCalculation.selectionStart
        val endPos = edtCalculation.text.length
        if (endPos == 0) {
            updateText("e^2")
        } else {
            if (startPos == 0) {
                updateText("e^2")
                edtCalculation.setSelection(3)
            } else {
                if (isPlusMinusMultiplyDivision()) {
                    updateText("e^2")
                } else {
                    if (edtCalculation.text.toString().isNotEmpty() &&
                        edtCalculation.text[startPos - 1].toString() == "+"
                    ) {
                        updateText("e^2")
                    } else if (edtCalculation.text.toString().isNotEmpty() &&
                        edtCalculation.text[startPos - 1].toString() == "-"
                    ) {
                        updateText("e^2")
                    } else if (edtCalculation.text.toString().isNotEmpty() &&
                        edtCalculation.text[startPos - 1].toString() == "x"
                    ) {
                        updateText("e^2")
                    } else if (edtCalculation.text.toString().isNotEmpty() &&
                        edtCalculation.text[startPos - 1].toString() == "÷"
                    ) {
                        updateText("e^2")
                    } else if (edtCalculation.text.toString().isNotEmpty() &&
                        edtCalculation.text[startPos - 1].toString() == "("
                    ) {
                        updateText("e^2")
                    } else {
                        updateText("xe^2")
                    }
                }
            }
        }
    }

    /**
     * An "e" after a trailing "^" becomes an exponent, so "2^" gives "2^e". After an operand it is
     * multiplied instead: "2" gives "2xe".
     */
    private fun handleE() {
        val startPos: Int = edtCalculation.selectionStart
        val endPos = edtCalculation.text.length
        if (endPos == 0) {
            updateText("e")
        } else {
            if (edtCalculation.text.toString().endsWith("^")) {
                updateText("e")
            } else {
                if (startPos == 0) {
                    updateText("e")
                } else {
                    if (isPlusMinusMultiplyDivision()) {
                        updateText("e")
                    } else {
                        if (edtCalculation.text.toString().isNotEmpty() &&
                            edtCalculation.text[startPos - 1].toString() == "+"
                        ) {
                            updateText("e")
                        } else if (edtCalculation.text.toString().isNotEmpty() &&
                            edtCalculation.text[startPos - 1].toString() == "-"
                        ) {
                            updateText("e")
                        } else if (edtCalculation.text.toString().isNotEmpty() &&
                            edtCalculation.text[startPos - 1].toString() == "x"
                        ) {
                            updateText("e")
                        } else if (edtCalculation.text.toString().isNotEmpty() &&
                            edtCalculation.text[startPos - 1].toString() == "÷"
                        ) {
                            updateText("e")
                        } else if (edtCalculation.text.toString().isNotEmpty() &&
                            edtCalculation.text[startPos - 1].toString() == "("
                        ) {
                            updateText("e")
                        } else {
                            updateText("xe")
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds "!" only after an operand. Nothing happens after +, -, x or ÷, at position 0, or in an
     * empty field. A "!" already before the cursor is replaced, so "5!" stays "5!".
     */
    private fun handleFactorial() {
        selection = edtCalculation.text as SpannableStringBuilder
        val cursorPos = edtCalculation.selectionStart
        oldStr =
            edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, cursorPos)
        // With isSaveStack set, this block leaves the field alone and the Back/Undo branch below
        // does the insert.
        if (oldStr!!.isNotEmpty() && cursorPos != 0) {
            if (oldStr!![cursorPos - 1].toString() == "+"
                || oldStr!![cursorPos - 1].toString() == "-"
                || oldStr!![cursorPos - 1].toString() == "x"
                || oldStr!![cursorPos - 1].toString() == "÷"
            ) {
            }
            else if (isSaveStack) {
            } else if (isHistory) {
                if (leftStr!!.isEmpty()) {
                    edtCalculation.setText("")
                    updateText(
                        oldStr + "!"
                    )
                } else {
                    val currentChar = leftStr?.substring(leftStr?.length!! - 1)
                    if (currentChar == "!") {
                        selection.replace(cursorPos - 1, cursorPos, "")
                        edtCalculation.setText(selection)
                        edtCalculation.setSelection(cursorPos - 1)
                        updateText("!")
                    } else {
                        updateText("!")
                    }
                }
            } else if (leftStr?.substring(leftStr?.length!! - 1) == "!") {
                selection.replace(cursorPos - 1, cursorPos, "")
                edtCalculation.setText(selection)
                edtCalculation.setSelection(cursorPos - 1)
                updateText("!")
            } else updateText("!")
        }
        // count is reset so the Dot key works again after a factorial.
        count = 0
        // Right after Back or Undo: with the cursor at 0, the restored text is set again with "!"
        // appended; otherwise the single-"!" rule is applied at the cursor.
        if (isClickEqual && isSaveStack) {
            if (leftStr!!.isEmpty()) {
                edtCalculation.setText("")
                updateText(
                    oldStr + "!"
                )
            } else {
                val currentChar = leftStr?.substring(leftStr?.length!! - 1)
                if (currentChar == "!") {
                    selection.replace(cursorPos - 1, cursorPos, "")
                    edtCalculation.setText(selection)
                    edtCalculation.setSelection(cursorPos - 1)
                    updateText("!")
                } else {
                    updateText("!")
                }
            }
        } else if (isSaveStack) {
            updateText("!")
            if (isClickEqual) {
                if (edtCalculation.text.isEmpty()) {
                    resultSave =
                        sharedPrefsHelper.get("resultSave", "")
                    edtCalculation.setText("")
                    // a whole-number result is shown without its trailing ".0"
                    if (resultSave.toString().endsWith(".0")) {
                        val str = resultSave.toString()
                        if (str.isNotEmpty()) {
                            val s1 = str.substring(0, str.length - 2)
                            updateText(
                                s1 + "!"
                            )
                        }
                    } else {
                        updateText(
                            resultSave + "!"
                        )
                    }
                    isClickEqual = false
                }
            }

        } else if (isClickEqual) {
            if (edtCalculation.text.isEmpty()) {
                resultSave =
                    sharedPrefsHelper.get("resultSave", "")
                edtCalculation.setText("")
                if (resultSave.toString().endsWith(".0")) {
                    val str = resultSave.toString()
                    if (str.isNotEmpty()) {
                        val s1 = str.substring(0, str.length - 2)
                        updateText(
                            s1 + "!"
                        )
                    }
                } else {
                    updateText(
                        resultSave + "!"
                    )
                }
                isClickEqual = false
            }
        }
    }

    /**
     * Inserts "ln(". At position 0 the cursor is placed after its three characters, inside the
     * bracket.
     */
    private fun handleLn() {
        val cursorPos = edtCalculation.selectionStart
        val length = edtCalculation.text.length
        when {
            length == 0 -> {
                updateText("ln(")
            }
            cursorPos == 0 -> {
                updateText("ln(")
                edtCalculation.setSelection(3)
            }
            else -> {
                // after an operand the function is inserted with an implicit multiplication
                if (isPlusMinusMultiplyDivision() || (edtCalculation.text.toString()
                        .isEmpty() || edtCalculation.text[cursorPos - 1].toString() == "+"
                            || edtCalculation.text[cursorPos - 1].toString() == "-"
                            || edtCalculation.text[cursorPos - 1].toString() == "x"
                            || edtCalculation.text[cursorPos - 1].toString() == "÷"
                            || edtCalculation.text[cursorPos - 1].toString() == "(")
                ) {
                    updateText("ln(")
                } else {
                    updateText("xln(")
                }
            }
        }
    }

    /**
     * "log10(" is six characters long, so at the start the cursor lands inside the bracket. After
     * an operand it is multiplied: "100" gives "100xlog10(".
     */
    private fun handleLog10() {
        val cursorPos = edtCalculation.selectionStart
        val length = edtCalculation.text.length
        when {
            length == 0 -> {
                updateText("log10(")
            }
            cursorPos == 0 -> {
                updateText("log10(")
                edtCalculation.setSelection(6)
            }
            else -> {
                if (isPlusMinusMultiplyDivision() || (edtCalculation.text.toString()
                        .isEmpty() || edtCalculation.text[cursorPos - 1].toString() == "+"
                            || edtCalculation.text[cursorPos - 1].toString() == "-"
                            || edtCalculation.text[cursorPos - 1].toString() == "x"
                            || edtCalculation.text[cursorPos - 1].toString() == "÷"
                            || edtCalculation.text[cursorPos - 1].toString() == "(")
                ) {
                    updateText("log10(")
                } else {
                    updateText("xlog10(")
                }
            }
        }
    }

    // Handlers for the trigonometric function keys, which insert a function name into the calculation field.
    // After an operand, the function is written with a leading "x" so that it is multiplied.
    private fun handleSin() {
        // Both evaluators switch mXparser to degrees mode, so "sin(30)" evaluates to 0.5. At the
        // start, the cursor goes after the four characters of "sin(".
        val caret = edtCalculation.selectionStart
        if (edtCalculation.text.isEmpty()) {
            updateText("sin(")
            return
        }
        if (caret == 0) {
            updateText("sin(")
            edtCalculation.setSelection(4)
            return
        }
        if (isPlusMinusMultiplyDivision() ||
            edtCalculation.text.toString().length==0 ||
            edtCalculation.text[caret - 1].toString() == "+" ||
            edtCalculation.text[caret - 1].toString() == "-" ||
            edtCalculation.text[caret - 1].toString() == "x" ||
            edtCalculation.text[caret - 1].toString() == "÷" ||
            edtCalculation.text[caret - 1].toString() == "("
        ) {
            updateText("sin(")
        } else {
            updateText("xsin(")
        }
    }

    /**
     * "sinh(" has five characters, so the cursor is placed at 5 after an insert at the start.
     */
    private fun handleSinh() {
        val caret = edtCalculation.selectionStart
        if (edtCalculation.text.isEmpty()) {
            updateText("sinh(")
            return
        }
        if (caret == 0) {
            updateText("sinh(")
            edtCalculation.setSelection(5)
            return
        }
        if (isPlusMinusMultiplyDivision() ||
            edtCalculation.text.toString().length==0 ||
            edtCalculation.text[caret - 1].toString() == "+" ||
            edtCalculation.text[caret - 1].toString() == "-" ||
            edtCalculation.text[caret - 1].toString() == "x" ||
            edtCalculation.text[caret - 1].toString() == "÷" ||
            edtCalculation.text[caret - 1].toString() == "("
        ) {
            updateText("sinh(")
        } else {
            updateText("xsinh(")
        }
    }

    /**
     * Inserts "asin(", with the cursor placed at 5 after an insert at the start. After an operand
     * it becomes "xasin(".
     */
    private fun handleAsin() {
        val caret = edtCalculation.selectionStart
        if (edtCalculation.text.isEmpty()) {
            updateText("asin(")
            return
        }
        if (caret == 0) {
            updateText("asin(")
            edtCalculation.setSelection(5)
            return
        }
        if (isPlusMinusMultiplyDivision() ||
            edtCalculation.text.toString().length==0 ||
            edtCalculation.text[caret - 1].toString() == "+" ||
            edtCalculation.text[caret - 1].toString() == "-" ||
            edtCalculation.text[caret - 1].toString() == "x" ||
            edtCalculation.text[caret - 1].toString() == "÷" ||
            edtCalculation.text[caret - 1].toString() == "("
        ) {
            updateText("asin(")
        } else {
            updateText("xasin(")
        }
    }

    /**
     * "asinh(" has six characters, so the cursor is placed at 6 after an insert at the start.
     */
    private fun handleAsinh() {
        val caret = edtCalculation.selectionStart
        if (edtCalculation.text.isEmpty()) {
            updateText("asinh(")
            return
        }
        if (caret == 0) {
            updateText("asinh(")
            edtCalculation.setSelection(6)
            return
        }
        if (isPlusMinusMultiplyDivision() ||
            edtCalculation.text.toString().length==0 ||
            edtCalculation.text[caret - 1].toString() == "+" ||
            edtCalculation.text[caret - 1].toString() == "-" ||
            edtCalculation.text[caret - 1].toString() == "x" ||
            edtCalculation.text[caret - 1].toString() == "÷" ||
            edtCalculation.text[caret - 1].toString() == "("
        ) {
            updateText("asinh(")
        } else {
            updateText("xasinh(")
        }
    }


    /**
     * Same rules as handleSin, with "cos(".
     */
    private fun handleCos() {
        val caret = edtCalculation.selectionStart
        if (edtCalculation.text.isEmpty()) {
            updateText("cos(")
            return
        }
        if (caret == 0) {
            updateText("cos(")
            edtCalculation.setSelection(4)
            return
        }
        if (isPlusMinusMultiplyDivision() ||
            edtCalculation.text.toString().length==0 ||
            edtCalculation.text[caret - 1].toString() == "+" ||
            edtCalculation.text[caret - 1].toString() == "-" ||
            edtCalculation.text[caret - 1].toString() == "x" ||
            edtCalculation.text[caret - 1].toString() == "÷" ||
            edtCalculation.text[caret - 1].toString() == "("
        ) {
            updateText("cos(")
        } else  {
            updateText("xcos(")
        }
    }

    /**
     * Same rules as handleSinh, with "cosh(".
     */
    private fun handleCosh() {
        val caret = edtCalculation.selectionStart
        if (edtCalculation.text.isEmpty()) {
            updateText("cosh(")
            return
        }
        if (caret == 0) {
            updateText("cosh(")
            edtCalculation.setSelection(5)
            return
        }
        if (isPlusMinusMultiplyDivision() ||
            edtCalculation.text.toString().length==0 ||
            edtCalculation.text[caret - 1].toString() == "+" ||
            edtCalculation.text[caret - 1].toString() == "-" ||
            edtCalculation.text[caret - 1].toString() == "x" ||
            edtCalculation.text[caret - 1].toString() == "÷" ||
            edtCalculation.text[caret - 1].toString() == "("
        ) {
            updateText("cosh(")
        } else  {
            updateText("xcosh(")
        }
    }

    /**
     * Handlers that insert trigonometric functions (acos, acosh, tan, tanh, atan,
     * atanh) into the calculation field. When inserted at the start the cursor is
     * placed inside the parentheses; otherwise an "x" is put before the function
     * name unless the preceding character is an operator or an opening bracket.
     */

    private fun handleAcos() {
        // Inserts "acos(", five characters. An operand before the cursor gives "xacos(": "2" gives
        // "2xacos(".
        val selectionStart = edtCalculation.selectionStart
        if (edtCalculation.text.length == 0) {
            updateText("acos(")
            return
        }
        if (selectionStart == 0) {
            updateText("acos(")
            edtCalculation.setSelection(5)
            return
        }
        if (!isPlusMinusMultiplyDivision() && edtCalculation.text.toString().isNotEmpty() && edtCalculation.text.get(selectionStart - 1).toString() != "+" && edtCalculation.text.get(selectionStart - 1).toString() != "-" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "x" && edtCalculation.text.get(selectionStart - 1).toString() != "÷" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "(") {
            updateText("xacos(")
        } else {
            updateText("acos(")
        }
    }

    /**
     * Inserts "acosh(", six characters, with the same choice between the bare and the "x" form.
     */
    private fun handleAcosh() {
        val selectionStart = edtCalculation.selectionStart
        if (edtCalculation.text.length == 0) {
            updateText("acosh(")
            return
        }
        if (selectionStart == 0) {
            updateText("acosh(")
            edtCalculation.setSelection(6)
            return
        }
        if (!isPlusMinusMultiplyDivision() && edtCalculation.text.toString().isNotEmpty() && edtCalculation.text.get(selectionStart - 1).toString() != "+" && edtCalculation.text.get(selectionStart - 1).toString() != "-" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "x" && edtCalculation.text.get(selectionStart - 1).toString() != "÷" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "(") {
            updateText("xacosh(")
        } else {
            updateText("acosh(")
        }
    }

    /**
     * Inserts "tan(", four characters; "3" then Tan gives "3xtan(", and "3+" gives "3+tan(".
     */
    private fun handleTan() {
        val selectionStart = edtCalculation.selectionStart
        if (edtCalculation.text.length == 0) {
            updateText("tan(")
            return
        }
        if (selectionStart == 0) {
            updateText("tan(")
            edtCalculation.setSelection(4)
            return
        }
        if (!isPlusMinusMultiplyDivision() && edtCalculation.text.toString().isNotEmpty() && edtCalculation.text.get(selectionStart - 1).toString() != "+" && edtCalculation.text.get(selectionStart - 1).toString() != "-" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "x" && edtCalculation.text.get(selectionStart - 1).toString() != "÷" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "(") {
            updateText("xtan(")
        } else {
            updateText("tan(")
        }
    }

    /**
     * Inserts "tanh(", five characters, with the same choice between the bare and the "x" form.
     */
    private fun handleTanh() {
        val selectionStart = edtCalculation.selectionStart
        if (edtCalculation.text.length == 0) {
            updateText("tanh(")
            return
        }
        if (selectionStart == 0) {
            updateText("tanh(")
            edtCalculation.setSelection(5)
            return
        }
        if (!isPlusMinusMultiplyDivision() && edtCalculation.text.toString().isNotEmpty() && edtCalculation.text.get(selectionStart - 1).toString() != "+" && edtCalculation.text.get(selectionStart - 1).toString() != "-" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "x" && edtCalculation.text.get(selectionStart - 1).toString() != "÷" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "(") {
            updateText("xtanh(")
        } else {
            updateText("tanh(")
        }
    }

    /**
     * Inserts "atan(", five characters, with the same choice between the bare and the "x" form.
     */
    private fun handleAtan() {
        val selectionStart = edtCalculation.selectionStart
        if (edtCalculation.text.length == 0) {
            updateText("atan(")
            return
        }
        if (selectionStart == 0) {
            updateText("atan(")
            edtCalculation.setSelection(5)
            return
        }
        if (!isPlusMinusMultiplyDivision() && edtCalculation.text.toString().isNotEmpty() && edtCalculation.text.get(selectionStart - 1).toString() != "+" && edtCalculation.text.get(selectionStart - 1).toString() != "-" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "x" && edtCalculation.text.get(selectionStart - 1).toString() != "÷" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "(") {
            updateText("xatan(")
        } else {
            updateText("atan(")
        }
    }

    /**
     * Inserts "atanh(", six characters, with the same choice between the bare and the "x" form.
     */
    private fun handleAtanh() {
        val selectionStart = edtCalculation.selectionStart
        if (edtCalculation.text.length == 0) {
            updateText("atanh(")
            return
        }
        if (selectionStart == 0) {
            updateText("atanh(")
            edtCalculation.setSelection(6)
            return
        }
        if (!isPlusMinusMultiplyDivision() && edtCalculation.text.toString().isNotEmpty() && edtCalculation.text.get(selectionStart - 1).toString() != "+" && edtCalculation.text.get(selectionStart - 1).toString() != "-" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "x" && edtCalculation.text.get(selectionStart - 1).toString() != "÷" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "(") {
            updateText("xatanh(")
        } else {
            updateText("atanh(")
        }
    }

    // Inserts the operator at the cursor, or replaces an operator directly left of the cursor.
    private fun handleMultiply() {
        count = 0
        selection = edtCalculation.text as SpannableStringBuilder
        val cursorPosition = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, cursorPosition)
        oldStr.toString().length
        // After Back or Undo with text present, the cursor is forced to the end, so the "x"
        // continues the restored expression.
        if (isSaveStack && edtCalculation.text.isNotEmpty()) {
            edtCalculation.setSelection(edtCalculation.text.length)
            updateText("x")
        } else {
            // After Back or Undo on an empty field, the field starts from the saved result without
            // ".0": "7.5" gives "7.5x" and "8.0" gives "8x".
            if (isSaveStack && leftStr!!.isEmpty()) {
                resultSave = sharedPrefsHelper.get("resultSave", "")
                edtCalculation.setText("")
                if (!resultSave.toString().endsWith(".0")) {
                    updateText("${resultSave}x")
                } else {
                    if (resultSave.toString().isNotEmpty()) {
                        resultSave.toString().toCharArray()
                        updateText("${resultSave.toString().substring(0, resultSave.toString().length - 2)}x")
                    }
                }
            } else {
                // Nothing is inserted when nothing is left of the cursor, so an expression cannot
                // begin with a multiply sign.
                if (leftStr.toString().isNotEmpty()) {
                    if (leftStr?.takeLast(1) != "÷" && leftStr?.takeLast(1) != "-" && leftStr?.takeLast(
                            1
                        ) != "+" && leftStr?.takeLast(1) != "x"
                    ) {
                        // Mid-text insert: the text is formatted again after the insert. If that
                        // changed its length, the cursor is put one past the old position;
                        // otherwise it goes back onto it.
                        if (cursorPosition != edtCalculation.text.length) {
                            val strOld = edtCalculation.text.toString()
                            updateText("x")
                            edtCalculation.setText(formatTextView(edtCalculation.text.toString()))
                            if (strOld.length != edtCalculation.text.length) {
                                edtCalculation.setSelection(cursorPosition + 1)
                            } else {
                                edtCalculation.setSelection(cursorPosition)
                            }
                        } else {
                            updateText("x")
                        }
                    } else {
                        // An operator before the cursor is swapped: "5+" then Multiply gives "5x".
                        // The letter "x" is the multiply sign and is turned into "*" at
                        // evaluation.
                        selection.replace(cursorPosition - 1, cursorPosition, "")
                        edtCalculation.setText(selection)
                        edtCalculation.setSelection(cursorPosition - 1)
                        updateText("x")
                    }
                }
            }
        }
    }

    /**
     * Same rules as handleMultiply, with "÷", which is evaluated as "/": "9+" then Division gives
     * "9÷".
     */
    private fun handleDivision() {
        count = 0
        selection = edtCalculation.text as SpannableStringBuilder
        val cursorPosition = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, cursorPosition)
        oldStr.toString().length
        if (isSaveStack && edtCalculation.text.isNotEmpty()) {
            edtCalculation.setSelection(edtCalculation.text.length)
            updateText("÷")
        } else {
            if (isSaveStack && leftStr!!.isEmpty()) {
                resultSave = sharedPrefsHelper.get("resultSave", "")
                edtCalculation.setText("")
                if (!resultSave.toString().endsWith(".0")) {
                    updateText("${resultSave}÷")
                } else {
                    if (resultSave.toString().isNotEmpty()) {
                        resultSave.toString().toCharArray()
                        updateText("${resultSave.toString().substring(0, resultSave.toString().length - 2)}÷")
                    }
                }
            } else {
                if (leftStr.toString().isNotEmpty()) {
                    if (leftStr?.takeLast(1) != "÷" && leftStr?.takeLast(1) != "-" && leftStr?.takeLast(
                            1
                        ) != "+" && leftStr?.takeLast(1) != "x"
                    ) {
                        if (cursorPosition != edtCalculation.text.length) {
                            val strOld = edtCalculation.text.toString()
                            updateText("÷")
                            edtCalculation.setText(formatTextView(edtCalculation.text.toString()))
                            if (strOld.length != edtCalculation.text.length) {
                                edtCalculation.setSelection(cursorPosition + 1)
                            } else {
                                edtCalculation.setSelection(cursorPosition)
                            }
                        } else {
                            updateText("÷")
                        }
                    } else {
                        selection.replace(cursorPosition - 1, cursorPosition, "")
                        edtCalculation.setText(selection)
                        edtCalculation.setSelection(cursorPosition - 1)
                        updateText("÷")
                    }
                }
            }
        }
    }

    /**
     * Same rules as handleMultiply, with "+": nothing is inserted with an empty left side, and an
     * operator just before the cursor is swapped.
     */
    private fun handlePlus() {
        count = 0
        selection = edtCalculation.text as SpannableStringBuilder
        val cursorPos = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, cursorPos)
        if (isSaveStack && edtCalculation.text.isNotEmpty()) {
            edtCalculation.setSelection(edtCalculation.length())
            updateText("+")
        } else if (isSaveStack && leftStr!!.isEmpty()) {
            resultSave = sharedPrefsHelper.get("resultSave", "")
            edtCalculation.setText("")
            // A whole-number result is continued without its trailing ".0"
            if (resultSave.toString().endsWith(".0")) {
                val str = resultSave.toString()
                if (str.isNotEmpty()) {
                    updateText(str.substring(0, str.length - 2) + "+")
                }
            } else {
                updateText("$resultSave+")
            }
        } else if (leftStr.toString().length > 0) {
            if (leftStr?.substring(leftStr?.length!! - 1) != "\u00f7"
                && leftStr?.substring(leftStr?.length!! - 1) != "-"
                && leftStr?.substring(leftStr?.length!! - 1) != "+"
                && leftStr?.substring(leftStr?.length!! - 1) != "x"
            ) {
                if (cursorPos == edtCalculation.length()) {
                    updateText("+")
                } else {
                    val tmpString = edtCalculation.text.toString()
                    updateText("+")
                    edtCalculation.setText(formatTextView(edtCalculation.text.toString()))
                    // If formatting left the length unchanged, the cursor returns to the old
                    // position; otherwise it goes one past it, and an invalid index is ignored.
                    if (tmpString.length == edtCalculation.length()) {
                        edtCalculation.setSelection(cursorPos)
                    } else {
                        try {
                            edtCalculation.setSelection(cursorPos + 1)
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                }
            } else {
                // An operator already precedes the cursor: replace it
                selection.replace(cursorPos - 1, cursorPos, "")
                edtCalculation.setText(selection)
                edtCalculation.setSelection(cursorPos - 1)
                updateText("+")
            }
        }
    }

    /**
     * Same rules as handlePlus, with "-". A minus is never inserted into an empty field or at
     * position 0; negative numbers are entered with the Negative key's "(-" instead.
     */
    private fun handleMinus() {
        count = 0
        selection = edtCalculation.text as SpannableStringBuilder
        val cursorPos = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, cursorPos)
        if (isSaveStack && edtCalculation.text.isNotEmpty()) {
            edtCalculation.setSelection(edtCalculation.length())
            updateText("-")
        } else if (isSaveStack && leftStr!!.isEmpty()) {
            resultSave = sharedPrefsHelper.get("resultSave", "")
            edtCalculation.setText("")
            // A whole-number result is continued without its trailing ".0"
            if (resultSave.toString().endsWith(".0")) {
                val str = resultSave.toString()
                if (str.isNotEmpty()) {
                    updateText(str.substring(0, str.length - 2) + "-")
                }
            } else {
                updateText("$resultSave-")
            }
        } else if (leftStr.toString().length > 0) {
            if (leftStr?.substring(leftStr?.length!! - 1) != "\u00f7"
                && leftStr?.substring(leftStr?.length!! - 1) != "-"
                && leftStr?.substring(leftStr?.length!! - 1) != "+"
                && leftStr?.substring(leftStr?.length!! - 1) != "x"
            ) {
                if (cursorPos == edtCalculation.length()) {
                    updateText("-")
                } else {
                    val tmpString = edtCalculation.text.toString()
                    updateText("-")
                    edtCalculation.setText(formatTextView(edtCalculation.text.toString()))
                    if (tmpString.length == edtCalculation.length()) {
                        edtCalculation.setSelection(cursorPos)
                    } else {
                        edtCalculation.setSelection(cursorPos + 1)
                    }
                }
            } else {
                // An operator already precedes the cursor: replace it
                selection.replace(cursorPos - 1, cursorPos, "")
                edtCalculation.setText(selection)
                edtCalculation.setSelection(cursorPos - 1)
                updateText("-")
            }
        }
    }

    /*
   Các hàm insert
    */
    private fun handleParentheses() {
        // One key handles both brackets. "(" and ")" are counted from the start of the text up to
        // the cursor; an unbalanced count closes a bracket, and a balanced count opens one.
        isUpdateText = true
        oldStr = edtCalculation.text.toString()
        val curPos = edtCalculation.selectionStart
        val textLength = edtCalculation.text.length
        var countOpenBI = 0
        var countCloseBI = 0
        try {
            // Counting stops after index curPos - 1, so only brackets left of the cursor count.
            // With the cursor at 0, both counts stay 0.
            if (curPos > 0) {
                for (i in edtCalculation.text.toString().indices) {
                    val s1 = edtCalculation.text.toString().substring(i, i + 1)
                    if (s1 == "(") {
                        countOpenBI++
                    } else {
                        if (s1 == "x(") {
                            countOpenBI++
                        }
                    }
                    if (s1 == ")") {
                        countCloseBI++
                    }
                    if ((i + 1) >= curPos) {
                        break
                    }
                }
            }

            // More "(" than ")" before the cursor: ")" is inserted unless the whole text ends with
            // "(", in which case an opening bracket is added below. With more ")" than "(",
            // nothing is inserted. Example: "(2+3" with the cursor at the end has 1 open and 0
            // close and ends in "3", so it becomes "(2+3)".
            if (countOpenBI != countCloseBI) {
                val s2 = edtCalculation.text.toString().substring(textLength - 1, textLength)
                if (s2 != "(") {
                    if (countCloseBI < countOpenBI) {
                        if (s2 != "(") {
                            updateText(")")
                        }
                    }
                    return
                }
            }

            // Balanced counts: "(" at the start or after an operator or "("; "x(" after a digit or
            // any other operand. So "(2+3)" gives "(2+3)x(" and "7" gives "7x(".
            val lengthT: Int = edtCalculation.text.length
            if (lengthT == 0 || curPos == 0) {
                updateText("(")
            } else {
                val numberBefore: String = edtCalculation.text[curPos - 1].toString()
                if (numberBefore == "0" || numberBefore == "1"
                    || numberBefore == "2" || numberBefore == "3"
                    || numberBefore == "4" || numberBefore == "5"
                    || numberBefore == "6" || numberBefore == "7"
                    || numberBefore == "8" || numberBefore == "9"
                ) {
                    updateText("x(")
                } else {
                    if (curPos == 0) {
                        updateText("(")
                    } else {
                        if (oldStr!![curPos-1].toString() == "+" || oldStr!![curPos-1].toString() == "-"
                            || oldStr!![curPos-1].toString() == "x" || oldStr!![curPos-1].toString() == "÷"
                            || oldStr!![curPos-1].toString() == "("
                        ) {
                            updateText("(")
                        } else {
                            updateText("x(")
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Toggles a "(-" prefix on the number at the cursor; checkPosNumber picks the position from
     * the text and the cursor. If the text has no "(-" anywhere, the prefix is inserted there.
     * Otherwise a "(-" found right before that position is removed, and a new one is inserted if
     * none is found. The cursor ends at the end of the text.
     */
    private fun handleNegative() {
        val selectPos = edtCalculation.selectionStart
        val str = edtCalculation.text.toString()
        if (selectPos > 0) {
            val curPosX = checkPosNumber(str, selectPos)
            if (str.isNotEmpty()) {
                if (!str.contains("(-")) {
                    insertText(edtCalculation, str, curPosX, "(-")
                    edtCalculation.setSelection(edtCalculation.length())
                } else {
                    // Check xem dấu trừ cần thêm có = dấu trừ nằm ngay trước nó hay k
                    // Nhưng vì dấu trừ có thể nằm ở đầu str nên cần phải check
                    val s = edtCalculation.text.toString()
                    // Example: "(-5" with curPosX 2 reads substring(0, 2), which is "(-", and
                    // removes it, leaving "5".
                    if (curPosX - 2 >= 0) {
                        val s1 = s.substring(curPosX - 2, curPosX)
                        if (s1 == "(-") { // dấu trừ trước đó
                            edtCalculation.setText(s.removeRange(curPosX - 2, curPosX).toString())
                            edtCalculation.setSelection(edtCalculation.length())
                        } else { // đây ko phải dấu trừ
                            insertText(edtCalculation, str, curPosX, "(-")
                            edtCalculation.setSelection(edtCalculation.length())
                        }
                    } else {
                        // For curPosX 0 or 1, the characters around the position are checked
                        // instead. With "(-5" and curPosX 1, substring(0, 2) is "(-" and range
                        // 0..2 is removed. With curPosX 0 the substring has one character and
                        // cannot match, so the prefix is inserted.
                        val s1 = s.substring(maxOf(curPosX - 1, 0), curPosX +1)
                        if (s1 == "(-") { // dấu trừ trước đó
                            edtCalculation.setText(s.removeRange(curPosX - 1, curPosX + 1).toString())
                            edtCalculation.setSelection(edtCalculation.length())
                        } else { // đây ko phải dấu trừ
                            insertText(edtCalculation, str, curPosX, "(-")
                            edtCalculation.setSelection(edtCalculation.length())
                        }
                    }
                }
            }
        } else {
            // With the cursor at 0, the prefix goes in at the start and the cursor is not moved
            // afterwards.
            insertText(edtCalculation, str, selectPos, "(-")
        }
    }

    /**
     * Example with three stored expressions: presses show index 2, 1, then 0. minus is then 4 and
     * size - minus is -1, so further presses only move the cursor to the end. Both flags are set,
     * so the next operator appends to the restored expression.
     */
    private fun handleBack() {
        isClickEqual = true
        isSaveStack = true
        if (listSave!!.size - minus >= 0) {
            val s = listSave?.let { it[it.size - minus] }
            edtCalculation.setText(s.toString())
            minus++
        }
        edtCalculation.setSelection(edtCalculation.length())
    }
    private fun handleUndo() {
        // Sets the same flags as Back. Any index error from listSave is swallowed by the catch,
        // and the field is left as it was.
        isClickEqual = true
        isSaveStack = true

        try {
            // After a Back the shown entry is size - minus + 1, so Undo shows the next newer one,
            // size - minus + 2, while there is one (minus above 2); with size 5 and minus 4 it
            // shows index 3.
            if (listSave!!.size - minus < listSave!!.size - 2) {
                val s = listSave?.let { it[it.size - minus+2] }
                edtCalculation.setText(s.toString())
                minus--
            }
            edtCalculation.setSelection(edtCalculation.length())
        } catch (e:Exception){}
    }

    /**
     * Adds "." only while count is 0. The text is reformatted first and the cursor is restored, so
     * the dot lands where the user placed it. After the insert, count becomes 1 and further
     * presses do nothing until count is reset. isDot ends true on both paths.
     */
    private fun handleDot() {
        isDot = if (count == 0) {
            var location = edtCalculation.selectionStart
            countDotDecimalIncreate = countDotDecimal
            // Reformatting here can change separators, and the watcher updates countDotDecimal;
            // its old value was captured on the line before for the comparison after the insert.
            edtCalculation.setText(formatTextView(edtCalculation.text.toString()))
            // For the EventDel tags "pos1" to "pos6", the restored cursor is shifted by
            // valueCursor. Any other tag keeps the old position, or the end of the text if that
            // position is invalid.
            when (eventYesNo) {
                "pos1" -> {
                    edtCalculation.setSelection(location+valueCursor)
                }
                "pos2" -> {
                    edtCalculation.setSelection(location+valueCursor)
                }
                "pos3" -> {
                    edtCalculation.setSelection(location+valueCursor)
                }
                "pos4" -> {
                    edtCalculation.setSelection(location+valueCursor)
                }
                "pos5" -> {
                    edtCalculation.setSelection(location+valueCursor)
                }
                "pos6" -> {
                    edtCalculation.setSelection(location+valueCursor)
                }
                else -> {
                    try {
                        edtCalculation.setSelection(location)
                    } catch (e: Exception) {
                        edtCalculation.setSelection(edtCalculation.length())
                    }
                }
            }
            updateText(".")
            // If inserting the "." made one separator disappear, the cursor is put back at the
            // position taken before the insert.
            if(countDotDecimalIncreate - countDotDecimal == 1){
                countDotDecimalIncreate = countDotDecimal
                try {
                    edtCalculation.setSelection(location)
                } catch (e: Exception) {
                }
            }
            count++
            true
        } else {
            true
        }
    }
    /**
     * Clears the field, the preview, the counters, the EventDel tag and the infinite state.
     * listSave, minus and isHistory are kept, so Back still reaches expressions from before the
     * clear.
     */
    private fun handleAc() {
        edtCalculation.setText("")
        tvResult.text = ""
        countNumber = 0
        count = countNumber
        countNegative = 0
        isClickEqual = false
        isSaveStack = false
        countParenthese = 0
        countNumber = 0
        eventYesNo = ""
        isDelDot = false
        newStrEvent = ""
        oldStrEvent = ""
        countDotDecimal = 0
        countDotDecimalIncreate = 0
        isInfinite = false
    }
    /**
     * Live preview, called from the main watcher. It removes ",", turns "÷" into "/", "x" into
     * "*", "π" into "pi" and "√" into "sqrt", passes the string through checkParentheses and
     * evaluates it. Example: "1,200÷3" becomes "1200/3", which gives 400.0.
     */
    private fun handleWhenHaveResulted() {
        // Degrees mode is set on every call, so trigonometric input is read in degrees in the
        // preview as well as on Equal.
        mXparser.setDegreesMode()
        var strResult = edtCalculation.text.toString()
        strResult = strResult.replace(",","")
        if(strResult.isNotEmpty()) {
            strResult = strResult.replace("÷", "/")
            strResult = strResult.replace(Regex("x"), "*")
            strResult = strResult.replace("π", "pi")
            strResult = strResult.replace("√","sqrt")
            strResult = checkParentheses(strResult)
            val expression = Expression(strResult)
            try {
                val result = expression.calculate()
                // On the first infinite value, isInfinite is set and the field text is recorded.
                // From the next change on, the main watcher shows "∞" until the Del watcher or Ac
                // clears the state.
                if(!isInfinite){
                    if(result.isInfinite()){
                        isInfinite = true
                        edtValueInfinity = edtCalculation.text.toString()
                    }
                }
                // mXparser returns NaN for a syntax error as well as for an undefined value, so an
                // unfinished "5+" also lands here. tvResult is then left to handleIsNan.
                if (result.isNaN()) {
                    handleIsNan()
                    edtValueInfinity = ""
                }
                else {
                    edtValueInfinity = ""
                    // Whole numbers lose ".0": "400.0" gives "400", which is formatted by
                    // decimalNineCommas. Double.toString switches to E notation from 1.0E7 upward
                    // and below 0.001, and such strings are shown as they are.
                    if (result.toString().endsWith(".0")) {
                        val value = result.toString()
                        if (value.isNotEmpty()) {
                            val endIndex = value.length - 2
                            val newText = value.substring(0, endIndex)
                            if (newText.contains("E")) {
                                tvResult.text = newText
                            } else {
                                val doubleText = newText.toDouble()
                                tvResult.text = decimalNineCommas(doubleText)
                            }
                        }
                    } else {
                        if(strResult.contains("sin") || strResult.contains("cos") || strResult.contains("tan")){
                            if(result.toString().contains("E")){
                                tvResult.text = result.toString()
                            } else {
                                tvResult.text = decimalNineCommas(result)
                            }
                        } else {
                            if (result.toString().contains("E")) {
                                tvResult.text = result.toString()
                            } else {
                                tvResult.text = decimalNineCommas(result)
                            }
                        }
                    }
                }
                // This last step sets the text that stays on screen: a previous text of 19 or more
                // characters is replaced by the raw Double string; otherwise the value is
                // formatted by decimalNineCommas. NaN goes to handleIsNan on both paths.
                if (tvResult.length() >= 19) {
                    if (result.isNaN()) {
                        handleIsNan()
                        edtValueInfinity = ""
                    } else {
                        tvResult.text = result.toString()
                    }
                } else {
                    if (result.isNaN()) {
                        handleIsNan()
                        edtValueInfinity = ""
                    } else {
                        tvResult.text = decimalNineCommas(result)
                    }
                }
            } catch (e: Exception) {
            }
            // Any "^3^3^3" in the translated text forces "∞", whatever was computed.
            if (strResult.contains("^3^3^3")) {
                tvResult.text = "∞"
            }
        }
    }

    /**
     * Evaluates the field with the same sign translation as the preview, plus "Ans". It shows the
     * value, saves it under "resultSave", appends the expression to listSave, stores a History row
     * and replaces the field with the shown result. An exception from the parser skips everything
     * after it, but the counters below are still reset.
     */
    private fun handleEqual() {
        val expressionCalculate: Expression
        var resultCalculation: Double
        // An empty array: no user-defined arguments or functions are passed to the Expression.
        val listPrimitive = arrayOf<PrimitiveElement>()

        mXparser.setDegreesMode()
        val textCalculation = edtCalculation.text.toString().replace(",", "")

        if (textCalculation.isNotEmpty()) {
            var regex = Regex("\u00f7")
            var resultCheckDivide = regex.replace(textCalculation, "/")

            // A global replacement of "x" by "*" reaches only multiply signs, because none of the
            // names the keys insert (sin, asin, cos, tan, their variants, ln, log10, abs, sqrt)
            // contain that letter.
            regex = Regex("x")
            resultCheckDivide = regex.replace(resultCheckDivide, "*")

            regex = Regex("\u03c0")
            resultCheckDivide = regex.replace(resultCheckDivide, "pi")

            regex = Regex("\u221a")
            resultCheckDivide = regex.replace(resultCheckDivide, "sqrt")

            // "Ans" becomes the text of resultSave, which holds the last value a handler read from
            // the preference.
            regex = Regex("Ans")
            resultCheckDivide = regex.replace(resultCheckDivide, resultSave.toString())

            resultCheckDivide = resultCheckDivide.checkParentheses()

            try {
                /* Expression */
                expressionCalculate =
                    Expression(resultCheckDivide, *listPrimitive)
                resultCalculation = expressionCalculate.calculate()

                /* Number */
                if (resultCalculation.isNaN()) {
                    // For NaN only a toast is shown; the field and the preview stay as they were.
                    Toast.makeText(context, R.string.can_not_show_undefined_result, Toast.LENGTH_SHORT).show()
                } else if (resultCalculation.toString().endsWith(".0")) {
                    try {
                        val strNumber: String = resultCalculation.toString()
                        if (strNumber.isNotEmpty()) {
                            val strCutX = strNumber.substring(0, strNumber.length - 2)
                            if (strCutX.contains("E")) {
                                tvResult.text = strCutX
                            } else {
                                tvResult.text = strCutX.toDouble().decimalNineCommas()
                            }
                        }
                    } catch (e: Exception) {

                    }
                } else {
                    if (!resultCheckDivide.contains("sin") && !resultCheckDivide.contains("cos") && !resultCheckDivide.contains("tan")) {
                        if (resultCalculation.toString().contains("E")) {
                            tvResult.text = resultCalculation.toString()
                        } else {
                            tvResult.text = resultCalculation.decimalNineCommas()
                        }
                    } else {
                        when {
                            resultCalculation.toString().contains("E") -> {
                                tvResult.text = resultCalculation.toString()
                            }
                            else -> {
                                tvResult.text = resultCalculation.decimalNineCommas()
                            }
                        }
                    }
                }
                // Stored as Double.toString, for example "12.0". That is why the other handlers
                // strip ".0" when they continue from it.
                if (!resultCalculation.isNaN()) {
                    sharedPrefsHelper.put("resultSave", resultCalculation.toString())
                }

                // For arcsin, arccos or arctan, a ")" is appended and the string is evaluated a
                // second time. That value replaces the shown and saved result, and isLn keeps the
                // field and the history unchanged for this press.
                if (resultCheckDivide.contains("arcsin") || resultCheckDivide.contains("arccos") || resultCheckDivide.contains(
                        "arctan"
                    )
                ) {
                    isLn = true
                    resultCheckDivide += ")"
                    val listPrimitives = arrayOf<PrimitiveElement>()
                    val expressionCalculates = Expression(
                        resultCheckDivide,
                        *listPrimitives
                    )
                    val resultCalculations = expressionCalculates.calculate()
                    if (resultCalculations.isNaN()) {
                        Toast.makeText(context, R.string.can_not_show_undefined_result, Toast.LENGTH_SHORT).show()
                        vibrate()
                    } else {
                        if (resultCalculations.toString().contains("E")) {
                            tvResult.text = resultCalculations.toString()
                        } else {
                            tvResult.text = resultCalculations.decimalNineCommas()
                        }
                    }
                    sharedPrefsHelper.put("resultSave", resultCalculations.toString())
                }
                // listSave gets the expression text even when the value was NaN. The history row
                // and the replacement of the field happen only for a number, outside the arc case.
                isClickEqual = true

                listSave?.add(edtCalculation.text.toString())
                if (!isLn)
                    if (edtCalculation.text.toString() != null && !resultCalculation.isNaN()) {
                        viewModel.insertHistory(
                            History(
                                0,
                                edtCalculation.text.toString(),
                                resultCalculation.toString()
                            )
                        )
                        // The field now holds the formatted result, for example "400", so the next
                        // key continues from it.
                        edtCalculation.setText(tvResult.text)
                        isHaveResult = true
                    }
                if (resultCheckDivide.contains("^3^3^3")) {
                    tvResult.text = "\u221E"
                }
            } catch (e: Exception) {

            }
            // isLn, the bracket counter and the digit counter are reset whether or not the
            // evaluation succeeded.
            isLn = false
            countParenthese = 0
            countNumber = 0
        }
        // The cursor goes to the end, which is 0 for an empty field.
        edtCalculation.setSelection(edtCalculation.text.length)
    }

    /**
     * Runs for a NaN preview. If the last EventDel asked for removal, eventDels is copied and the
     * first ")" at or after eventCursor is dropped from newStrEvent, and the preview is cleared.
     * Example: "sin(30)" with eventCursor 2 gives "sin(30". The tag and the flag are reset either
     * way, so the removal happens once per event.
     */
    private fun handleIsNan() {
        if (isRemoveCal) {
            oldStrEvent = eventDels
            newStrEvent = eventDels
            try {
                for (i in eventCursor until eventDels.length) {
                    if (newStrEvent[i].toString() == ")") {
                        newStrEvent = newStrEvent.substring(0, i) + newStrEvent.substring(i + 1)
                        tvResult.text = ""
                        break
                    }
                }
            }catch (e: Exception){

            }
        }
        eventYesNo = ""
        isRemoveCal = false
    }

    /**
     * Vibrates for 600 ms only when the "vibrate" preference equals "vibrate_on" and the device
     * has a vibrator. The !! throws if the fragment has no context.
     */
    private fun vibrate() {
        if (sharedPrefsHelper.get("vibrate", "") == "vibrate_on") {
            (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)!!.apply {
                if (hasVibrator()) {
                    vibrate(600)
                }
            }
        }
    }

    /**
     * Clearing isClickEqual here means that, after the user returns, keys edit the text shown in
     * the field instead of rebuilding it from the saved result.
     */
    override fun onStop() {
        super.onStop()
        isClickEqual = false
        edtCalculation.setSelection(edtCalculation.text.length)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onCreateView registers both again when the view is made anew. mBroadCast must be
        // initialized by now, or the lateinit access throws.
        EventBus.getDefault().unregister(this)
        context?.let {
            LocalBroadcastManager.getInstance(
                it
            ).unregisterReceiver(mBroadCast)
        }
    }

    /**
     * listSave is cleared, so Back and Undo reach only expressions from this fragment instance.
     * minus keeps its value.
     */
    override fun onDestroy() {
        super.onDestroy()
        listSave?.clear()
        isBackClick = false
        isSaveStack = false
        isHistory = false
    }

    /**
     * EventBus calls this on the posting thread by default, and it writes to the field, so the
     * event must be posted on the main thread. Setting isHistory switches several keys to their
     * history path.
     */
    @Subscribe
    fun eventFromHistory(eventHistory: EventHistory) {
        valueCalculation = eventHistory.calculation
        valueResult = eventHistory.result

        if (valueCalculation.toString().isNotEmpty() && valueResult.toString().isNotEmpty()) {
            edtCalculation.setText(valueCalculation)
            edtCalculation.setSelection(edtCalculation.length())
            isHistory = true
        }
    }


    /**
     * Stores the four values only; they take effect later, in handleDelNumber, handleDot and
     * handleIsNan.
     */
    @Subscribe
    fun eventFromCalculatorCase(eventDel: EventDel) {
        eventYesNo = eventDel.yesNo
        eventDels = eventDel.del
        eventCursor = eventDel.cursor
        isRemoveCal = eventDel.isRemoveCal
    }
}
