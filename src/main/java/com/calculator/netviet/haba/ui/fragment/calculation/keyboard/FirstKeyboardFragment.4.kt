package com.calculator.netviet.haba.ui.fragment.calculation.keyboard

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.databinding.FragmentFirstBinding

/**
 * First page of the calculator keyboard, also registered as a ViewPager.PageTransformer. Pressed
 * keys are painted with a background chosen from the theme name saved under "SharePrefLock". The
 * method below only applies pressed backgrounds and never puts a key's normal background back.
 */
class FirstKeyboardFragment : Fragment(), ViewPager.PageTransformer {
    //SET BACKGROUND CHO BÀN PHÍM SỐ 1

    private lateinit var binding: FragmentFirstBinding
    /**
     * One pressed flag per key, read only by setBackgroundNumberDown to decide which view to
     * repaint. All flags start false, and while they are all false that method changes nothing.
     */
    private var isZero: Boolean = false
    private var isOne: Boolean = false
    private var isTwo: Boolean = false
    private var isThree: Boolean = false
    private var isFour: Boolean = false
    private var isFive: Boolean = false
    private var isSix: Boolean = false
    private var isSeven: Boolean = false
    private var isEight: Boolean = false
    private var isNine: Boolean = false
    private var isDot: Boolean = false
    private var isDel: Boolean = false
    private var isBack: Boolean = false
    private var isAc: Boolean = false
    /**
     * This flag drives cusMultiply even though its spelling differs from the view name.
     */
    private var isMutilply: Boolean = false
    private var isDivision: Boolean = false
    private var isParentheses: Boolean = false
    private var isMinus: Boolean = false
    private var isPlus: Boolean = false
    private var isNegative: Boolean = false
    private var isPercent: Boolean = false
    private var isEqual: Boolean = false
    private var isUndo: Boolean = false
    /**
     * Both this helper and binding are lateinit. They must be assigned before
     * setBackgroundNumberDown runs, otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPref: SharedPrefsHelper

    // Sets the pressed background of the first pressed key according to the saved lock theme;
    // with no known theme, every pressed key gets the default pressed background.
    private fun setBackgroundNumberDown() {
        //check lock
        val checkBgLock: String? = sharedPref.get("SharePrefLock", "")
        // Kotlin's when runs only the first branch whose condition holds. With a recognised theme,
        // exactly one key is repainted per call, even when several flags are true. The branch
        // order sets the priority: digits 0 to 9, then percent, back, undo, parentheses, multiply,
        // division, del, ac, minus, plus, equal, negative and dot. For example, with
        // "SharePrefLockOne" and both isThree and isPlus set, only cusThree changes and cusPlus
        // keeps its current background. Moving a block up or down changes which key wins.
        when {
            // Six theme names are recognised: SharePrefSimple and SharePrefLockOne to
            // SharePrefLockFive. For the digit keys, SharePrefLockTwo selects
            // ic_click_number_simple and SharePrefSimple selects ic_click_number_lock_two. The
            // other names select the lock drawable with the matching suffix.
            checkBgLock == "SharePrefLockTwo" && isZero -> {
                binding.cusZero.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isZero -> {
                binding.cusZero.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isZero -> {
                binding.cusZero.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isZero -> {
                binding.cusZero.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isZero -> {
                // Under SharePrefLockFour the digit keys take ic_click_percent_lock_four, so they
                // share one pressed drawable with the percent, back, undo and parentheses keys in
                // that theme.
                binding.cusZero.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isZero -> {
                binding.cusZero.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isOne -> {
                binding.cusOne.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isOne -> {
                binding.cusOne.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isOne -> {
                binding.cusOne.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isOne -> {
                binding.cusOne.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isOne -> {
                binding.cusOne.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isOne -> {
                binding.cusOne.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isTwo -> {
                binding.cusTwo.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isTwo -> {
                binding.cusTwo.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isTwo -> {
                binding.cusTwo.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isTwo -> {
                binding.cusTwo.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isTwo -> {
                binding.cusTwo.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isTwo -> {
                binding.cusTwo.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isThree -> {
                binding.cusThree.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isThree -> {
                binding.cusThree.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isThree -> {
                binding.cusThree.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isThree -> {
                binding.cusThree.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isThree -> {
                binding.cusThree.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isThree -> {
                binding.cusThree.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isFour -> {
                binding.cusFour.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isFour -> {
                binding.cusFour.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isFour -> {
                binding.cusFour.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isFour -> {
                binding.cusFour.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isFour -> {
                binding.cusFour.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isFour -> {
                binding.cusFour.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isFive -> {
                binding.cusFive.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isFive -> {
                binding.cusFive.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isFive -> {
                binding.cusFive.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isFive -> {
                binding.cusFive.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isFive -> {
                binding.cusFive.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isFive -> {
                binding.cusFive.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isSix -> {
                binding.cusSix.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isSix -> {
                binding.cusSix.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefLockTwo" && isSix -> {
                binding.cusSix.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isSix -> {
                binding.cusSix.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isSix -> {
                binding.cusSix.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isSix -> {
                binding.cusSix.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isSeven -> {
                binding.cusSeven.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isSeven -> {
                binding.cusSeven.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isSeven -> {
                binding.cusSeven.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isSeven -> {
                binding.cusSeven.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isSeven -> {
                binding.cusSeven.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isSeven -> {
                binding.cusSeven.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isEight -> {
                binding.cusEight.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isEight -> {
                binding.cusEight.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isEight -> {
                binding.cusEight.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isEight -> {
                binding.cusEight.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isEight -> {
                binding.cusEight.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isEight -> {
                binding.cusEight.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isNine -> {
                binding.cusNine.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isNine -> {
                binding.cusNine.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isNine -> {
                binding.cusNine.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isNine -> {
                binding.cusNine.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isNine -> {
                binding.cusNine.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isNine -> {
                binding.cusNine.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            // Percent, back, undo and parentheses use the number drawables for SharePrefSimple,
            // SharePrefLockOne and SharePrefLockTwo. For SharePrefLockThree, Four and Five they
            // switch to the percent drawable family. Except for percent itself under LockThree and
            // LockFive, each key's rows mirror the digit rows in theme and order.
            checkBgLock == "SharePrefLockTwo" && isPercent -> {
                binding.cusPercent.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isPercent -> {
                binding.cusPercent.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isPercent -> {
                binding.cusPercent.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isPercent -> {
                binding.cusPercent.setBackgroundResource(R.drawable.ic_click_percent_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isPercent -> {
                binding.cusPercent.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isPercent -> {
                binding.cusPercent.setBackgroundResource(R.drawable.ic_click_percent_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isBack -> {
                binding.cusBack.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isBack -> {
                binding.cusBack.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isBack -> {
                binding.cusBack.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isBack -> {
                binding.cusBack.setBackgroundResource(R.drawable.ic_click_percent_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isBack -> {
                binding.cusBack.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isBack -> {
                binding.cusBack.setBackgroundResource(R.drawable.ic_click_percent_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isUndo -> {
                binding.cusUndo.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isUndo -> {
                binding.cusUndo.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isUndo -> {
                binding.cusUndo.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isUndo -> {
                binding.cusUndo.setBackgroundResource(R.drawable.ic_click_percent_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isUndo -> {
                binding.cusUndo.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isUndo -> {
                binding.cusUndo.setBackgroundResource(R.drawable.ic_click_percent_lock_five)
            }

            // Parentheses repeats the percent key's mapping exactly, so a change to one usually
            // needs the same change here.
            checkBgLock == "SharePrefLockTwo" && isParentheses -> {
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isParentheses -> {
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isParentheses -> {
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isParentheses -> {
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_click_percent_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isParentheses -> {
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isParentheses -> {
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_click_percent_lock_five)
            }

            // Multiply, division, minus, plus, negative and dot share one pattern. They use the
            // number drawables for the first three themes and the multiply drawable family for
            // SharePrefLockThree, Four and Five. Division, minus, plus, negative and dot therefore
            // look like multiply when pressed in those themes.
            checkBgLock == "SharePrefLockTwo" && isMutilply -> {
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isMutilply -> {
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isMutilply -> {
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isMutilply -> {
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_click_multiply_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isMutilply -> {
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_click_multiply_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isMutilply -> {
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_click_multiply_lock_five)
            }

            checkBgLock == "SharePrefLockTwo" && isDivision -> {
                binding.cusDivision.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isDivision -> {
                binding.cusDivision.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isDivision -> {
                binding.cusDivision.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isDivision -> {
                binding.cusDivision.setBackgroundResource(R.drawable.ic_click_multiply_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isDivision -> {
                binding.cusDivision.setBackgroundResource(R.drawable.ic_click_multiply_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isDivision -> {
                binding.cusDivision.setBackgroundResource(R.drawable.ic_click_multiply_lock_five)
            }

            // Del and ac are the only keys given the del_ac drawable family in all six themes, so
            // they keep a pressed look distinct from the number keys whatever theme is saved.
            checkBgLock == "SharePrefLockTwo" && isDel -> {
                binding.cusDel.setBackgroundResource(R.drawable.ic_click_del_ac_simple)
            }
            checkBgLock == "SharePrefLockOne" && isDel -> {
                binding.cusDel.setBackgroundResource(R.drawable.ic_click_del_ac_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isDel -> {
                binding.cusDel.setBackgroundResource(R.drawable.ic_click_del_ac_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isDel -> {
                binding.cusDel.setBackgroundResource(R.drawable.ic_click_del_ac_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isDel -> {
                binding.cusDel.setBackgroundResource(R.drawable.ic_click_del_ac_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isDel -> {
                binding.cusDel.setBackgroundResource(R.drawable.ic_click_del_ac_lock_five)
            }

            // Ac repeats del's mapping theme for theme.
            checkBgLock == "SharePrefLockTwo" && isAc -> {
                binding.cusAc.setBackgroundResource(R.drawable.ic_click_del_ac_simple)
            }
            checkBgLock == "SharePrefLockOne" && isAc -> {
                binding.cusAc.setBackgroundResource(R.drawable.ic_click_del_ac_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isAc -> {
                binding.cusAc.setBackgroundResource(R.drawable.ic_click_del_ac_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isAc -> {
                binding.cusAc.setBackgroundResource(R.drawable.ic_click_del_ac_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isAc -> {
                binding.cusAc.setBackgroundResource(R.drawable.ic_click_del_ac_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isAc -> {
                binding.cusAc.setBackgroundResource(R.drawable.ic_click_del_ac_lock_five)
            }

            checkBgLock == "SharePrefLockTwo" && isMinus -> {
                binding.cusMinus.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isMinus -> {
                binding.cusMinus.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isMinus -> {
                binding.cusMinus.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isMinus -> {
                binding.cusMinus.setBackgroundResource(R.drawable.ic_click_multiply_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isMinus -> {
                binding.cusMinus.setBackgroundResource(R.drawable.ic_click_multiply_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isMinus -> {
                binding.cusMinus.setBackgroundResource(R.drawable.ic_click_multiply_lock_five)
            }

            checkBgLock == "SharePrefLockTwo" && isPlus -> {
                binding.cusPlus.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isPlus -> {
                binding.cusPlus.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isPlus -> {
                binding.cusPlus.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isPlus -> {
                binding.cusPlus.setBackgroundResource(R.drawable.ic_click_multiply_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isPlus -> {
                binding.cusPlus.setBackgroundResource(R.drawable.ic_click_multiply_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isPlus -> {
                binding.cusPlus.setBackgroundResource(R.drawable.ic_click_multiply_lock_five)
            }

            // Equal has its own drawable family in every theme, including the default branch, and
            // shares no pressed drawable with any other key.
            checkBgLock == "SharePrefLockTwo" && isEqual -> {
                binding.cusEqual.setBackgroundResource(R.drawable.ic_click_equal_simple)
            }
            checkBgLock == "SharePrefLockOne" && isEqual -> {
                binding.cusEqual.setBackgroundResource(R.drawable.ic_click_equal_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isEqual -> {
                binding.cusEqual.setBackgroundResource(R.drawable.ic_click_equal_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isEqual -> {
                binding.cusEqual.setBackgroundResource(R.drawable.ic_click_equal_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isEqual -> {
                binding.cusEqual.setBackgroundResource(R.drawable.ic_click_equal_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isEqual -> {
                binding.cusEqual.setBackgroundResource(R.drawable.ic_click_equal_lock_five)
            }

            // Negative uses the operator pattern: number drawables for the first three themes and
            // multiply drawables for SharePrefLockThree to Five.
            checkBgLock == "SharePrefLockTwo" && isNegative -> {
                binding.cusNegative.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isNegative -> {
                binding.cusNegative.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isNegative -> {
                binding.cusNegative.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isNegative -> {
                binding.cusNegative.setBackgroundResource(R.drawable.ic_click_multiply_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isNegative -> {
                binding.cusNegative.setBackgroundResource(R.drawable.ic_click_multiply_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isNegative -> {
                binding.cusNegative.setBackgroundResource(R.drawable.ic_click_multiply_lock_five)
            }

            // Dot is the last themed key checked, so it is repainted only when no other flag is
            // set under a recognised theme. For example, with isNine and isDot both true, only
            // cusNine changes.
            checkBgLock == "SharePrefLockTwo" && isDot -> {
                binding.cusDot.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isDot -> {
                binding.cusDot.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isDot -> {
                binding.cusDot.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isDot -> {
                binding.cusDot.setBackgroundResource(R.drawable.ic_click_multiply_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isDot -> {
                binding.cusDot.setBackgroundResource(R.drawable.ic_click_multiply_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isDot -> {
                binding.cusDot.setBackgroundResource(R.drawable.ic_click_multiply_lock_five)
            }
            else -> {
                // This branch runs in two cases. The first is a stored value that matches none of
                // the six theme names, including null. The second is a known theme with no flag
                // set, where every if below is false and no background changes. Unlike the themed
                // branches, each check here is independent, so every flagged key is repainted, not
                // only the first.
                if (isZero) {
                    // These default drawables are the same ones the SharePrefSimple branches use
                    // for each key: ic_click_number_lock_two for most keys,
                    // ic_click_del_ac_lock_two for del and ac, and ic_click_equal_lock_two for
                    // equal. An unrecognised theme therefore gives the same pressed look as
                    // SharePrefSimple. Keep the two in step when a drawable changes.
                    binding.cusZero.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isOne) {
                    binding.cusOne.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isTwo) {
                    binding.cusTwo.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isThree) {
                    binding.cusThree.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isFour) {
                    binding.cusFour.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isFive) {
                    binding.cusFive.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isSix) {
                    binding.cusSix.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isSeven) {
                    binding.cusSeven.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isEight) {
                    binding.cusEight.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isNine) {
                    binding.cusNine.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isPercent) {
                    binding.cusPercent.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isBack) {
                    binding.cusBack.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isUndo) {
                    binding.cusUndo.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isParentheses) {
                    binding.cusParentheses.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isMutilply) {
                    binding.cusMultiply.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isDivision) {
                    binding.cusDivision.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isDel) {
                    // Del and ac keep the del_ac family even in the default branch, matching what
                    // SharePrefSimple gives them.
                    binding.cusDel.setBackgroundResource(R.drawable.ic_click_del_ac_lock_two)
                }
                if (isAc) {
                    binding.cusAc.setBackgroundResource(R.drawable.ic_click_del_ac_lock_two)
                }
                if (isMinus) {
                    binding.cusMinus.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isPlus) {
                    binding.cusPlus.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isEqual) {
                    // Equal keeps its own family in the default branch as well, matching
                    // SharePrefSimple.
                    binding.cusEqual.setBackgroundResource(R.drawable.ic_click_equal_lock_two)
                }
                if (isNegative) {
                    binding.cusNegative.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isDot) {
                    binding.cusDot.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
            }
        }
    }

}
