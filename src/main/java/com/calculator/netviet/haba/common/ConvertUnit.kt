package com.calculator.netviet.haba.common

/**
 * Has no instance state. Everything lives in the companion object, so callers write
 * ConvertUnit.convertUnits(...) and never need an instance.
 */
class ConvertUnit {

    /**
     * Every factor below is a private const val, so it is visible only inside this companion. The
     * only way to use a factor from outside is through the three conversion methods.
     */
    companion object {

        /**
         * Length factors out of centimetres: a cm value times CM_TO_X gives the value in X, so 250
         * cm times CM_TO_M 0.01 is 2.5 m. Each ordered pair has its own constant instead of
         * passing through a shared base unit. Changing one factor leaves its reverse (here
         * M_TO_CM) untouched, so both must be edited together.
         */
        private const val CM_TO_CM = 1.0
        private const val CM_TO_M = 0.01
        private const val CM_TO_KM = 0.00001
        private const val CM_TO_MM = 10.0
        private const val CM_TO_FT = 0.032808399
        private const val CM_TO_INC = 0.3937007874
        private const val CM_TO_NMI = 0.0000053995

        /**
         * Length factors out of metres. M_TO_CM is also used by convertBmi, which divides
         * centimetre heights by it to get metres. For example, 2 m times M_TO_FT gives about
         * 6.5617 ft.
         */
        private const val M_TO_M = 1.0
        private const val M_TO_CM = 100.0
        private const val M_TO_KM = 0.001
        private const val M_TO_MM = 1000.0
        private const val M_TO_FT = 3.2808398950131235
        private const val M_TO_INC = 39.37007874015748
        private const val M_TO_NMI = 0.0005399568034557236

        /**
         * Length factors out of kilometres: 3 km times KM_TO_M gives 3000 m, and 3 km times
         * KM_TO_NMI gives about 1.6199 nmi.
         */
        private const val KM_TO_KM = 1.0
        private const val KM_TO_M = 1000.0
        private const val KM_TO_CM = 100000.0
        private const val KM_TO_MM = 1000000.0
        private const val KM_TO_FT = 3280.839895
        private const val KM_TO_INC = 39370.07874
        private const val KM_TO_NMI = 0.5399568

        /**
         * Length factors out of millimetres: 25.4 mm times MM_TO_INC 0.0393700787 is about 1.0
         * inc, which agrees with INC_TO_MM in the other direction.
         */
        private const val MM_TO_MM = 1.0
        private const val MM_TO_CM = 0.1
        private const val MM_TO_M = 0.001
        private const val MM_TO_KM = 0.000001
        private const val MM_TO_FT = 0.0032808399
        private const val MM_TO_INC = 0.0393700787
        private const val MM_TO_NMI = 0.00000053995

        /**
         * Length factors out of the unit coded nmi, which the string "nmi" selects in
         * convertUnits. For example, 2 nmi times NMI_TO_M gives 3704 m.
         */
        private const val NMI_TO_NMI = 1.0
        private const val NMI_TO_M = 1852.0
        private const val NMI_TO_KM = 1.852
        private const val NMI_TO_MM = 1852000.0
        private const val NMI_TO_CM = 185200.0
        private const val NMI_TO_INC = 72913.385827
        private const val NMI_TO_FT = 6076.0

        /**
         * Length factors out of the unit coded inc. INC_TO_M is also used by convertBmi to turn an
         * inc height into metres, so 70 inc times 0.0254 is 1.778 m.
         */
        private const val INC_TO_INC = 1.0
        private const val INC_TO_M = 0.0254
        private const val INC_TO_CM = 2.54
        private const val INC_TO_MM = 25.4
        private const val INC_TO_KM = 0.0000254
        private const val INC_TO_FT = 0.0833333333
        private const val INC_TO_NMI = 0.000013714730000

        /**
         * Length factors out of feet. FT_TO_INC is exactly 12, so 5 ft gives 60 inc, and FT_TO_M
         * 0.3048 turns 10 ft into 3.048 m.
         */
        private const val FT_TO_FT = 1.0
        private const val FT_TO_M = 0.3048
        private const val FT_TO_CM = 30.48
        private const val FT_TO_MM = 304.8
        private const val FT_TO_KM = 0.0003048
        private const val FT_TO_INC = 12.0
        private const val FT_TO_NMI = 0.0001645788

        /**
         * Weight factors out of milligrams: 2500 mg times MG_TO_GR 0.001 gives 2.5 gr. The weight
         * codes that convertUnits compares against are mg, gr, dag, kg, lb, oz and t.
         */
        private const val MG_TO_MG = 1.0
        private const val MG_TO_GR = 0.001
        private const val MG_TO_DAG = 0.0001
        private const val MG_TO_KG = 0.000001
        private const val MG_TO_LB = 0.0000022
        private const val MG_TO_OZ = 0.00003527396194958
        private const val MG_TO_T = 0.000000001

        /**
         * Weight factors out of the unit coded gr. GR_TO_DAG is 0.1, so 50 gr becomes 5 dag, and
         * GR_TO_MG 1000 turns 0.75 gr into 750 mg.
         */
        private const val GR_TO_GR = 1.0
        private const val GR_TO_DAG = 0.1
        private const val GR_TO_KG = 0.001
        private const val GR_TO_LB = 0.0022
        private const val GR_TO_OZ = 0.03527396194958
        private const val GR_TO_MG = 1000.0
        private const val GR_TO_T = 0.000001

        /**
         * Weight factors out of dag. DAG_TO_GR 10 and DAG_TO_KG 0.01 place dag between gr and kg,
         * so 300 dag is 3 kg.
         */
        private const val DAG_TO_DAG = 1.0
        private const val DAG_TO_GR = 10.0
        private const val DAG_TO_KG = 0.01
        private const val DAG_TO_LB = 0.022
        private const val DAG_TO_OZ = 0.3527396194958
        private const val DAG_TO_MG = 10000.0
        private const val DAG_TO_T = 0.00001

        /**
         * Weight factors out of kilograms. KG_TO_LB 2.2 gives 11 lb for 5 kg. It is paired with
         * LB_TO_KG, which is the factor convertBmi applies to lb weights.
         */
        private const val KG_TO_KG = 1.0
        private const val KG_TO_DAG = 100.0
        private const val KG_TO_GR = 1000.0
        private const val KG_TO_LB = 2.2
        private const val KG_TO_OZ = 35.27396194958
        private const val KG_TO_MG = 1000000.0
        private const val KG_TO_T = 0.001

        /**
         * Weight factors out of lb. LB_TO_KG 0.45454545 is also what convertBmi multiplies lb
         * weights by, so editing it changes BMI results as well as the lb to kg conversion. For
         * example, 10 lb gives 4.5454545 kg.
         */
        private const val LB_TO_LB = 1.0
        private const val LB_TO_DAG = 45.454545
        private const val LB_TO_GR = 454.54545
        private const val LB_TO_OZ = 16.0
        private const val LB_TO_MG = 454545.45
        private const val LB_TO_KG = 0.45454545
        private const val LB_TO_T = 0.00045454545000000004

        /**
         * Weight factors out of oz. OZ_TO_LB 0.0625 is one sixteenth, the reverse of LB_TO_OZ 16,
         * so 8 oz gives 0.5 lb.
         */
        private const val OZ_TO_OZ = 1.0
        private const val OZ_TO_DAG = 2.834952
        private const val OZ_TO_GR = 28.34952
        private const val OZ_TO_LB = 0.0625
        private const val OZ_TO_MG = 28349.5232
        private const val OZ_TO_KG = 0.02834952
        private const val OZ_TO_T = 2.8349519999999998E-5

        /**
         * Weight factors out of the unit coded t: T_TO_KG 1000 turns 1.5 t into 1500 kg, and
         * T_TO_MG turns 0.001 t into 1000000 mg.
         */
        private const val T_TO_T = 1.0
        private const val T_TO_KG = 1000.0
        private const val T_TO_GR = 1000000.0
        private const val T_TO_DAG = 100000.0
        private const val T_TO_OZ = 35273.96194958
        private const val T_TO_MG = 1000000000.0
        private const val T_TO_LB = 2200.0

        /**
         * Volume factors out of mm3. MM3_TO_CM3 and MM3_TO_ML are both 0.001 because the code
         * treats cm3 and ml as equal, as the 1.0 values of CM3_TO_ML and ML_TO_CM3 show.
         */
        private const val MM3_TO_MM3 = 1.0
        private const val MM3_TO_CM3 = 0.001
        private const val MM3_TO_M3 = 0.000000001
        private const val MM3_TO_ML = 0.001
        private const val MM3_TO_L = 0.000001
        private const val MM3_TO_GALL = 0.00000022
        private const val MM3_TO_PINT = 0.00000176

        /**
         * Volume factors out of cm3. CM3_TO_ML is 1.0, so a cm3 value passes to ml unchanged, and
         * 500 cm3 times CM3_TO_L gives 0.5 l.
         */
        private const val CM3_TO_CM3 = 1.0
        private const val CM3_TO_MM3 = 1000.0
        private const val CM3_TO_M3 = 0.000001
        private const val CM3_TO_ML = 1.0
        private const val CM3_TO_L = 0.001
        private const val CM3_TO_GALL = 0.00022
        private const val CM3_TO_PINT = 0.00176

        /**
         * Volume factors out of m3: 2 m3 times M3_TO_L gives 2000 l, and 2 m3 times M3_TO_GALL
         * gives 439.94 gall.
         */
        private const val M3_TO_M3 = 1.0
        private const val M3_TO_CM3 = 1000000.0
        private const val M3_TO_MM3 = 1000000000.0
        private const val M3_TO_ML = 1000000.0
        private const val M3_TO_L = 1000.0
        private const val M3_TO_GALL = 219.970
        private const val M3_TO_PINT = 1759.75

        /**
         * Volume factors out of ml. This group matches the cm3 group value for value, so a change
         * to one must be copied to the other to keep cm3 and ml conversions the same.
         */
        private const val ML_TO_ML = 1.0
        private const val ML_TO_CM3 = 1.0
        private const val ML_TO_MM3 = 1000.0
        private const val ML_TO_M3 = 0.000001
        private const val ML_TO_L = 0.001
        private const val ML_TO_GALL = 0.00022
        private const val ML_TO_PINT = 0.00176

        /**
         * Volume factors out of litres: 10 l times L_TO_PINT 1.76 gives 17.6 pint, and 10 l times
         * L_TO_M3 gives 0.01 m3.
         */
        private const val L_TO_L = 1.0
        private const val L_TO_CM3 = 1000.0
        private const val L_TO_ML = 1000.0
        private const val L_TO_MM3 = 1000000.0
        private const val L_TO_M3 = 0.001
        private const val L_TO_GALL = 0.220
        private const val L_TO_PINT = 1.76

        /**
         * Volume factors out of gall. GALL_TO_CM3 and GALL_TO_ML hold the same value, which keeps
         * them consistent with cm3 and ml being treated as equal.
         */
        private const val GALL_TO_GALL = 1.0
        private const val GALL_TO_CM3 = 4546.1
        private const val GALL_TO_L = 4.55
        private const val GALL_TO_MM3 = 4546099.26
        private const val GALL_TO_M3 = 0.00455
        private const val GALL_TO_ML = 4546.1
        private const val GALL_TO_PINT = 8.0

        /**
         * Volume factors out of pint. PINT_TO_CM3 and PINT_TO_ML also share one value, and 4 pint
         * times PINT_TO_L 0.57 gives 2.28 l.
         */
        private const val PINT_TO_PINT = 1.0
        private const val PINT_TO_L = 0.57
        private const val PINT_TO_CM3 = 568.26
        private const val PINT_TO_ML = 568.26
        private const val PINT_TO_MM3 = 568262.21
        private const val PINT_TO_M3 = 0.0005679999999999999
        private const val PINT_TO_GALL = 0.125

        /**
         * Area factors out of mm2: 150 mm2 times MM2_TO_CM2 0.01 gives 1.5 cm2. The area family
         * has six codes (mm2, cm2, m2, ha, acre and km2), so each area group holds six constants,
         * while the other families hold seven.
         */
        private const val MM2_TO_MM2 = 1.0
        private const val MM2_TO_CM2 = 0.01
        private const val MM2_TO_HA = 0.0000000001
        private const val MM2_TO_KM2 = 0.000000000001
        private const val MM2_TO_M2 = 0.000001
        private const val MM2_TO_ACRE = 2.4700000000000003E-10

        /**
         * Area factors out of cm2: 20000 cm2 times CM2_TO_M2 0.0001 gives 2 m2, and 100 cm2 times
         * CM2_TO_MM2 gives 10000 mm2.
         */
        private const val CM2_TO_CM2 = 1.0
        private const val CM2_TO_MM2 = 100.0
        private const val CM2_TO_HA = 0.00000001
        private const val CM2_TO_KM2 = 0.0000000001
        private const val CM2_TO_M2 = 0.0001
        private const val CM2_TO_ACRE = 2.4700000000000003E-8

        /**
         * Area factors out of m2: 5000 m2 times M2_TO_HA gives 0.5 ha, and 2 m2 times M2_TO_CM2
         * gives 20000 cm2.
         */
        private const val M2_TO_M2 = 1.0
        private const val M2_TO_CM2 = 10000.0
        private const val M2_TO_HA = 0.0001
        private const val M2_TO_MM2 = 1000000.0
        private const val M2_TO_ACRE = 0.00024700000000000004
        private const val M2_TO_KM2 = 0.000001

        /**
         * Area factors out of ha: 10 ha times HA_TO_ACRE 2.47 gives 24.7 acre, and 10 ha times
         * HA_TO_KM2 gives 0.1 km2.
         */
        private const val HA_TO_HA = 1.0
        private const val HA_TO_CM2 = 100000000.0
        private const val HA_TO_MM2 = 10000000000.0
        private const val HA_TO_KM2 = 0.01
        private const val HA_TO_M2 = 10000.0
        private const val HA_TO_ACRE = 2.47

        /**
         * Area factors out of acre: 2 acre times ACRE_TO_M2 gives 8093.7 m2, and 2 acre times
         * ACRE_TO_HA gives 0.8094 ha.
         */
        private const val ACRE_TO_ACRE = 1.0
        private const val ACRE_TO_CM2 = 40468544.81
        private const val ACRE_TO_MM2 = 4050000000.0
        private const val ACRE_TO_KM2 = 0.00405
        private const val ACRE_TO_M2 = 4046.85
        private const val ACRE_TO_HA = 0.4047

        /**
         * Area factors out of km2: 3 km2 times KM2_TO_HA gives 300 ha, and 3 km2 times KM2_TO_M2
         * gives 3000000 m2.
         */
        private const val KM2_TO_KM2 = 1.0
        private const val KM2_TO_CM2 = 10000000000.0
        private const val KM2_TO_M2 = 1000000.0
        private const val KM2_TO_MM2 = 1000000000000.0
        private const val KM2_TO_ACRE = 247.11
        private const val KM2_TO_HA = 100.0

        /**
         * Data-size factors out of the unit coded b. B_TO_KB is stored as the decimal 0.000977, so
         * 2048 b gives 2.000896 kb. The data codes are b, kb, Mb, Gb, Tb, Pb and Eb, and they are
         * compared case-sensitively.
         */
        private const val B_TO_B = 1.0
        private const val B_TO_KB = 0.000977
        private const val B_TO_MB = 9.539999999999999E-7
        private const val B_TO_GB = 9.310000000000001E-10
        private const val B_TO_TB = 0.00000000000090900000
        private const val B_TO_PB = 0.00000000000000088800
        private const val B_TO_EB = 8.670000000000001E-19

        /**
         * Data-size factors out of kb. KB_TO_B is 1024. Each downward factor here reuses the value
         * one step further along in the b group, so KB_TO_MB equals B_TO_KB and KB_TO_GB equals
         * B_TO_MB.
         */
        private const val KB_TO_KB = 1.0
        private const val KB_TO_B = 1024.0
        private const val KB_TO_MB = 0.000977
        private const val KB_TO_GB = 9.539999999999999E-7
        private const val KB_TO_TB = 9.310000000000001E-10
        private const val KB_TO_PB = 0.00000000000090900000
        private const val KB_TO_EB = 0.00000000000000088800

        /**
         * Data-size factors out of Mb. MB_TO_B is 1024 times 1024, so 3 Mb gives 3145728 b, and
         * MB_TO_KB gives 3072 kb for the same input.
         */
        private const val MB_TO_MB = 1.0
        private const val MB_TO_B = 1048576.0
        private const val MB_TO_KB = 1024.0
        private const val MB_TO_GB = 0.000977
        private const val MB_TO_TB = 9.539999999999999E-7
        private const val MB_TO_PB = 9.310000000000001E-10
        private const val MB_TO_EB = 0.00000000000090900000

        /**
         * Data-size factors out of Gb. GB_TO_B 1073741824 is 1024 cubed, and GB_TO_MB 1024 gives
         * 2048 Mb for 2 Gb.
         */
        private const val GB_TO_GB = 1.0
        private const val GB_TO_B = 1073741824.0
        private const val GB_TO_KB = 1048576.0
        private const val GB_TO_MB = 1024.0
        private const val GB_TO_TB = 0.000977
        private const val GB_TO_PB = 9.539999999999999E-7
        private const val GB_TO_EB = 9.310000000000001E-10

        /**
         * Data-size factors out of Tb. Only TB_TO_GB is a plain 1024. TB_TO_B, TB_TO_KB and
         * TB_TO_MB are written as fixed figures rather than computed from 1024, so they must be
         * edited by hand.
         */
        private const val TB_TO_TB = 1.0
        private const val TB_TO_B = 1100000000000.0
        private const val TB_TO_KB = 1070000000.0
        private const val TB_TO_MB = 1048575.91
        private const val TB_TO_GB = 1024.0
        private const val TB_TO_PB = 0.000977
        private const val TB_TO_EB = 9.539999999999999E-7

        /**
         * Data-size factors out of Pb: 2 Pb times PB_TO_TB gives 2048 Tb. The factors to smaller
         * units are fixed figures, the same as in the Tb group.
         */
        private const val PB_TO_PB = 1.0
        private const val PB_TO_B = 1130000000000000.0
        private const val PB_TO_KB = 1100000000000.0
        private const val PB_TO_MB = 1070000000.0
        private const val PB_TO_GB = 1048575.86
        private const val PB_TO_TB = 1024.0
        private const val PB_TO_EB = 0.000977

        /**
         * Data-size factors out of Eb. EB_TO_B is about 1.15e18, so 1 Eb gives about 1.15e18 b. A
         * number that size is held only to Double precision, about 15 to 17 significant digits.
         */
        private const val EB_TO_EB = 1.0
        private const val EB_TO_B = 1.1499999999999999E18
        private const val EB_TO_KB = 1130000000000000.0
        private const val EB_TO_MB = 1100000000000.0
        private const val EB_TO_GB = 1070000000.0
        private const val EB_TO_TB = 1048575.98
        private const val EB_TO_PB = 1024.0

        /**
         * Converts a temperature between the codes C, F and K and returns it formatted by
         * decimalTwoCommas. Each branch compares both codes. A code outside those three, or a
         * lower-case c, f or k, matches nothing and leaves rs at 0.0, so the caller gets a
         * formatted zero and no error.
         */
        fun convertTemp(edittext: String, spinnerFirst: String, spinnerSecond: String) : String{
            // Stays 0.0 unless a branch assigns it. That zero is what comes back for unparseable
            // text or an unmatched pair of codes.
            var rs = 0.0
            try {
                    // Same-unit pairs only parse the text and return the number unchanged apart
                    // from formatting.
                    if (spinnerFirst == "C" && spinnerSecond == "C") {
                        rs = edittext.toDouble()
                    } else if (spinnerFirst == "C" && spinnerSecond == "F") {
                        // For example, 100 C times 1.8 plus 32 gives 212 F, and -40 C gives -40 F.
                        rs = edittext.toDouble() * 1.8 + 32
                    } else if (spinnerFirst == "C" && spinnerSecond == "K") {
                        // Adding 273.15 turns 25 C into 298.15 K.
                        rs = edittext.toDouble() + 273.15
                    } else if (spinnerFirst == "F" && spinnerSecond == "C") {
                        // Reverses the C to F formula: 212 F minus 32 is 180, and 180 divided by
                        // 1.8 is 100 C.
                        rs = (edittext.toDouble() - 32) / 1.8
                    } else if (spinnerFirst == "F" && spinnerSecond == "F") {
                        rs = edittext.toDouble()
                    } else if (spinnerFirst == "F" && spinnerSecond == "K") {
                        // Goes through Celsius first: 212 F becomes 100 C, and adding 273.15 gives
                        // 373.15 K.
                        rs = ((edittext.toDouble() - 32) / 1.8) + 273.15
                    } else if (spinnerFirst == "K" && spinnerSecond == "C") {
                        // For example, 300 K minus 273.15 gives 26.85 C.
                        rs = (edittext.toDouble() - 273.15)
                    } else if (spinnerFirst == "K" && spinnerSecond == "F") {
                        // Goes through Celsius first: 0 K becomes -273.15 C, and times 1.8 plus 32
                        // that gives about -459.67 F.
                        rs = (edittext.toDouble() - 273.15) * 1.8 + 32
                    } else if (spinnerFirst == "K" && spinnerSecond == "K") {
                        rs = edittext.toDouble()
                    }
            }catch (e : Exception){

            }
            // The error path and the unmatched path both reach this line with rs at 0.0, so the
            // caller cannot tell that formatted zero apart from a real result of 0.
            return rs.decimalTwoCommas()
        }

        // Converts between two units of the same kind: area, length, volume, weight or data size.
        fun convertUnits(edittext: String, spinnerFirst: String, spinnerSecond: String): String {
            // Holds the result for all five unit families. It stays 0.0 when the text does not
            // parse, and also when the two codes do not form a listed pair, including pairs from
            // different families such as m and kg.
            var value = 0.0
            // One try covers all five when blocks, so a parse failure in the matching branch jumps
            // straight to the empty catch and leaves value at 0.0.
            try {
                // Area block. The five when blocks run one after another and none has an else. No
                // unit code appears in two families, so at most one branch across all the blocks
                // assigns value. The order of the blocks does not matter as long as the codes stay
                // distinct.
                when {
                    spinnerFirst == "mm2" && spinnerSecond == "mm2" -> {
                        value = edittext.toDouble() * MM2_TO_MM2
                    }
                    spinnerFirst == "mm2" && spinnerSecond == "cm2" -> {
                        // This is the only pair that gets two-decimal formatting at the end of the
                        // method. For example, 150 mm2 gives 1.5 cm2.
                        value = edittext.toDouble() * MM2_TO_CM2
                    }
                    spinnerFirst == "mm2" && spinnerSecond == "m2" -> {
                        value = edittext.toDouble() * MM2_TO_M2
                    }
                    spinnerFirst == "mm2" && spinnerSecond == "ha" -> {
                        value = edittext.toDouble() * MM2_TO_HA
                    }
                    spinnerFirst == "mm2" && spinnerSecond == "acre" -> {
                        // mm2 to acre multiplies by a factor near 2.47e-10, so 1000000 mm2 gives
                        // 0.000247 acre.
                        value = edittext.toDouble() * MM2_TO_ACRE
                    }
                    spinnerFirst == "mm2" && spinnerSecond == "km2" -> {
                        value = edittext.toDouble() * MM2_TO_KM2
                    }
                    spinnerFirst == "cm2" && spinnerSecond == "mm2" -> {
                        value = edittext.toDouble() * CM2_TO_MM2
                    }
                    spinnerFirst == "cm2" && spinnerSecond == "cm2" -> {
                        value = edittext.toDouble() * CM2_TO_CM2
                    }
                    spinnerFirst == "cm2" && spinnerSecond == "m2" -> {
                        value = edittext.toDouble() * CM2_TO_M2
                    }
                    spinnerFirst == "cm2" && spinnerSecond == "ha" -> {
                        value = edittext.toDouble() * CM2_TO_HA
                    }
                    spinnerFirst == "cm2" && spinnerSecond == "acre" -> {
                        value = edittext.toDouble() * CM2_TO_ACRE
                    }
                    spinnerFirst == "cm2" && spinnerSecond == "km2" -> {
                        value = edittext.toDouble() * CM2_TO_KM2
                    }
                    spinnerFirst == "m2" && spinnerSecond == "mm2" -> {
                        value = edittext.toDouble() * M2_TO_MM2
                    }
                    spinnerFirst == "m2" && spinnerSecond == "cm2" -> {
                        value = edittext.toDouble() * M2_TO_CM2
                    }
                    spinnerFirst == "m2" && spinnerSecond == "m2" -> {
                        value = edittext.toDouble() * M2_TO_M2
                    }
                    spinnerFirst == "m2" && spinnerSecond == "ha" -> {
                        value = edittext.toDouble() * M2_TO_HA
                    }
                    spinnerFirst == "m2" && spinnerSecond == "acre" -> {
                        value = edittext.toDouble() * M2_TO_ACRE
                    }
                    spinnerFirst == "m2" && spinnerSecond == "km2" -> {
                        value = edittext.toDouble() * M2_TO_KM2
                    }
                    spinnerFirst == "ha" && spinnerSecond == "mm2" -> {
                        value = edittext.toDouble() * HA_TO_MM2
                    }
                    spinnerFirst == "ha" && spinnerSecond == "cm2" -> {
                        value = edittext.toDouble() * HA_TO_CM2
                    }
                    spinnerFirst == "ha" && spinnerSecond == "m2" -> {
                        // For example, 1 ha times HA_TO_M2 gives 10000 m2.
                        value = edittext.toDouble() * HA_TO_M2
                    }
                    spinnerFirst == "ha" && spinnerSecond == "ha" -> {
                        value = edittext.toDouble() * HA_TO_HA
                    }
                    spinnerFirst == "ha" && spinnerSecond == "acre" -> {
                        value = edittext.toDouble() * HA_TO_ACRE
                    }
                    spinnerFirst == "ha" && spinnerSecond == "km2" -> {
                        value = edittext.toDouble() * HA_TO_KM2
                    }
                    spinnerFirst == "acre" && spinnerSecond == "mm2" -> {
                        value = edittext.toDouble() * ACRE_TO_MM2
                    }
                    spinnerFirst == "acre" && spinnerSecond == "cm2" -> {
                        value = edittext.toDouble() * ACRE_TO_CM2
                    }
                    spinnerFirst == "acre" && spinnerSecond == "m2" -> {
                        // acre to m2 uses ACRE_TO_M2 4046.85, so 0.5 acre gives 2023.425 m2.
                        value = edittext.toDouble() * ACRE_TO_M2
                    }
                    spinnerFirst == "acre" && spinnerSecond == "ha" -> {
                        value = edittext.toDouble() * ACRE_TO_HA
                    }
                    spinnerFirst == "acre" && spinnerSecond == "acre" -> {
                        value = edittext.toDouble() * ACRE_TO_ACRE
                    }
                    spinnerFirst == "acre" && spinnerSecond == "km2" -> {
                        value = edittext.toDouble() * ACRE_TO_KM2
                    }
                    spinnerFirst == "km2" && spinnerSecond == "mm2" -> {
                        value = edittext.toDouble() * KM2_TO_MM2
                    }
                    spinnerFirst == "km2" && spinnerSecond == "cm2" -> {
                        value = edittext.toDouble() * KM2_TO_CM2
                    }
                    spinnerFirst == "km2" && spinnerSecond == "m2" -> {
                        value = edittext.toDouble() * KM2_TO_M2
                    }
                    spinnerFirst == "km2" && spinnerSecond == "ha" -> {
                        value = edittext.toDouble() * KM2_TO_HA
                    }
                    spinnerFirst == "km2" && spinnerSecond == "acre" -> {
                        value = edittext.toDouble() * KM2_TO_ACRE
                    }
                    spinnerFirst == "km2" && spinnerSecond == "km2" -> {
                        // Same-unit area pairs multiply by the 1.0 identity constant, which keeps
                        // every branch in the same form.
                        value = edittext.toDouble() * KM2_TO_KM2
                    }
                }
                when {
                    // Length block, with the codes mm, cm, m, inc, ft, nmi and km. The one-letter
                    // code m cannot collide with m2 or m3 because each comparison is whole-string
                    // equality.
                    spinnerFirst == "mm" && spinnerSecond == "mm" -> {
                        value = edittext.toDouble() * MM_TO_MM
                    }
                    spinnerFirst == "mm" && spinnerSecond == "cm" -> {
                        value = edittext.toDouble() * MM_TO_CM
                    }
                    spinnerFirst == "mm" && spinnerSecond == "m" -> {
                        value = edittext.toDouble() * MM_TO_M
                    }
                    spinnerFirst == "mm" && spinnerSecond == "ft" -> {
                        value = edittext.toDouble() * MM_TO_FT
                    }
                    spinnerFirst == "mm" && spinnerSecond == "inc" -> {
                        value = edittext.toDouble() * MM_TO_INC
                    }
                    spinnerFirst == "mm" && spinnerSecond == "nmi" -> {
                        value = edittext.toDouble() * MM_TO_NMI
                    }
                    spinnerFirst == "mm" && spinnerSecond == "km" -> {
                        value = edittext.toDouble() * MM_TO_KM
                    }
                    spinnerFirst == "cm" && spinnerSecond == "mm" -> {
                        value = edittext.toDouble() * CM_TO_MM
                    }
                    spinnerFirst == "cm" && spinnerSecond == "cm" -> {
                        value = edittext.toDouble() * CM_TO_CM
                    }
                    spinnerFirst == "cm" && spinnerSecond == "m" -> {
                        value = edittext.toDouble() * CM_TO_M
                    }
                    spinnerFirst == "cm" && spinnerSecond == "ft" -> {
                        // cm to ft: 30.48 cm times CM_TO_FT gives about 1.0 ft.
                        value = edittext.toDouble() * CM_TO_FT
                    }
                    spinnerFirst == "cm" && spinnerSecond == "inc" -> {
                        value = edittext.toDouble() * CM_TO_INC
                    }
                    spinnerFirst == "cm" && spinnerSecond == "nmi" -> {
                        value = edittext.toDouble() * CM_TO_NMI
                    }
                    spinnerFirst == "cm" && spinnerSecond == "km" -> {
                        value = edittext.toDouble() * CM_TO_KM
                    }
                    spinnerFirst == "m" && spinnerSecond == "mm" -> {
                        value = edittext.toDouble() * M_TO_MM
                    }
                    spinnerFirst == "m" && spinnerSecond == "cm" -> {
                        value = edittext.toDouble() * M_TO_CM
                    }
                    spinnerFirst == "m" && spinnerSecond == "m" -> {
                        value = edittext.toDouble() * M_TO_M
                    }
                    spinnerFirst == "m" && spinnerSecond == "ft" -> {
                        // m to ft: 10 m times M_TO_FT gives about 32.808 ft.
                        value = edittext.toDouble() * M_TO_FT
                    }
                    spinnerFirst == "m" && spinnerSecond == "inc" -> {
                        value = edittext.toDouble() * M_TO_INC
                    }
                    spinnerFirst == "m" && spinnerSecond == "nmi" -> {
                        value = edittext.toDouble() * M_TO_NMI
                    }
                    spinnerFirst == "m" && spinnerSecond == "km" -> {
                        value = edittext.toDouble() * M_TO_KM
                    }
                    spinnerFirst == "inc" && spinnerSecond == "mm" -> {
                        value = edittext.toDouble() * INC_TO_MM
                    }
                    spinnerFirst == "inc" && spinnerSecond == "cm" -> {
                        value = edittext.toDouble() * INC_TO_CM
                    }
                    spinnerFirst == "inc" && spinnerSecond == "m" -> {
                        value = edittext.toDouble() * INC_TO_M
                    }
                    spinnerFirst == "inc" && spinnerSecond == "inc" -> {
                        value = edittext.toDouble() * INC_TO_INC
                    }
                    spinnerFirst == "inc" && spinnerSecond == "ft" -> {
                        value = edittext.toDouble() * INC_TO_FT
                    }
                    spinnerFirst == "inc" && spinnerSecond == "nmi" -> {
                        value = edittext.toDouble() * INC_TO_NMI
                    }
                    spinnerFirst == "inc" && spinnerSecond == "km" -> {
                        value = edittext.toDouble() * INC_TO_KM
                    }
                    spinnerFirst == "ft" && spinnerSecond == "mm" -> {
                        value = edittext.toDouble() * FT_TO_MM
                    }
                    spinnerFirst == "ft" && spinnerSecond == "cm" -> {
                        value = edittext.toDouble() * FT_TO_CM
                    }
                    spinnerFirst == "ft" && spinnerSecond == "m" -> {
                        value = edittext.toDouble() * FT_TO_M
                    }
                    spinnerFirst == "ft" && spinnerSecond == "ft" -> {
                        value = edittext.toDouble() * FT_TO_FT
                    }
                    spinnerFirst == "ft" && spinnerSecond == "inc" -> {
                        // ft to inc uses a whole-number factor, so 2.5 ft gives 30 inc.
                        value = edittext.toDouble() * FT_TO_INC
                    }
                    spinnerFirst == "ft" && spinnerSecond == "nmi" -> {
                        value = edittext.toDouble() * FT_TO_NMI
                    }
                    spinnerFirst == "ft" && spinnerSecond == "km" -> {
                        value = edittext.toDouble() * FT_TO_KM
                    }
                    spinnerFirst == "nmi" && spinnerSecond == "mm" -> {
                        value = edittext.toDouble() * NMI_TO_MM
                    }
                    spinnerFirst == "nmi" && spinnerSecond == "cm" -> {
                        value = edittext.toDouble() * NMI_TO_CM
                    }
                    spinnerFirst == "nmi" && spinnerSecond == "m" -> {
                        value = edittext.toDouble() * NMI_TO_M
                    }
                    spinnerFirst == "nmi" && spinnerSecond == "inc" -> {
                        value = edittext.toDouble() * NMI_TO_INC
                    }
                    spinnerFirst == "nmi" && spinnerSecond == "ft" -> {
                        // nmi to ft uses NMI_TO_FT 6076, so 0.5 nmi gives 3038 ft.
                        value = edittext.toDouble() * NMI_TO_FT
                    }
                    spinnerFirst == "nmi" && spinnerSecond == "km" -> {
                        value = edittext.toDouble() * NMI_TO_KM
                    }
                    spinnerFirst == "nmi" && spinnerSecond == "nmi" -> {
                        value = edittext.toDouble() * NMI_TO_NMI
                    }
                    spinnerFirst == "km" && spinnerSecond == "mm" -> {
                        value = edittext.toDouble() * KM_TO_MM
                    }
                    spinnerFirst == "km" && spinnerSecond == "cm" -> {
                        value = edittext.toDouble() * KM_TO_CM
                    }
                    spinnerFirst == "km" && spinnerSecond == "m" -> {
                        value = edittext.toDouble() * KM_TO_M
                    }
                    spinnerFirst == "km" && spinnerSecond == "inc" -> {
                        value = edittext.toDouble() * KM_TO_INC
                    }
                    spinnerFirst == "km" && spinnerSecond == "ft" -> {
                        value = edittext.toDouble() * KM_TO_FT
                    }
                    spinnerFirst == "km" && spinnerSecond == "nmi" -> {
                        // km to nmi: 1.852 km times KM_TO_NMI gives about 1.0 nmi, the reverse of
                        // NMI_TO_KM.
                        value = edittext.toDouble() * KM_TO_NMI
                    }
                    spinnerFirst == "km" && spinnerSecond == "km" -> {
                        value = edittext.toDouble() * KM_TO_KM
                    }
                }
                when {
                    // Volume block, with the codes mm3, cm3, m3, ml, l, gall and pint. The
                    // one-letter code l is separate from ml because matching is on the whole
                    // string.
                    spinnerFirst == "mm3" && spinnerSecond == "mm3" -> {
                        value = edittext.toDouble() * MM3_TO_MM3
                    }
                    spinnerFirst == "mm3" && spinnerSecond == "cm3" -> {
                        value = edittext.toDouble() * MM3_TO_CM3
                    }
                    spinnerFirst == "mm3" && spinnerSecond == "m3" -> {
                        value = edittext.toDouble() * MM3_TO_M3
                    }
                    spinnerFirst == "mm3" && spinnerSecond == "ml" -> {
                        value = edittext.toDouble() * MM3_TO_ML
                    }
                    spinnerFirst == "mm3" && spinnerSecond == "l" -> {
                        value = edittext.toDouble() * MM3_TO_L
                    }
                    spinnerFirst == "mm3" && spinnerSecond == "gall" -> {
                        value = edittext.toDouble() * MM3_TO_GALL
                    }
                    spinnerFirst == "mm3" && spinnerSecond == "pint" -> {
                        value = edittext.toDouble() * MM3_TO_PINT
                    }
                    spinnerFirst == "cm3" && spinnerSecond == "mm3" -> {
                        value = edittext.toDouble() * CM3_TO_MM3
                    }
                    spinnerFirst == "cm3" && spinnerSecond == "cm3" -> {
                        value = edittext.toDouble() * CM3_TO_CM3
                    }
                    spinnerFirst == "cm3" && spinnerSecond == "m3" -> {
                        value = edittext.toDouble() * CM3_TO_M3
                    }
                    spinnerFirst == "cm3" && spinnerSecond == "ml" -> {
                        // cm3 to ml multiplies by 1.0, so the number carries over unchanged.
                        value = edittext.toDouble() * CM3_TO_ML
                    }
                    spinnerFirst == "cm3" && spinnerSecond == "l" -> {
                        value = edittext.toDouble() * CM3_TO_L
                    }
                    spinnerFirst == "cm3" && spinnerSecond == "gall" -> {
                        value = edittext.toDouble() * CM3_TO_GALL
                    }
                    spinnerFirst == "cm3" && spinnerSecond == "pint" -> {
                        value = edittext.toDouble() * CM3_TO_PINT
                    }
                    spinnerFirst == "m3" && spinnerSecond == "mm3" -> {
                        value = edittext.toDouble() * M3_TO_MM3
                    }
                    spinnerFirst == "m3" && spinnerSecond == "cm3" -> {
                        value = edittext.toDouble() * M3_TO_CM3
                    }
                    spinnerFirst == "m3" && spinnerSecond == "m3" -> {
                        value = edittext.toDouble() * M3_TO_M3
                    }
                    spinnerFirst == "m3" && spinnerSecond == "ml" -> {
                        value = edittext.toDouble() * M3_TO_ML
                    }
                    spinnerFirst == "m3" && spinnerSecond == "l" -> {
                        value = edittext.toDouble() * M3_TO_L
                    }
                    spinnerFirst == "m3" && spinnerSecond == "gall" -> {
                        // m3 to gall: 0.5 m3 times 219.970 gives 109.985 gall.
                        value = edittext.toDouble() * M3_TO_GALL
                    }
                    spinnerFirst == "m3" && spinnerSecond == "pint" -> {
                        value = edittext.toDouble() * M3_TO_PINT
                    }
                    spinnerFirst == "ml" && spinnerSecond == "mm3" -> {
                        value = edittext.toDouble() * ML_TO_MM3
                    }
                    spinnerFirst == "ml" && spinnerSecond == "cm3" -> {
                        value = edittext.toDouble() * ML_TO_CM3
                    }
                    spinnerFirst == "ml" && spinnerSecond == "m3" -> {
                        value = edittext.toDouble() * ML_TO_M3
                    }
                    spinnerFirst == "ml" && spinnerSecond == "ml" -> {
                        value = edittext.toDouble() * ML_TO_ML
                    }
                    spinnerFirst == "ml" && spinnerSecond == "l" -> {
                        value = edittext.toDouble() * ML_TO_L
                    }
                    spinnerFirst == "ml" && spinnerSecond == "gall" -> {
                        value = edittext.toDouble() * ML_TO_GALL
                    }
                    spinnerFirst == "ml" && spinnerSecond == "pint" -> {
                        value = edittext.toDouble() * ML_TO_PINT
                    }
                    spinnerFirst == "l" && spinnerSecond == "mm3" -> {
                        value = edittext.toDouble() * L_TO_MM3
                    }
                    spinnerFirst == "l" && spinnerSecond == "cm3" -> {
                        value = edittext.toDouble() * L_TO_CM3
                    }
                    spinnerFirst == "l" && spinnerSecond == "m3" -> {
                        value = edittext.toDouble() * L_TO_M3
                    }
                    spinnerFirst == "l" && spinnerSecond == "ml" -> {
                        value = edittext.toDouble() * L_TO_ML
                    }
                    spinnerFirst == "l" && spinnerSecond == "l" -> {
                        value = edittext.toDouble() * L_TO_L
                    }
                    spinnerFirst == "l" && spinnerSecond == "gall" -> {
                        // l to gall: 10 l times L_TO_GALL 0.220 gives 2.2 gall.
                        value = edittext.toDouble() * L_TO_GALL
                    }
                    spinnerFirst == "l" && spinnerSecond == "pint" -> {
                        value = edittext.toDouble() * L_TO_PINT
                    }
                    spinnerFirst == "gall" && spinnerSecond == "mm3" -> {
                        value = edittext.toDouble() * GALL_TO_MM3
                    }
                    spinnerFirst == "gall" && spinnerSecond == "cm3" -> {
                        value = edittext.toDouble() * GALL_TO_CM3
                    }
                    spinnerFirst == "gall" && spinnerSecond == "m3" -> {
                        value = edittext.toDouble() * GALL_TO_M3
                    }
                    spinnerFirst == "gall" && spinnerSecond == "ml" -> {
                        value = edittext.toDouble() * GALL_TO_ML
                    }
                    spinnerFirst == "gall" && spinnerSecond == "l" -> {
                        // gall to l uses GALL_TO_L 4.55, so 3 gall gives 13.65 l.
                        value = edittext.toDouble() * GALL_TO_L
                    }
                    spinnerFirst == "gall" && spinnerSecond == "gall" -> {
                        value = edittext.toDouble() * GALL_TO_GALL
                    }
                    spinnerFirst == "gall" && spinnerSecond == "pint" -> {
                        // Exactly 8 pints per gallon; the reverse branch below uses 1/8.
                        value = edittext.toDouble() * GALL_TO_PINT
                    }
                    spinnerFirst == "pint" && spinnerSecond == "mm3" -> {
                        value = edittext.toDouble() * PINT_TO_MM3
                    }
                    spinnerFirst == "pint" && spinnerSecond == "cm3" -> {
                        value = edittext.toDouble() * PINT_TO_CM3
                    }
                    spinnerFirst == "pint" && spinnerSecond == "m3" -> {
                        value = edittext.toDouble() * PINT_TO_M3
                    }
                    spinnerFirst == "pint" && spinnerSecond == "ml" -> {
                        // pint to ml: 2 pint times 568.26 gives 1136.52 ml.
                        value = edittext.toDouble() * PINT_TO_ML
                    }
                    spinnerFirst == "pint" && spinnerSecond == "l" -> {
                        value = edittext.toDouble() * PINT_TO_L
                    }
                    spinnerFirst == "pint" && spinnerSecond == "gall" -> {
                        value = edittext.toDouble() * PINT_TO_GALL
                    }
                    spinnerFirst == "pint" && spinnerSecond == "pint" -> {
                        value = edittext.toDouble() * PINT_TO_PINT
                    }
                }
                when {
                    // Weight block, with the codes mg, gr, dag, kg, lb, oz and t. Each is compared
                    // as a whole lower-case string.
                    spinnerFirst == "mg" && spinnerSecond == "mg" -> {
                        value = edittext.toDouble() * MG_TO_MG
                    }
                    spinnerFirst == "mg" && spinnerSecond == "gr" -> {
                        value = edittext.toDouble() * MG_TO_GR
                    }
                    spinnerFirst == "mg" && spinnerSecond == "dag" -> {
                        value = edittext.toDouble() * MG_TO_DAG
                    }
                    spinnerFirst == "mg" && spinnerSecond == "kg" -> {
                        value = edittext.toDouble() * MG_TO_KG
                    }
                    spinnerFirst == "mg" && spinnerSecond == "lb" -> {
                        value = edittext.toDouble() * MG_TO_LB
                    }
                    spinnerFirst == "mg" && spinnerSecond == "oz" -> {
                        // mg to oz: 1000 mg times MG_TO_OZ gives about 0.035274 oz.
                        value = edittext.toDouble() * MG_TO_OZ
                    }
                    spinnerFirst == "mg" && spinnerSecond == "t" -> {
                        value = edittext.toDouble() * MG_TO_T
                    }
                    spinnerFirst == "gr" && spinnerSecond == "mg" -> {
                        value = edittext.toDouble() * GR_TO_MG
                    }
                    spinnerFirst == "gr" && spinnerSecond == "gr" -> {
                        value = edittext.toDouble() * GR_TO_GR
                    }
                    spinnerFirst == "gr" && spinnerSecond == "dag" -> {
                        value = edittext.toDouble() * GR_TO_DAG
                    }
                    spinnerFirst == "gr" && spinnerSecond == "kg" -> {
                        value = edittext.toDouble() * GR_TO_KG
                    }
                    spinnerFirst == "gr" && spinnerSecond == "lb" -> {
                        value = edittext.toDouble() * GR_TO_LB
                    }
                    spinnerFirst == "gr" && spinnerSecond == "oz" -> {
                        value = edittext.toDouble() * GR_TO_OZ
                    }
                    spinnerFirst == "gr" && spinnerSecond == "t" -> {
                        value = edittext.toDouble() * GR_TO_T
                    }
                    spinnerFirst == "dag" && spinnerSecond == "mg" -> {
                        value = edittext.toDouble() * DAG_TO_MG
                    }
                    spinnerFirst == "dag" && spinnerSecond == "gr" -> {
                        value = edittext.toDouble() * DAG_TO_GR
                    }
                    spinnerFirst == "dag" && spinnerSecond == "dag" -> {
                        value = edittext.toDouble() * DAG_TO_DAG
                    }
                    spinnerFirst == "dag" && spinnerSecond == "kg" -> {
                        value = edittext.toDouble() * DAG_TO_KG
                    }
                    spinnerFirst == "dag" && spinnerSecond == "lb" -> {
                        value = edittext.toDouble() * DAG_TO_LB
                    }
                    spinnerFirst == "dag" && spinnerSecond == "oz" -> {
                        value = edittext.toDouble() * DAG_TO_OZ
                    }
                    spinnerFirst == "dag" && spinnerSecond == "t" -> {
                        value = edittext.toDouble() * DAG_TO_T
                    }
                    spinnerFirst == "kg" && spinnerSecond == "mg" -> {
                        value = edittext.toDouble() * KG_TO_MG
                    }
                    spinnerFirst == "kg" && spinnerSecond == "gr" -> {
                        value = edittext.toDouble() * KG_TO_GR
                    }
                    spinnerFirst == "kg" && spinnerSecond == "dag" -> {
                        value = edittext.toDouble() * KG_TO_DAG
                    }
                    spinnerFirst == "kg" && spinnerSecond == "kg" -> {
                        value = edittext.toDouble() * KG_TO_KG
                    }
                    spinnerFirst == "kg" && spinnerSecond == "lb" -> {
                        // kg to lb: 70 kg times 2.2 gives 154 lb.
                        value = edittext.toDouble() * KG_TO_LB
                    }
                    spinnerFirst == "kg" && spinnerSecond == "oz" -> {
                        value = edittext.toDouble() * KG_TO_OZ
                    }
                    spinnerFirst == "kg" && spinnerSecond == "t" -> {
                        value = edittext.toDouble() * KG_TO_T
                    }
                    spinnerFirst == "lb" && spinnerSecond == "mg" -> {
                        value = edittext.toDouble() * LB_TO_MG
                    }
                    spinnerFirst == "lb" && spinnerSecond == "gr" -> {
                        value = edittext.toDouble() * LB_TO_GR
                    }
                    spinnerFirst == "lb" && spinnerSecond == "dag" -> {
                        value = edittext.toDouble() * LB_TO_DAG
                    }
                    spinnerFirst == "lb" && spinnerSecond == "kg" -> {
                        value = edittext.toDouble() * LB_TO_KG
                    }
                    spinnerFirst == "lb" && spinnerSecond == "lb" -> {
                        value = edittext.toDouble() * LB_TO_LB
                    }
                    spinnerFirst == "lb" && spinnerSecond == "oz" -> {
                        // lb to oz uses a whole-number factor, so 1.5 lb gives 24 oz.
                        value = edittext.toDouble() * LB_TO_OZ
                    }
                    spinnerFirst == "lb" && spinnerSecond == "t" -> {
                        value = edittext.toDouble() * LB_TO_T
                    }
                    spinnerFirst == "oz" && spinnerSecond == "mg" -> {
                        value = edittext.toDouble() * OZ_TO_MG
                    }
                    spinnerFirst == "oz" && spinnerSecond == "gr" -> {
                        value = edittext.toDouble() * OZ_TO_GR
                    }
                    spinnerFirst == "oz" && spinnerSecond == "dag" -> {
                        value = edittext.toDouble() * OZ_TO_DAG
                    }
                    spinnerFirst == "oz" && spinnerSecond == "kg" -> {
                        // oz to kg: 16 oz times 0.02834952 gives 0.45359232 kg.
                        value = edittext.toDouble() * OZ_TO_KG
                    }
                    spinnerFirst == "oz" && spinnerSecond == "lb" -> {
                        value = edittext.toDouble() * OZ_TO_LB
                    }
                    spinnerFirst == "oz" && spinnerSecond == "oz" -> {
                        value = edittext.toDouble() * OZ_TO_OZ
                    }
                    spinnerFirst == "oz" && spinnerSecond == "t" -> {
                        value = edittext.toDouble() * OZ_TO_T
                    }
                    spinnerFirst == "t" && spinnerSecond == "mg" -> {
                        value = edittext.toDouble() * T_TO_MG
                    }
                    spinnerFirst == "t" && spinnerSecond == "gr" -> {
                        value = edittext.toDouble() * T_TO_GR
                    }
                    spinnerFirst == "t" && spinnerSecond == "dag" -> {
                        value = edittext.toDouble() * T_TO_DAG
                    }
                    spinnerFirst == "t" && spinnerSecond == "kg" -> {
                        value = edittext.toDouble() * T_TO_KG
                    }
                    spinnerFirst == "t" && spinnerSecond == "lb" -> {
                        // t to lb: 2 t times T_TO_LB gives 4400 lb.
                        value = edittext.toDouble() * T_TO_LB
                    }
                    spinnerFirst == "t" && spinnerSecond == "oz" -> {
                        value = edittext.toDouble() * T_TO_OZ
                    }
                    spinnerFirst == "t" && spinnerSecond == "t" -> {
                        value = edittext.toDouble() * T_TO_T
                    }
                }
                when {
                    // Data-size block. The codes b and kb are lower case, while Mb, Gb, Tb, Pb and
                    // Eb start with a capital letter, so an input of mb or MB matches no branch
                    // and gives 0.0.
                    spinnerFirst == "b" && spinnerSecond == "b" -> {
                        value = edittext.toDouble() * B_TO_B
                    }
                    spinnerFirst == "b" && spinnerSecond == "kb" -> {
                        value = edittext.toDouble() * B_TO_KB
                    }
                    spinnerFirst == "b" && spinnerSecond == "Mb" -> {
                        value = edittext.toDouble() * B_TO_MB
                    }
                    spinnerFirst == "b" && spinnerSecond == "Gb" -> {
                        // b to Gb: 5000000000 b times B_TO_GB gives 4.655 Gb.
                        value = edittext.toDouble() * B_TO_GB
                    }
                    spinnerFirst == "b" && spinnerSecond == "Tb" -> {
                        value = edittext.toDouble() * B_TO_TB
                    }
                    spinnerFirst == "b" && spinnerSecond == "Pb" -> {
                        value = edittext.toDouble() * B_TO_PB
                    }
                    spinnerFirst == "b" && spinnerSecond == "Eb" -> {
                        value = edittext.toDouble() * B_TO_EB
                    }
                    spinnerFirst == "kb" && spinnerSecond == "b" -> {
                        value = edittext.toDouble() * KB_TO_B
                    }
                    spinnerFirst == "kb" && spinnerSecond == "kb" -> {
                        value = edittext.toDouble() * KB_TO_KB
                    }
                    spinnerFirst == "kb" && spinnerSecond == "Mb" -> {
                        value = edittext.toDouble() * KB_TO_MB
                    }
                    spinnerFirst == "kb" && spinnerSecond == "Gb" -> {
                        value = edittext.toDouble() * KB_TO_GB
                    }
                    spinnerFirst == "kb" && spinnerSecond == "Tb" -> {
                        value = edittext.toDouble() * KB_TO_TB
                    }
                    spinnerFirst == "kb" && spinnerSecond == "Pb" -> {
                        value = edittext.toDouble() * KB_TO_PB
                    }
                    spinnerFirst == "kb" && spinnerSecond == "Eb" -> {
                        value = edittext.toDouble() * KB_TO_EB
                    }
                    spinnerFirst == "Mb" && spinnerSecond == "b" -> {
                        value = edittext.toDouble() * MB_TO_B
                    }
                    spinnerFirst == "Mb" && spinnerSecond == "kb" -> {
                        // Mb to kb: 2.5 Mb times 1024 gives 2560 kb.
                        value = edittext.toDouble() * MB_TO_KB
                    }
                    spinnerFirst == "Mb" && spinnerSecond == "Mb" -> {
                        value = edittext.toDouble() * MB_TO_MB
                    }
                    spinnerFirst == "Mb" && spinnerSecond == "Gb" -> {
                        value = edittext.toDouble() * MB_TO_GB
                    }
                    spinnerFirst == "Mb" && spinnerSecond == "Tb" -> {
                        value = edittext.toDouble() * MB_TO_TB
                    }
                    spinnerFirst == "Mb" && spinnerSecond == "Pb" -> {
                        value = edittext.toDouble() * MB_TO_PB
                    }
                    spinnerFirst == "Mb" && spinnerSecond == "Eb" -> {
                        value = edittext.toDouble() * MB_TO_EB
                    }
                    spinnerFirst == "Gb" && spinnerSecond == "b" -> {
                        value = edittext.toDouble() * GB_TO_B
                    }
                    spinnerFirst == "Gb" && spinnerSecond == "kb" -> {
                        value = edittext.toDouble() * GB_TO_KB
                    }
                    spinnerFirst == "Gb" && spinnerSecond == "Mb" -> {
                        // Gb to Mb: 0.25 Gb times 1024 gives 256 Mb.
                        value = edittext.toDouble() * GB_TO_MB
                    }
                    spinnerFirst == "Gb" && spinnerSecond == "Gb" -> {
                        value = edittext.toDouble() * GB_TO_GB
                    }
                    spinnerFirst == "Gb" && spinnerSecond == "Tb" -> {
                        value = edittext.toDouble() * GB_TO_TB
                    }
                    spinnerFirst == "Gb" && spinnerSecond == "Pb" -> {
                        value = edittext.toDouble() * GB_TO_PB
                    }
                    spinnerFirst == "Gb" && spinnerSecond == "Eb" -> {
                        value = edittext.toDouble() * GB_TO_EB
                    }
                    spinnerFirst == "Tb" && spinnerSecond == "b" -> {
                        value = edittext.toDouble() * TB_TO_B
                    }
                    spinnerFirst == "Tb" && spinnerSecond == "kb" -> {
                        value = edittext.toDouble() * TB_TO_KB
                    }
                    spinnerFirst == "Tb" && spinnerSecond == "Mb" -> {
                        value = edittext.toDouble() * TB_TO_MB
                    }
                    spinnerFirst == "Tb" && spinnerSecond == "Gb" -> {
                        // Tb to Gb: 4 Tb times 1024 gives 4096 Gb.
                        value = edittext.toDouble() * TB_TO_GB
                    }
                    spinnerFirst == "Tb" && spinnerSecond == "Tb" -> {
                        value = edittext.toDouble() * TB_TO_TB
                    }
                    spinnerFirst == "Tb" && spinnerSecond == "Pb" -> {
                        value = edittext.toDouble() * TB_TO_PB
                    }
                    spinnerFirst == "Tb" && spinnerSecond == "Eb" -> {
                        value = edittext.toDouble() * TB_TO_EB
                    }
                    spinnerFirst == "Pb" && spinnerSecond == "b" -> {
                        value = edittext.toDouble() * PB_TO_B
                    }
                    spinnerFirst == "Pb" && spinnerSecond == "kb" -> {
                        value = edittext.toDouble() * PB_TO_KB
                    }
                    spinnerFirst == "Pb" && spinnerSecond == "Mb" -> {
                        value = edittext.toDouble() * PB_TO_MB
                    }
                    spinnerFirst == "Pb" && spinnerSecond == "Gb" -> {
                        value = edittext.toDouble() * PB_TO_GB
                    }
                    spinnerFirst == "Pb" && spinnerSecond == "Tb" -> {
                        value = edittext.toDouble() * PB_TO_TB
                    }
                    spinnerFirst == "Pb" && spinnerSecond == "Pb" -> {
                        value = edittext.toDouble() * PB_TO_PB
                    }
                    spinnerFirst == "Pb" && spinnerSecond == "Eb" -> {
                        value = edittext.toDouble() * PB_TO_EB
                    }
                    spinnerFirst == "Eb" && spinnerSecond == "b" -> {
                        // Eb to b multiplies by about 1.15e18. Any input above roughly 1.5e290
                        // overflows to Infinity in Double arithmetic instead of throwing.
                        value = edittext.toDouble() * EB_TO_B
                    }
                    spinnerFirst == "Eb" && spinnerSecond == "kb" -> {
                        value = edittext.toDouble() * EB_TO_KB
                    }
                    spinnerFirst == "Eb" && spinnerSecond == "Mb" -> {
                        value = edittext.toDouble() * EB_TO_MB
                    }
                    spinnerFirst == "Eb" && spinnerSecond == "Gb" -> {
                        value = edittext.toDouble() * EB_TO_GB
                    }
                    spinnerFirst == "Eb" && spinnerSecond == "Tb" -> {
                        value = edittext.toDouble() * EB_TO_TB
                    }
                    spinnerFirst == "Eb" && spinnerSecond == "Pb" -> {
                        value = edittext.toDouble() * EB_TO_PB
                    }
                    spinnerFirst == "Eb" && spinnerSecond == "Eb" -> {
                        value = edittext.toDouble() * EB_TO_EB
                    }

                }
            }catch (e : Exception)
            {

            }
            // The unit pair decides the output precision. Only mm2 to cm2 goes through
            // decimalTwoCommas, and every other pair goes through decimalSixCommas, including
            // failed or unmatched ones.
            if ( spinnerFirst == "mm2" && spinnerSecond == "cm2") {
                return value.decimalTwoCommas()
            }else{
                return value.decimalSixCommas()
            }

        }

        /**
         * Computes body-mass index as weight in kg divided by the square of height in metres.
         * spinnerFirst is the weight unit (kg or lb) and spinnerSecond the height unit (cm, inc or
         * m). Unlike the two converters it has no try block, so unparseable text throws
         * NumberFormatException to the caller, and it returns a plain Double with no formatting.
         */
        fun convertBmi(edittextOne: String,edittextTwo: String,spinnerFirst: String,spinnerSecond: String) : Double {

            // Each branch converts both inputs to kg and metres and then divides. Any other unit
            // pair falls to the final else and returns 0.0 without parsing either string.
            return if (spinnerFirst=="kg" && spinnerSecond=="cm") {
                // cm heights are divided by M_TO_CM. For 70 kg and 175 cm this gives 70 / (1.75 *
                // 1.75) = 70 / 3.0625, about 22.86.
                edittextOne.toDouble() / (edittextTwo.toDouble() / M_TO_CM * (edittextTwo.toDouble() / M_TO_CM))
            }else if (spinnerFirst=="kg" && spinnerSecond=="inc"){
                // inc heights are multiplied by INC_TO_M, so 69 inc is 1.7526 m, and with 70 kg
                // the result is about 22.79.
                edittextOne.toDouble() / (edittextTwo.toDouble() * INC_TO_M * (edittextTwo.toDouble() * INC_TO_M))
            }else if (spinnerFirst=="kg" && spinnerSecond=="m") {
                // The height is already in metres. A height of 0 makes the divisor 0.0, which in
                // Double arithmetic gives Infinity, or NaN when the weight is also 0, instead of
                // throwing.
                edittextOne.toDouble() / (edittextTwo.toDouble() * edittextTwo.toDouble())
            }else if (spinnerFirst=="lb" && spinnerSecond=="cm") {
                // lb weights are scaled by LB_TO_KG first, so 154 lb is about 70 kg, and with 175
                // cm the result is about 22.86.
                edittextOne.toDouble() * LB_TO_KG / (edittextTwo.toDouble() / M_TO_CM * (edittextTwo.toDouble() / M_TO_CM))
            }else if (spinnerFirst=="lb" && spinnerSecond=="inc") {
                // Applies both scalings, lb to kg on the weight and inc to metres on the height.
                // Each height is parsed twice, once for each factor of the square.
                edittextOne.toDouble() * LB_TO_KG / (edittextTwo.toDouble() * INC_TO_M * (edittextTwo.toDouble() * INC_TO_M))
            }else if (spinnerFirst=="lb" && spinnerSecond=="m") {
                // Applies the lb scaling with a metre height: 110 lb is about 50 kg, and with 1.6
                // m the result is 50 / 2.56, about 19.53.
                edittextOne.toDouble() * LB_TO_KG / (edittextTwo.toDouble() * edittextTwo.toDouble())
            }else 0.0

        }

    }

}
