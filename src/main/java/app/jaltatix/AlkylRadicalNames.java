/*
 * Holds a fixed lookup table that turns a condensed radical formula, such as "C2H5—", into its
 * name in one of many languages. The table is keyed first by Language and then by formula string.
 * It is built once, when the class is initialized, from nested MapBuilder.of calls over
 * KeyValuePair entries, and the static getter hands back that same table. Nothing in this class
 * changes the table after it is built, and no call has to come before another. Callers read a name
 * in two steps: pick the inner map for a Language, then look up the formula in it.
 */
package app.jaltatix;

import app.chem.Language;

import java.util.Map;

import tuples.KeyValuePair;

import collections.MapBuilder;

/**
 * Declared abstract and given only static members, so it cannot be created with new and is used
 * through the class name, as in AlkylRadicalNames.getNamesByLocale(). Abstract does not stop
 * subclassing, but a subclass gains nothing, because both members are static and the getter is
 * final.
 */
public abstract class AlkylRadicalNames {

    /**
     * Outer keys are Language constants, and every inner map has the same seven formula keys, from
     * "CH3—" to "CH3CO—". Each key ends in a long dash rather than the ASCII hyphen, so "CH3-"
     * finds nothing while "CH3—" matches. For example, the DE map gives "Phenyl" for "C6H5—" and
     * the NL map gives "Fenyl". Regional constants such as ES_MX, PT_BR and ZH_HANT each carry a
     * full block of their own, since nothing here derives them from a base language. A new radical
     * needs its key added to every block, or lookups in the blocks without it find no name.
     */
    public static final Map<Language, Map<String, String>> namesByLocale = MapBuilder.of(
            KeyValuePair.of(
                    Language.RU,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Метил"),
                            KeyValuePair.of("C2H5—", "Этил"),
                            KeyValuePair.of("C3H7—", "Пропил"),
                            KeyValuePair.of("C4H9—", "Бутил"),
                            KeyValuePair.of("CH2=CH—", "Винил"),
                            KeyValuePair.of("C6H5—", "Фенил"),
                            KeyValuePair.of("CH3CO—", "Ацетил")
                    )
            ),
            KeyValuePair.of(
                    Language.EN,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Methyl"),
                            KeyValuePair.of("C2H5—", "Ethyl"),
                            KeyValuePair.of("C3H7—", "Propyl"),
                            KeyValuePair.of("C4H9—", "Butyl"),
                            KeyValuePair.of("CH2=CH—", "Vinyl"),
                            KeyValuePair.of("C6H5—", "Phenyl"),
                            KeyValuePair.of("CH3CO—", "Acetyl")
                    )
            ),
            KeyValuePair.of(
                    Language.FR,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Méthyle"),
                            KeyValuePair.of("C2H5—", "Éthyle"),
                            KeyValuePair.of("C3H7—", "Propyle"),
                            KeyValuePair.of("C4H9—", "Butyle"),
                            KeyValuePair.of("CH2=CH—", "Vinyle"),
                            KeyValuePair.of("C6H5—", "Phényle"),
                            KeyValuePair.of("CH3CO—", "Acétyl")
                    )
            ),
            KeyValuePair.of(
                    Language.ES,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metilo"),
                            KeyValuePair.of("C2H5—", "Etilo"),
                            KeyValuePair.of("C3H7—", "Propilo"),
                            KeyValuePair.of("C4H9—", "Butilo"),
                            KeyValuePair.of("CH2=CH—", "Vinilo"),
                            KeyValuePair.of("C6H5—", "Fenilo"),
                            KeyValuePair.of("CH3CO—", "Acetilo")
                    )
            ),
            KeyValuePair.of(
                    Language.ES_MX,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metilo"),
                            KeyValuePair.of("C2H5—", "Etilo"),
                            KeyValuePair.of("C3H7—", "Propilo"),
                            KeyValuePair.of("C4H9—", "Butilo"),
                            KeyValuePair.of("CH2=CH—", "Vinilo"),
                            KeyValuePair.of("C6H5—", "Fenilo"),
                            KeyValuePair.of("CH3CO—", "Acetilo")
                    )
            ),
            KeyValuePair.of(
                    Language.DE,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Methyl"),
                            KeyValuePair.of("C2H5—", "Ethyl"),
                            KeyValuePair.of("C3H7—", "Propyl"),
                            KeyValuePair.of("C4H9—", "Butyl"),
                            KeyValuePair.of("CH2=CH—", "Vinyl"),
                            KeyValuePair.of("C6H5—", "Phenyl"),
                            KeyValuePair.of("CH3CO—", "Acetyl")
                    )
            ),
            KeyValuePair.of(
                    Language.ZH_HANS,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "甲基"),
                            KeyValuePair.of("C2H5—", "乙基"),
                            KeyValuePair.of("C3H7—", "丙基"),
                            KeyValuePair.of("C4H9—", "丁基"),
                            KeyValuePair.of("CH2=CH—", "乙烯基"),
                            KeyValuePair.of("C6H5—", "苯基"),
                            KeyValuePair.of("CH3CO—", "乙酰基")
                    )
            ),
            KeyValuePair.of(
                    Language.ZH_HANT,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "甲基"),
                            KeyValuePair.of("C2H5—", "乙基"),
                            KeyValuePair.of("C3H7—", "丙基"),
                            KeyValuePair.of("C4H9—", "丁基"),
                            KeyValuePair.of("CH2=CH—", "乙烯基"),
                            KeyValuePair.of("C6H5—", "苯基"),
                            KeyValuePair.of("CH3CO—", "乙酰基")
                    )
            ),
            KeyValuePair.of(
                    Language.NB,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metyl"),
                            KeyValuePair.of("C2H5—", "Etyl"),
                            KeyValuePair.of("C3H7—", "Propyl"),
                            KeyValuePair.of("C4H9—", "Butyl"),
                            KeyValuePair.of("CH2=CH—", "Vinyl"),
                            KeyValuePair.of("C6H5—", "Fenyl"),
                            KeyValuePair.of("CH3CO—", "Acetyl")
                    )
            ),
            KeyValuePair.of(
                    Language.NL,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Methyl"),
                            KeyValuePair.of("C2H5—", "Ethyl"),
                            KeyValuePair.of("C3H7—", "Propyl"),
                            KeyValuePair.of("C4H9—", "Butyl"),
                            KeyValuePair.of("CH2=CH—", "Vinyl"),
                            KeyValuePair.of("C6H5—", "Fenyl"),
                            KeyValuePair.of("CH3CO—", "Acetyl")
                    )
            ),
            KeyValuePair.of(
                    Language.PT,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metilo"),
                            KeyValuePair.of("C2H5—", "Etilo"),
                            KeyValuePair.of("C3H7—", "Propil"),
                            KeyValuePair.of("C4H9—", "Butilo"),
                            KeyValuePair.of("CH2=CH—", "Vinil"),
                            KeyValuePair.of("C6H5—", "Fenil"),
                            KeyValuePair.of("CH3CO—", "Acetil")
                    )
            ),
            KeyValuePair.of(
                    Language.PT_BR,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metilo"),
                            KeyValuePair.of("C2H5—", "Etilo"),
                            KeyValuePair.of("C3H7—", "Propil"),
                            KeyValuePair.of("C4H9—", "Butilo"),
                            KeyValuePair.of("CH2=CH—", "Vinil"),
                            KeyValuePair.of("C6H5—", "Fenil"),
                            KeyValuePair.of("CH3CO—", "Acetil")
                    )
            ),
            KeyValuePair.of(
                    Language.IT,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metile"),
                            KeyValuePair.of("C2H5—", "Etilico"),
                            KeyValuePair.of("C3H7—", "Propil"),
                            KeyValuePair.of("C4H9—", "Butyl"),
                            KeyValuePair.of("CH2=CH—", "Vinile"),
                            KeyValuePair.of("C6H5—", "Fenil"),
                            KeyValuePair.of("CH3CO—", "Acetil")
                    )
            ),
            KeyValuePair.of(
                    Language.JA,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "メチル"),
                            KeyValuePair.of("C2H5—", "エチル"),
                            KeyValuePair.of("C3H7—", "プロピル"),
                            KeyValuePair.of("C4H9—", "ブチル"),
                            KeyValuePair.of("CH2=CH—", "ビニル"),
                            KeyValuePair.of("C6H5—", "フェニル"),
                            KeyValuePair.of("CH3CO—", "アセチル")
                    )
            ),
            KeyValuePair.of(
                    Language.KO,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "메틸"),
                            KeyValuePair.of("C2H5—", "에틸"),
                            KeyValuePair.of("C3H7—", "프로필"),
                            KeyValuePair.of("C4H9—", "부틸"),
                            KeyValuePair.of("CH2=CH—", "비닐"),
                            KeyValuePair.of("C6H5—", "페닐"),
                            KeyValuePair.of("CH3CO—", "아세틸")
                    )
            ),
            KeyValuePair.of(
                    Language.VI,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Methyl"),
                            KeyValuePair.of("C2H5—", "Ethyl"),
                            KeyValuePair.of("C3H7—", "Propyl"),
                            KeyValuePair.of("C4H9—", "Butyl"),
                            KeyValuePair.of("CH2=CH—", "Vinyl"),
                            KeyValuePair.of("C6H5—", "Phenyl"),
                            KeyValuePair.of("CH3CO—", "Acetyl")
                    )
            ),
            KeyValuePair.of(
                    Language.SV,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metyl"),
                            KeyValuePair.of("C2H5—", "Etyl"),
                            KeyValuePair.of("C3H7—", "Propyl"),
                            KeyValuePair.of("C4H9—", "Butyl"),
                            KeyValuePair.of("CH2=CH—", "Vinyl"),
                            KeyValuePair.of("C6H5—", "Fenyl"),
                            KeyValuePair.of("CH3CO—", "Acetyl")
                    )
            ),
            KeyValuePair.of(
                    Language.DA,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Methyl"),
                            KeyValuePair.of("C2H5—", "Ethyl"),
                            KeyValuePair.of("C3H7—", "Propyl"),
                            KeyValuePair.of("C4H9—", "Butyl"),
                            KeyValuePair.of("CH2=CH—", "Vinyl"),
                            KeyValuePair.of("C6H5—", "Phenyl"),
                            KeyValuePair.of("CH3CO—", "Acetyl")
                    )
            ),
            KeyValuePair.of(
                    Language.FI,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metyyli"),
                            KeyValuePair.of("C2H5—", "Etyyli"),
                            KeyValuePair.of("C3H7—", "Propyyli"),
                            KeyValuePair.of("C4H9—", "Butyyli"),
                            KeyValuePair.of("CH2=CH—", "Vinyyli"),
                            KeyValuePair.of("C6H5—", "Fenyyli"),
                            KeyValuePair.of("CH3CO—", "Asetyyli")
                    )
            ),
            KeyValuePair.of(
                    Language.TR,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metil"),
                            KeyValuePair.of("C2H5—", "Etil"),
                            KeyValuePair.of("C3H7—", "Propil"),
                            KeyValuePair.of("C4H9—", "Butil"),
                            KeyValuePair.of("CH2=CH—", "Vinil"),
                            KeyValuePair.of("C6H5—", "Fenil"),
                            KeyValuePair.of("CH3CO—", "Asetil")
                    )
            ),
            KeyValuePair.of(
                    Language.EL,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Μεθύλιο"),
                            KeyValuePair.of("C2H5—", "Αιθύλιο"),
                            KeyValuePair.of("C3H7—", "Προπύλιος"),
                            KeyValuePair.of("C4H9—", "Βουτύλιο"),
                            KeyValuePair.of("CH2=CH—", "Βινύλι"),
                            KeyValuePair.of("C6H5—", "Φαινύλιο"),
                            KeyValuePair.of("CH3CO—", "Ακετύλιο")
                    )
            ),
            KeyValuePair.of(
                    Language.ID,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metil"),
                            KeyValuePair.of("C2H5—", "Etil"),
                            KeyValuePair.of("C3H7—", "Propil"),
                            KeyValuePair.of("C4H9—", "Butil"),
                            KeyValuePair.of("CH2=CH—", "Vinyl"),
                            KeyValuePair.of("C6H5—", "Fenil"),
                            KeyValuePair.of("CH3CO—", "Asetil")
                    )
            ),
            KeyValuePair.of(
                    Language.MS,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metil"),
                            KeyValuePair.of("C2H5—", "Etil"),
                            KeyValuePair.of("C3H7—", "Propyl"),
                            KeyValuePair.of("C4H9—", "Butil"),
                            KeyValuePair.of("CH2=CH—", "Vinil"),
                            KeyValuePair.of("C6H5—", "Fenil"),
                            KeyValuePair.of("CH3CO—", "Asetil")
                    )
            ),
            KeyValuePair.of(
                    Language.TH,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "เมทิล"),
                            KeyValuePair.of("C2H5—", "เอทิล"),
                            KeyValuePair.of("C3H7—", "โพรพิล"),
                            KeyValuePair.of("C4H9—", "บิวทิล"),
                            KeyValuePair.of("CH2=CH—", "ไวนิล"),
                            KeyValuePair.of("C6H5—", "ฟีนิล"),
                            KeyValuePair.of("CH3CO—", "Acetyl")
                    )
            ),
            KeyValuePair.of(
                    Language.HU,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metil"),
                            KeyValuePair.of("C2H5—", "Etil"),
                            KeyValuePair.of("C3H7—", "Propil"),
                            KeyValuePair.of("C4H9—", "Butil"),
                            KeyValuePair.of("CH2=CH—", "Vinil"),
                            KeyValuePair.of("C6H5—", "Fenil"),
                            KeyValuePair.of("CH3CO—", "Acetil")
                    )
            ),
            KeyValuePair.of(
                    Language.PL,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metyl"),
                            KeyValuePair.of("C2H5—", "Etyl"),
                            KeyValuePair.of("C3H7—", "Propyl"),
                            KeyValuePair.of("C4H9—", "Butyl"),
                            KeyValuePair.of("CH2=CH—", "Winyl"),
                            KeyValuePair.of("C6H5—", "Fenyl"),
                            KeyValuePair.of("CH3CO—", "Acetyl")
                    )
            ),
            KeyValuePair.of(
                    Language.CS,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Methyl"),
                            KeyValuePair.of("C2H5—", "Ethyl"),
                            KeyValuePair.of("C3H7—", "Propyl"),
                            KeyValuePair.of("C4H9—", "Butyl"),
                            KeyValuePair.of("CH2=CH—", "Vinyl"),
                            KeyValuePair.of("C6H5—", "Fenyl"),
                            KeyValuePair.of("CH3CO—", "Acetyl")
                    )
            ),
            KeyValuePair.of(
                    Language.SK,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metyl"),
                            KeyValuePair.of("C2H5—", "Etyl"),
                            KeyValuePair.of("C3H7—", "Propyl"),
                            KeyValuePair.of("C4H9—", "Butyl"),
                            KeyValuePair.of("CH2=CH—", "Vinyl"),
                            KeyValuePair.of("C6H5—", "Fenyl"),
                            KeyValuePair.of("CH3CO—", "Acetyl")
                    )
            ),
            KeyValuePair.of(
                    Language.UK,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Метил"),
                            KeyValuePair.of("C2H5—", "Етил"),
                            KeyValuePair.of("C3H7—", "Пропіл"),
                            KeyValuePair.of("C4H9—", "Бутил"),
                            KeyValuePair.of("CH2=CH—", "Вініл"),
                            KeyValuePair.of("C6H5—", "Феніл"),
                            KeyValuePair.of("CH3CO—", "Ацетил")
                    )
            ),
            KeyValuePair.of(
                    Language.HR,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metil"),
                            KeyValuePair.of("C2H5—", "Etil"),
                            KeyValuePair.of("C3H7—", "Propil"),
                            KeyValuePair.of("C4H9—", "Butil"),
                            KeyValuePair.of("CH2=CH—", "Vinil"),
                            KeyValuePair.of("C6H5—", "Fenilni"),
                            KeyValuePair.of("CH3CO—", "Acetil")
                    )
            ),
            KeyValuePair.of(
                    Language.CA,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metil"),
                            KeyValuePair.of("C2H5—", "Etil"),
                            KeyValuePair.of("C3H7—", "Propil"),
                            KeyValuePair.of("C4H9—", "Butil"),
                            KeyValuePair.of("CH2=CH—", "Vinil"),
                            KeyValuePair.of("C6H5—", "Fenil"),
                            KeyValuePair.of("CH3CO—", "Acetil")
                    )
            ),
            KeyValuePair.of(
                    Language.RO,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metil"),
                            KeyValuePair.of("C2H5—", "Etil"),
                            KeyValuePair.of("C3H7—", "Propil"),
                            KeyValuePair.of("C4H9—", "Butil"),
                            KeyValuePair.of("CH2=CH—", "Vinil"),
                            KeyValuePair.of("C6H5—", "Fenil"),
                            KeyValuePair.of("CH3CO—", "Acetil")
                    )
            ),
            KeyValuePair.of(
                    Language.HE,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "מתיל"),
                            KeyValuePair.of("C2H5—", "אֶתִיל"),
                            KeyValuePair.of("C3H7—", "פרופיל"),
                            KeyValuePair.of("C4H9—", "בוטיל"),
                            KeyValuePair.of("CH2=CH—", "ויניל"),
                            KeyValuePair.of("C6H5—", "פניל"),
                            KeyValuePair.of("CH3CO—", "אצטיל")
                    )
            ),
            KeyValuePair.of(
                    Language.AF,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Metiel"),
                            KeyValuePair.of("C2H5—", "Etiel"),
                            KeyValuePair.of("C3H7—", "Propyl"),
                            KeyValuePair.of("C4H9—", "Butyl"),
                            KeyValuePair.of("CH2=CH—", "Viniel"),
                            KeyValuePair.of("C6H5—", "Feniel"),
                            KeyValuePair.of("CH3CO—", "Asetiel")
                    )
            ),
            KeyValuePair.of(
                    Language.HI,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "मिथाइल"),
                            KeyValuePair.of("C2H5—", "एथिल"),
                            KeyValuePair.of("C3H7—", "प्रोपाइल"),
                            KeyValuePair.of("C4H9—", "ब्यूटाइल"),
                            KeyValuePair.of("CH2=CH—", "विनाइल"),
                            KeyValuePair.of("C6H5—", "फिनाइल"),
                            KeyValuePair.of("CH3CO—", "एसिटल")
                    )
            ),
            KeyValuePair.of(
                    Language.KK,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "Метил"),
                            KeyValuePair.of("C2H5—", "Этил"),
                            KeyValuePair.of("C3H7—", "Пропил"),
                            KeyValuePair.of("C4H9—", "Бутил"),
                            KeyValuePair.of("CH2=CH—", "Винил"),
                            KeyValuePair.of("C6H5—", "Фенил"),
                            KeyValuePair.of("CH3CO—", "Ацетил")
                    )
            ),
            KeyValuePair.of(
                    Language.AR,
                    MapBuilder.of(
                            KeyValuePair.of("CH3—", "المثيل"),
                            KeyValuePair.of("C2H5—", "إيثيل"),
                            KeyValuePair.of("C3H7—", "بروبيل"),
                            KeyValuePair.of("C4H9—", "بوتيل"),
                            KeyValuePair.of("CH2=CH—", "فينيل"),
                            KeyValuePair.of("C6H5—", "فينيل"),
                            KeyValuePair.of("CH3CO—", "الأسيتيل")
                    )
            )
    );

    /**
     * Returns the table built in the field initializer. Class initialization runs that initializer
     * before a static method of the class executes, so a caller sees the filled table. Marking a
     * static method final stops a subclass from declaring a static method with the same signature
     * that would hide this one. Typical use: getNamesByLocale().get(Language.FR).get("CH3CO—")
     * gives "Acétyl". Under the java.util.Map contract, get returns null for a Language or formula
     * that has no entry, so callers should handle null.
     */
    public static final Map<Language, Map<String, String>> getNamesByLocale() {
        // Hands out the field's own reference, not a copy, so every caller and every direct reader
        // of namesByLocale share one map object. The final modifier on the field only fixes that
        // reference. Whether entries can be changed depends on the map MapBuilder returns, and a
        // change made through one reference would be seen through all of them.
        return namesByLocale;
    }

}
