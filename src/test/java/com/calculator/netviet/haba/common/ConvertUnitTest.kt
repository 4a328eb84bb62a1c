package com.calculator.netviet.haba.common

import org.junit.Assert.assertEquals
import org.junit.Test

class ConvertUnitTest {

    @Test
    fun convertsAPairOfEachKind() {
        assertEquals("4.047", ConvertUnit.convertArea("10", "acre", "ha"))
        assertEquals("1", ConvertUnit.convertArea("100", "mm2", "cm2"))
        assertEquals("1,500", ConvertUnit.convertArea("1.5", "km", "m"))
        assertEquals("1", ConvertUnit.convertArea("8", "pint", "gall"))
        assertEquals("2,000", ConvertUnit.convertArea("2", "kg", "gr"))
        assertEquals("1,024", ConvertUnit.convertArea("1", "Mb", "kb"))
        assertEquals("0", ConvertUnit.convertArea("1", "km", "kg"))
    }

    @Test
    fun convertsTemperatures() {
        assertEquals("212", ConvertUnit.convertTemp("100", "C", "F"))
        assertEquals("-40", ConvertUnit.convertTemp("-40", "F", "C"))
        assertEquals("-273.15", ConvertUnit.convertTemp("0", "K", "C"))
        assertEquals("0", ConvertUnit.convertTemp("abc", "C", "F"))
    }

    @Test
    fun bmiTakesEachHeightAndWeightUnit() {
        assertEquals(22.857, ConvertUnit.convertBmi("70", "175", "kg", "cm"), 0.001)
        assertEquals(22.857, ConvertUnit.convertBmi("70", "1.75", "kg", "m"), 0.001)
        assertEquals(22.857, ConvertUnit.convertBmi("70", "68.8976", "kg", "inc"), 0.001)
        assertEquals(22.857, ConvertUnit.convertBmi("154", "175", "lb", "cm"), 0.001)
        assertEquals(0.0, ConvertUnit.convertBmi("70", "175", "kg", "ft"), 0.0)
    }

    @Test(expected = NumberFormatException::class)
    fun bmiThrowsOnAValueThatIsNotANumber() {
        ConvertUnit.convertBmi("abc", "175", "kg", "cm")
    }
}
