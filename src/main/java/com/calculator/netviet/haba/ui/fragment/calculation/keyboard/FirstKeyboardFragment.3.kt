package com.calculator.netviet.haba.ui.fragment.calculation.keyboard

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.databinding.FragmentFirstBinding

/**
 * Keyboard page whose button backgrounds follow the lock option saved in the shared preferences.
 */
class FirstKeyboardFragment : Fragment(), ViewPager.PageTransformer {

    /**
     * Both lateinit fields must be assigned before setBackgroundUp runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFirstBinding
    private lateinit var sharedPref: SharedPrefsHelper
    companion object {
        /**
         * These strings are compared exactly, case-sensitive, against what is saved under
         * SHAREPREF_LOCK. Changing a value means choices already saved with the old string no
         * longer match and fall through to the else branch.
         */
        const val SHAREPREF_LOCK_ONE = "SharePrefLockOne"
        const val SHAREPREF_LOCK_TWO = "SharePrefLockTwo"
        const val SHAREPREF_LOCK_THREE = "SharePrefLockThree"
        const val SHAREPREF_LOCK_FOUR = "SharePrefLockFour"
        const val SHAREPREF_SIMPLE = "SharePrefSimple"
        const val SHAREPREF_LOCK_FIVE: String = "SharePrefLockFive"
        /**
         * This is the preference key itself. The other constants are the values it may hold.
         */
        const val SHAREPREF_LOCK: String = "SharePrefLock"
    }


    /**
     * Sets the background of each keyboard button from the lock option saved
     * in the shared preferences.
     */
    private fun setBackgroundUp() {
        try {
            // The default "" matches none of the constants. A device with nothing saved therefore
            // gets the else branch.
            val sharPrefLock = sharedPref.get(SHAREPREF_LOCK, "")

            // Every branch sets all 23 buttons. Switching themes then leaves no button with a
            // background from the previous option, so a button added to the layout needs a line in
            // every branch. In this branch Del and Ac share the del_ac drawable, Equal has its
            // own, and every other key uses the numbers drawable.
            if (sharPrefLock == SHAREPREF_LOCK_TWO) {
                binding.cusZero.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusOne.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusTwo.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusThree.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusFour.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusFive.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusSix.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusSeven.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusEight.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusNine.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusPercent.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusBack.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusUndo.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusDivision.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusDel.setBackgroundResource(R.drawable.ic_background_del_ac_simple)
                binding.cusAc.setBackgroundResource(R.drawable.ic_background_del_ac_simple)
                binding.cusMinus.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusPlus.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusEqual.setBackgroundResource(R.drawable.ic_background_equal_simple)
                binding.cusNegative.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusDot.setBackgroundResource(R.drawable.ic_background_numbers_simple)

            } else if (sharPrefLock == SHAREPREF_LOCK_ONE) {
                binding.cusZero.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusOne.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusTwo.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusThree.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusFour.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusFive.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusSix.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusSeven.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusEight.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusNine.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusPercent.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusBack.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusUndo.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusDivision.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusDel.setBackgroundResource(R.drawable.ic_background_del_ac_lock_one)
                binding.cusAc.setBackgroundResource(R.drawable.ic_background_del_ac_lock_one)
                binding.cusMinus.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusPlus.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusEqual.setBackgroundResource(R.drawable.ic_background_equal_lock_one)
                binding.cusNegative.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusDot.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)

            } else if (sharPrefLock == SHAREPREF_SIMPLE) {
                binding.cusZero.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusOne.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusTwo.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusThree.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusFour.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusFive.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusSix.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusSeven.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusEight.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusNine.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusPercent.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusBack.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusUndo.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusDivision.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusDel.setBackgroundResource(R.drawable.ic_background_del_ac_lock_two)
                binding.cusAc.setBackgroundResource(R.drawable.ic_background_del_ac_lock_two)
                binding.cusMinus.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusPlus.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusEqual.setBackgroundResource(R.drawable.ic_background_equal_lock_two)
                binding.cusNegative.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusDot.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)

            } else if (sharPrefLock == SHAREPREF_LOCK_THREE) {
                binding.cusZero.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusOne.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusTwo.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusThree.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusFour.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusFive.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusSix.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusSeven.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusEight.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusNine.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusPercent.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_three)
                binding.cusBack.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_three)
                binding.cusUndo.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_three)
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_three)
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_three)
                binding.cusDivision.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_three)
                binding.cusDel.setBackgroundResource(R.drawable.ic_background_del_ac_simple)
                binding.cusAc.setBackgroundResource(R.drawable.ic_background_del_ac_simple)
                binding.cusMinus.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_three)
                binding.cusPlus.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_three)
                binding.cusEqual.setBackgroundResource(R.drawable.ic_background_equal_lock_three)
                binding.cusNegative.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_three)
                binding.cusDot.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_three)
            } else if (sharPrefLock == SHAREPREF_LOCK_FOUR) {
                binding.cusZero.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusOne.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusTwo.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusThree.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusFour.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusFive.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusSix.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusSeven.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusEight.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusNine.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusPercent.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_four)
                binding.cusBack.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_four)
                binding.cusUndo.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_four)
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_four)
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_four)
                binding.cusDivision.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_four)
                binding.cusDel.setBackgroundResource(R.drawable.ic_background_del_ac_lock_two)
                binding.cusAc.setBackgroundResource(R.drawable.ic_background_del_ac_lock_two)
                binding.cusMinus.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_four)
                binding.cusPlus.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_four)
                binding.cusEqual.setBackgroundResource(R.drawable.ic_background_equal_lock_four)
                binding.cusNegative.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_four)
                binding.cusDot.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_four)
            } else if (sharPrefLock == SHAREPREF_LOCK_FIVE) {
                binding.cusZero.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusOne.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusTwo.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusThree.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusFour.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusFive.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusSix.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusSeven.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusEight.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusNine.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusPercent.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_five)
                binding.cusBack.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_five)
                binding.cusUndo.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_five)
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_five)
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_five)
                binding.cusDivision.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_five)
                binding.cusDel.setBackgroundResource(R.drawable.ic_background_del_ac_lock_five)
                binding.cusAc.setBackgroundResource(R.drawable.ic_background_del_ac_lock_five)
                binding.cusMinus.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_five)
                binding.cusPlus.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_five)
                binding.cusEqual.setBackgroundResource(R.drawable.ic_background_equal_lock_five)
                binding.cusNegative.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_five)
                binding.cusDot.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_five)
            } else {
                binding.cusZero.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusOne.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusTwo.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusThree.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusFour.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusFive.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusSix.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusSeven.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusEight.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusNine.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusPercent.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusBack.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusUndo.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusDivision.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusDel.setBackgroundResource(R.drawable.ic_background_del_ac_lock_two)
                binding.cusAc.setBackgroundResource(R.drawable.ic_background_del_ac_lock_two)
                binding.cusMinus.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusPlus.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusEqual.setBackgroundResource(R.drawable.ic_background_equal_lock_two)
                binding.cusNegative.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusDot.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)

            }
        } catch (e: Exception) {

        }

    }


}
