package com.calculator.netviet.haba.ui.fragment.calculation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calculator.netviet.haba.R

/**
 * Receives calculator key presses as local broadcasts and edits edtCalculation based on the key
 * and the characters around the cursor.
 */
class CalculationFragment : Fragment() {

    /**
     * Must be assigned before the receiver gets its first broadcast. onReceive reads it on every
     * key, and reading a lateinit before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var edtCalculation: EditText
    /**
     * Set and registered by getBroadCast. Keeping the instance is what allows this same object to
     * be passed to unregisterReceiver, which only removes the exact instance that was registered.
     */
    private lateinit var mBroadCast: BroadcastReceiver
    /**
     * Holds exactly the action names onReceive branches on. A name added to the filter but not to
     * the when falls into the else toast, and a name added only to the when is never delivered.
     */
    private lateinit var intentFilter: IntentFilter

    // Builds the intent filter with every calculator action name, creates the receiver
    // that maps each action name to its handler and registers it.
    private fun getBroadCast() {
        // Action matching is an exact, case-sensitive string comparison, so every name here must
        // be spelled the same way by the sender and by the when below.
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

        // Each call creates a new receiver object, and one registered by an earlier call is not
        // removed here. Calling this twice would deliver every key press twice and edit the text
        // twice.
        mBroadCast = object : BroadcastReceiver() {
            // LocalBroadcastManager.sendBroadcast delivers on the main thread, which the EditText
            // reads and edits below rely on. A sender using sendBroadcastSync runs this on its own
            // thread instead.
            override fun onReceive(context: Context?, intent: Intent?) {
                // EditText reports -1 when there is no selection, and that case is treated as the
                // start of the text.
                var selectionStart = edtCalculation.selectionStart
                if (selectionStart < 0) {
                    selectionStart = 0
                }
                // A null intent or action matches no branch and ends in the else toast.
                when (intent?.action) {
                    "Zero" -> {
                        // Zero key. With nothing typed there is no neighbour to inspect, so the
                        // bare digit is sent.
                        if (edtCalculation.text.isEmpty()) {
                            updateText("0")
                        } else {
                            // At position 0 there is no character before the cursor, so only the
                            // one after it is checked. Both checks at position 0 return, and that
                            // is what guarantees text[selectionStart - 1] below is never read at
                            // index -1.
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() != "e") {
                                    updateText("0")
                                    return
                                }
                            }
                            // An e directly after the cursor gets an explicit multiplication sign.
                            // "0x" puts the sign between the new digit and the e, so a text of e
                            // becomes 0xe.
                            if (selectionStart == 0) {
                                if (edtCalculation.text[selectionStart].toString() == "e") {
                                    updateText("0x")
                                    return
                                }
                            }
                            // From here on selectionStart is at least 1. Only an e or a closing
                            // parenthesis before the cursor changes what is sent. After +, -, x, ÷
                            // or any other character, the bare digit is sent. Here x is the
                            // multiplication sign used in the text.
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
                                    // After a closing parenthesis the sign comes before the digit,
                                    // so (2+3) followed by this key reads (2+3)x0.
                                    updateText("x0")
                                }
                            } else {
                                // The same applies after an e: e followed by this key reads ex0.
                                updateText("x0")
                            }
                        }
                    }
                    "One" -> {
                        // One key, with the same rules as Zero. Empty text or a cursor at 0 with
                        // no e after it gives "1", an e right after position 0 gives "1x", and an
                        // e or ")" before the cursor gives "x1".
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
                        // Two key, with the same rules as Zero: "2", "2x" before a leading e, and
                        // "x2" after an e or ")".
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
                        // Three key, with the same rules as Zero: "3", "3x" before a leading e,
                        // and "x3" after an e or ")".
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
                        // Four key, with the same rules as Zero: "4", "4x" before a leading e, and
                        // "x4" after an e or ")".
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
                        // Five key, with the same rules as Zero: "5", "5x" before a leading e, and
                        // "x5" after an e or ")".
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
                        // Six key, with the same rules as Zero: "6", "6x" before a leading e, and
                        // "x6" after an e or ")".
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
                        // Seven key, with the same rules as Zero: "7", "7x" before a leading e,
                        // and "x7" after an e or ")".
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
                        // Eight key, with the same rules as Zero: "8", "8x" before a leading e,
                        // and "x8" after an e or ")".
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
                        // Nine key, with the same rules as Zero: "9", "9x" before a leading e, and
                        // "x9" after an e or ")".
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
                        // The handlers from here on take no arguments. The clamped selectionStart
                        // computed above is not passed to any of them.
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
                        // Any action without a branch above ends here and shows a prompt instead
                        // of editing the text.
                        Toast.makeText(
                            context,
                            R.string.please_enter_the_calculation,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        // When the fragment is not attached, context is null and nothing is registered, so no key
        // reaches this fragment until getBroadCast runs again while attached. A local registration
        // only receives broadcasts sent through LocalBroadcastManager in this process, never
        // system or other-app broadcasts.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(mBroadCast, intentFilter) }
    }

}
