package com.calculator.netviet.haba.ui.fragment.calculation.keyboard

import android.content.Context
import android.os.Vibrator

import androidx.fragment.app.Fragment

import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.databinding.FragmentSecondBinding

/**
 * Keyboard fragment whose function keys each have a pressed-state flag and get their pressed
 * background from the lock style saved in shared preferences.
 */
class SecondKeyboardFragment : Fragment() {

    companion object {
    }
    /**
     * Must be assigned before setBackgroundNumberDown runs, or the first binding access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSecondBinding
    /**
     * One flag per key, all false at start. setBackgroundNumberDown changes a key only while its
     * flag is true, and nothing in this class resets a flag to false.
     */
    private var isPi = false
    private var isX2 = false
    private var isXy = false
    private var isE2 = false
    private var isX3 = false
    private var isSqrt = false
    private var isDecimal = false
    private var isE = false
    private var isAbs = false
    private var isFactorial = false
    private var isLn = false
    private var isLog = false
    private var isSin = false
    private var isSinh = false
    private var isAsin = false
    private var isAsinh = false
    private var isCos = false
    private var isCosh = false
    private var isAcos = false
    private var isAcosh = false
    private var isTan = false
    private var isTanh = false
    private var isAtan = false
    private var isAtanh = false

    /**
     * Read by both setBackgroundNumberDown and vibrate, so it must be assigned before either is
     * called.
     */
    private lateinit var sharedPref: SharedPrefsHelper



    // Sets the pressed key's background from the saved lock style.
    private fun setBackgroundNumberDown() {
        // Read fresh on every call. The default "" matches none of the six style values, so an
        // unset preference behaves like an unknown one and ends in the final else.
        var getLock = sharedPref.get("SharePrefLock", "")
        // Each test checks the style value first and the key flag second, with keys in a fixed
        // order (pi, x2, xy, e2, x3, sqrt, decimal, e, abs, factorial, ln, log, then the trig
        // keys). Only the first match runs. With a known style and several flags set, only the
        // earliest flagged key gets a background; for example, isPi and isSin both true gives only
        // cusPi a background.
        if (getLock != null && getLock == "SharePrefLockTwo" && isPi) {
            // "SharePrefLockTwo" selects ic_click_number_simple, and "SharePrefSimple" (below)
            // selects ic_click_number_lock_two. Every key uses this same crossed pairing, so a
            // change to one key's mapping has to be made for all 24 keys.
            binding.cusPi.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isPi) {
            binding.cusPi.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isPi) {
            // The same drawable is the fallback in the final else, so an unset or unknown style
            // looks the same as "SharePrefSimple".
            binding.cusPi.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isPi) {
            binding.cusPi.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isPi) {
            binding.cusPi.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isPi) {
            binding.cusPi.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isX2) {
            binding.cusX2.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isX2) {
            binding.cusX2.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isX2) {
            binding.cusX2.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isX2) {
            binding.cusX2.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isX2) {
            binding.cusX2.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isX2) {
            binding.cusX2.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isXy) {
            binding.cusXy.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isXy) {
            binding.cusXy.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isXy) {
            binding.cusXy.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isXy) {
            binding.cusXy.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isXy) {
            binding.cusXy.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isXy) {
            binding.cusXy.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isE2) {
            binding.cusE2.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isE2) {
            binding.cusE2.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isE2) {
            binding.cusE2.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isE2) {
            binding.cusE2.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isE2) {
            binding.cusE2.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isE2) {
            binding.cusE2.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isX3) {
            binding.cusX3.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isX3) {
            binding.cusX3.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isX3) {
            binding.cusX3.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isX3) {
            binding.cusX3.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isX3) {
            binding.cusX3.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isX3) {
            binding.cusX3.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isSqrt) {
            binding.cusSqrt.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isSqrt) {
            binding.cusSqrt.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isSqrt) {
            binding.cusSqrt.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isSqrt) {
            binding.cusSqrt.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isSqrt) {
            binding.cusSqrt.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isSqrt) {
            binding.cusSqrt.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isDecimal) {
            binding.cusDecimal.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isDecimal) {
            binding.cusDecimal.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isDecimal) {
            binding.cusDecimal.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isDecimal) {
            binding.cusDecimal.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isDecimal) {
            binding.cusDecimal.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isDecimal) {
            binding.cusDecimal.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isE) {
            binding.cusE.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isE) {
            binding.cusE.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isE) {
            binding.cusE.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isE) {
            binding.cusE.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isE) {
            binding.cusE.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isE) {
            binding.cusE.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isAbs) {
            binding.cusAbsolute.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isAbs) {
            binding.cusAbsolute.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isAbs) {
            binding.cusAbsolute.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isAbs) {
            binding.cusAbsolute.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isAbs) {
            binding.cusAbsolute.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isAbs) {
            binding.cusAbsolute.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isFactorial) {
            binding.cusFactorial.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isFactorial) {
            binding.cusFactorial.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isFactorial) {
            binding.cusFactorial.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isFactorial) {
            binding.cusFactorial.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isFactorial) {
            binding.cusFactorial.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isFactorial) {
            binding.cusFactorial.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isLn) {
            binding.cusLog10.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isLn) {
            binding.cusLog10.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isLn) {
            binding.cusLog10.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isLn) {
            binding.cusLog10.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isLn) {
            binding.cusLog10.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isLn) {
            binding.cusLog10.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isLog) {
            binding.cusLog.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isLog) {
            binding.cusLog.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isLog) {
            binding.cusLog.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isLog) {
            binding.cusLog.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isLog) {
            binding.cusLog.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isLog) {
            binding.cusLog.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isSin) {
            binding.cusSin.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isSin) {
            binding.cusSin.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isSin) {
            binding.cusSin.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isSin) {
            binding.cusSin.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isSin) {
            binding.cusSin.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isSin) {
            binding.cusSin.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isSinh) {
            binding.cusSinh.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isSinh) {
            binding.cusSinh.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isSinh) {
            binding.cusSinh.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isSinh) {
            binding.cusSinh.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isSinh) {
            binding.cusSinh.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isSinh) {
            binding.cusSinh.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isAsin) {
            binding.cusSin1.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isAsin) {
            binding.cusSin1.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isAsin) {
            binding.cusSin1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isAsin) {
            binding.cusSin1.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isAsin) {
            binding.cusSin1.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isAsin) {
            binding.cusSin1.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isAsinh) {
            binding.cusSinh1.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isAsinh) {
            binding.cusSinh1.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isAsinh) {
            binding.cusSinh1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isAsinh) {
            binding.cusSinh1.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isAsinh) {
            binding.cusSinh1.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isAsinh) {
            binding.cusSinh1.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isCos) {
            binding.cusCos.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isCos) {
            binding.cusCos.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isCos) {
            binding.cusCos.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isCos) {
            binding.cusCos.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isCos) {
            binding.cusCos.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isCos) {
            binding.cusCos.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isCosh) {
            binding.cusCosh.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isCosh) {
            binding.cusCosh.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isCosh) {
            binding.cusCosh.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isCosh) {
            binding.cusCosh.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isCosh) {
            binding.cusCosh.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isCosh) {
            binding.cusCosh.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isAcos) {
            binding.cusCos1.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isAcos) {
            binding.cusCos1.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isAcos) {
            binding.cusCos1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isAcos) {
            binding.cusCos1.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isAcos) {
            binding.cusCos1.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isAcos) {
            binding.cusCos1.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isAcosh) {
            binding.cusCosh1.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isAcosh) {
            binding.cusCosh1.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isAcosh) {
            binding.cusCosh1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isAcosh) {
            binding.cusCosh1.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isAcosh) {
            binding.cusCosh1.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isAcosh) {
            binding.cusCosh1.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isTan) {
            binding.cusTan.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isTan) {
            binding.cusTan.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isTan) {
            binding.cusTan.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isTan) {
            binding.cusTan.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isTan) {
            binding.cusTan.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isTan) {
            binding.cusTan.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isTanh) {
            binding.cusTanh.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isTanh) {
            binding.cusTanh.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isTanh) {
            binding.cusTanh.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isTanh) {
            binding.cusTanh.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isTanh) {
            binding.cusTanh.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isTanh) {
            binding.cusTanh.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isAtan) {
            binding.cusTan1.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isAtan) {
            binding.cusTan1.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isAtan) {
            binding.cusTan1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isAtan) {
            binding.cusTan1.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isAtan) {
            binding.cusTan1.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isAtan) {
            binding.cusTan1.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isAtanh) {
            binding.cusTanh1.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isAtanh) {
            binding.cusTanh1.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isAtanh) {
            binding.cusTanh1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isAtanh) {
            binding.cusTanh1.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isAtanh) {
            binding.cusTanh1.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isAtanh) {
            binding.cusTanh1.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else {
            // These are separate ifs, not an else-if chain, so every flagged key gets
            // ic_click_number_lock_two in one call. The branches above stop after a single key, so
            // the unknown-style case can style several keys where a known style styles one.
            if (isPi) {
                binding.cusPi.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isX2) {
                binding.cusX2.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isXy) {
                binding.cusXy.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isE2) {
                binding.cusE2.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isX3) {
                binding.cusX3.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isSqrt) {
                binding.cusSqrt.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isDecimal) {
                binding.cusDecimal.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isE) {
                binding.cusE.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isAbs) {
                binding.cusAbsolute.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isFactorial) {
                binding.cusFactorial.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isLn) {
                binding.cusLog10.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isLog) {
                binding.cusLog.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isSin) {
                binding.cusSin.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isSinh) {
                binding.cusSinh.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isAsin) {
                binding.cusSin1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isAsinh) {
                binding.cusSinh1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isCos) {
                binding.cusCos.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isCosh) {
                binding.cusCosh.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isAcos) {
                binding.cusCos1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isAcosh) {
                binding.cusCosh1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isTan) {
                binding.cusTan.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isTanh) {
                binding.cusTanh.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isAtan) {
                binding.cusTan1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isAtanh) {
                binding.cusTanh1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
        }
    }

    // Vibrates briefly when vibration is turned on in the settings.
    private fun vibrate() {
        // Only the exact value "vibrate_on" turns vibration on. The default "" and any other
        // stored value keep the key silent.
        if (sharedPref.get("vibrate", "") == "vibrate_on") {
            // VIBRATOR_SERVICE returns the platform Vibrator; the cast to Vibrator depends on
            // that.
            val v = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Skips the call on devices that report no vibrator hardware.
            if (v.hasVibrator()) {
                // The argument is a duration in milliseconds, so each key press gives a 160 ms
                // pulse.
                v.vibrate(160)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

}
