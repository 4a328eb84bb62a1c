package com.calculator.netviet.haba.ui.fragment.calculation.keyboard

import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.databinding.FragmentSecondBinding

/**
 * Keyboard page whose 24 function keys are restyled from the theme value stored under the
 * "SharePrefLock" key. Every theme shares one drawable across all 24 keys, so no key is styled on
 * its own.
 */
class SecondKeyboardFragment : Fragment() {

    /**
     * Lateinit, so reading it before assignment throws UninitializedPropertyAccessException. Every
     * branch of setBackgroundUp reads it, so it must be assigned before that method runs.
     */
    private lateinit var binding: FragmentSecondBinding

    /**
     * Lateinit as well, and it is the first thing setBackgroundUp touches. Calling that method
     * before this is assigned fails before any view is changed.
     */
    private lateinit var sharedPref: SharedPrefsHelper

    // Sets the background of each keyboard button according to the stored lock theme.
    private fun setBackgroundUp() {
        // The match is an exact, case-sensitive string comparison. The "" default matches no
        // branch, so a missing key lands in else, and so does any stored value not listed here.
        // Every branch lists the same 24 views. A key added to the layout must be added to all
        // seven blocks, or it keeps whatever background it had before the theme changed.
        when (sharedPref.get("SharePrefLock", "")) {
            "SharePrefLockOne" -> {
                // setBackgroundResource replaces the whole background drawable. Re-running this
                // after a theme change overwrites the previous theme instead of layering on top of
                // it, and running it twice with the same stored value gives the same result.
                binding.apply {
                    cusPi.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusX2.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusXy.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusE2.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusX3.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusSqrt.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusDecimal.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusE.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusAbsolute.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusFactorial.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusLog.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusLog10.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusSin.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusSinh.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusSin1.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusSinh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusCos.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusCosh.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusCos1.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusCosh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusTan.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusTanh.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusTan1.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusTanh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                }
            }

            "SharePrefLockTwo" -> {
                // Same 24 views as the other branches; only the drawable resource differs. Keep
                // the view list identical when editing any one branch.
                binding.apply {
                    cusPi.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusX2.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusXy.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusE2.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusX3.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusSqrt.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusDecimal.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusE.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusAbsolute.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusFactorial.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusLog.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusLog10.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusSin.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusSinh.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusSin1.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusSinh1.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusCos.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusCosh.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusCos1.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusCosh1.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusTan.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusTanh.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusTan1.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusTanh1.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                }
            }

            "SharePrefSimple" -> {
                // Same 24 views as the other branches. The drawable chosen here is the same one
                // the else branch applies, so this value and an unknown value look alike on
                // screen.
                binding.apply {
                    cusPi.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusX2.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusXy.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusE2.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusX3.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSqrt.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusDecimal.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusE.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusAbsolute.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusFactorial.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusLog.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusLog10.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSin.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSinh.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSin1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSinh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCos.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCosh.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCos1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCosh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTan.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTanh.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTan1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTanh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                }
            }

            "SharePrefLockThree" -> {
                // Same 24 views as the other branches; only the drawable resource differs.
                binding.apply {
                    cusPi.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusX2.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusXy.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusE2.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusX3.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusSqrt.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusDecimal.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusE.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusAbsolute.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusFactorial.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusLog.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusLog10.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusSin.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusSinh.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusSin1.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusSinh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusCos.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusCosh.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusCos1.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusCosh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusTan.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusTanh.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusTan1.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusTanh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                }
            }

            "SharePrefLockFour" -> {
                // Same 24 views as the other branches; only the drawable resource differs.
                binding.apply {
                    cusPi.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusX2.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusXy.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusE2.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusX3.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusSqrt.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusDecimal.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusE.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusAbsolute.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusFactorial.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusLog.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusLog10.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusSin.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusSinh.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusSin1.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusSinh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusCos.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusCosh.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusCos1.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusCosh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusTan.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusTanh.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusTan1.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusTanh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                }
            }

            "SharePrefLockFive" -> {
                // Same 24 views as the other branches; only the drawable resource differs.
                binding.apply {
                    cusPi.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusX2.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusXy.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusE2.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusX3.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusSqrt.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusDecimal.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusE.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusAbsolute.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusFactorial.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusLog.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusLog10.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusSin.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusSinh.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusSin1.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusSinh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusCos.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusCosh.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusCos1.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusCosh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusTan.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusTanh.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusTan1.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusTanh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                }
            }

            else -> {
                // Fallback for an empty or unrecognised stored value. It always applies one fixed
                // drawable, so the keys never keep their layout default after this method runs,
                // whatever is stored.
                binding.apply {
                    cusPi.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusX2.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusXy.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusE2.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusX3.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSqrt.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusDecimal.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusE.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusAbsolute.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusFactorial.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusLog.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusLog10.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSin.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSinh.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSin1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSinh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCos.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCosh.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCos1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCosh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTan.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTanh.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTan1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTanh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                }
            }
        }
    }
}
