/*
 * Maps an atomic number to a bundled drawable resource id and to the credit text for that picture.
 * Both lookups live on the companion and keep no state, so callers use them without an instance.
 * The two functions are independent: getElementImage returns null for numbers with no drawable,
 * while getImageCredit gives a generic credit to almost every number, including ones with no
 * picture, such as 7. A caller that shows a picture should check getElementImage first and treat a
 * null credit as having no attribution.
 */
package app.chem

import com.elrotor.R

/**
 * Holds no members of its own; its only use is through the companion.
 */
abstract class ElementImages {
    /**
     * Callers can reach these functions as ElementImages.getImageCredit or through the companion
     * name ElementImageHelper.
     */
    companion object ElementImageHelper {
        /**
         * Checked in order: the when cases first, then 56, then 16, and any other value gets the
         * generic credit. That includes 0, negative numbers and numbers with no drawable.
         */
        fun getImageCredit(atomicNumber: Int): String? {
            when (atomicNumber) {
                11 -> return "The original uploader was SampleUploader at English Wikipedia., CC BY-SA 3.0 <https://creativecommons.org/licenses/by-sa/3.0>, via Wikimedia Commons"
                91 -> return "© European Union, The Actinide Group, Institute for Transuranium Elements (JRC-ITU)"
                // These three return null even though getElementImage has drawables for them.
                92, 93, 94 -> return null
                96 -> return "© European Union, The Actinide Group, Institute for Transuranium Elements (JRC-ITU)."
                101 -> return "Artistic impression. Created with use of diffusion networks."
                104 -> return "© CERN"
            }
            // 56 is handled outside the when but gives the same null result, so it has no credit
            // although element_56 exists.
            if (atomicNumber == 56) {
                return null
            }
            // Example: 26 matches no case, is not 56, and is not 16, so it gets the generic
            // credit; 16 falls through to the final null.
            if (atomicNumber != 16) {
                return "Picture by http://element-photos.example/"
            }
            return null
        }

        /**
         * Returns an R.drawable id or null. Numbers 7, 15, 89, 90, 95, 97 to 100, anything below 1
         * and anything above 104 reach the else branch.
         */
        fun getElementImage(atomicNumber: Int): Int? {
            return when (atomicNumber) {
                1 -> R.drawable.element_1
                2 -> R.drawable.element_2
                3 -> R.drawable.element_3
                4 -> R.drawable.element_4
                5 -> R.drawable.element_5
                6 -> R.drawable.element_6
                // 7 is skipped, so nitrogen returns null.
                8 -> R.drawable.element_8
                9 -> R.drawable.element_9
                10 -> R.drawable.element_10
                11 -> R.drawable.element_11
                12 -> R.drawable.element_12
                13 -> R.drawable.element_13
                14 -> R.drawable.element_14
                // 15 is skipped, so phosphorus returns null.
                16 -> R.drawable.element_16
                17 -> R.drawable.element_17
                18 -> R.drawable.element_18
                19 -> R.drawable.element_19
                20 -> R.drawable.element_20
                21 -> R.drawable.element_21
                22 -> R.drawable.element_22
                23 -> R.drawable.element_23
                24 -> R.drawable.element_24
                25 -> R.drawable.element_25
                26 -> R.drawable.element_26
                27 -> R.drawable.element_27
                28 -> R.drawable.element_28
                29 -> R.drawable.element_29
                30 -> R.drawable.element_30
                31 -> R.drawable.element_31
                32 -> R.drawable.element_32
                33 -> R.drawable.element_33
                34 -> R.drawable.element_34
                35 -> R.drawable.element_35
                36 -> R.drawable.element_36
                37 -> R.drawable.element_37
                38 -> R.drawable.element_38
                39 -> R.drawable.element_39
                40 -> R.drawable.element_40
                41 -> R.drawable.element_41
                42 -> R.drawable.element_42
                43 -> R.drawable.element_43
                44 -> R.drawable.element_44
                45 -> R.drawable.element_45
                46 -> R.drawable.element_46
                47 -> R.drawable.element_47
                48 -> R.drawable.element_48
                49 -> R.drawable.element_49
                50 -> R.drawable.element_50
                51 -> R.drawable.element_51
                52 -> R.drawable.element_52
                53 -> R.drawable.element_53
                54 -> R.drawable.element_54
                55 -> R.drawable.element_55
                56 -> R.drawable.element_56
                57 -> R.drawable.element_57
                58 -> R.drawable.element_58
                59 -> R.drawable.element_59
                60 -> R.drawable.element_60
                61 -> R.drawable.element_61
                62 -> R.drawable.element_62
                63 -> R.drawable.element_63
                64 -> R.drawable.element_64
                65 -> R.drawable.element_65
                66 -> R.drawable.element_66
                67 -> R.drawable.element_67
                68 -> R.drawable.element_68
                69 -> R.drawable.element_69
                70 -> R.drawable.element_70
                71 -> R.drawable.element_71
                72 -> R.drawable.element_72
                73 -> R.drawable.element_73
                74 -> R.drawable.element_74
                75 -> R.drawable.element_75
                76 -> R.drawable.element_76
                77 -> R.drawable.element_77
                78 -> R.drawable.element_78
                79 -> R.drawable.element_79
                80 -> R.drawable.element_80
                81 -> R.drawable.element_81
                82 -> R.drawable.element_82
                83 -> R.drawable.element_83
                84 -> R.drawable.element_84
                85 -> R.drawable.element_85
                86 -> R.drawable.element_86
                87 -> R.drawable.element_87
                88 -> R.drawable.element_88
                // 89 and 90 are skipped before this case.
                91 -> R.drawable.element_91
                92 -> R.drawable.element_92
                93 -> R.drawable.element_93
                94 -> R.drawable.element_94
                // 95 is skipped, and 97 to 100 are skipped after this case.
                96 -> R.drawable.element_96
                101 -> R.drawable.element_101
                102 -> R.drawable.element_102
                103 -> R.drawable.element_103
                104 -> R.drawable.element_104
                else -> null
            }
        }
    }
}
