/*
 * Keeps the two texts of the standard reduction potentials table in one static map, built when the
 * class is loaded and keyed first by Language and then by "h" or "r". getLocalizations returns
 * that same map, so the field and the getter always agree. There is one entry for each of the 37
 * Language constants, and every entry holds both keys. So the language that Language.fromLocale
 * picks, for example NB for a device set to "nn", or HE for the old code "iw", has a title and a
 * header here. The class is abstract and has only static members, so it is used through the class
 * itself.
 */
package app.jaltatix;

import app.chem.Language;

import java.util.Map;

import tuples.KeyValuePair;

import collections.MapBuilder;

/**
 * The standard reduction potentials table's texts, keyed by Language, then by "h" (the table's
 * title) and "r" (the half-reaction column's header), like its sibling term tables.
 */
public abstract class StandardReductionLocalizations {
    /**
     * Some rows repeat others on purpose. ES_MX repeats ES, PT_BR repeats PT, and SV and DA share
     * the same texts. ZH_HANS and ZH_HANT differ only in script, so a zh-TW locale, which
     * fromLocale turns into ZH_HANT, gets 標準還原電位 as its title. The map itself does not fall back
     * to EN. A constant added to Language needs its own row with both "h" and "r" here; without
     * one, Map.get returns null for that language, and a row missing a key returns null for that
     * key.
     */
    public static final Map<Language, Map<String, String>> localizations = MapBuilder.of(
            KeyValuePair.of(Language.RU, MapBuilder.of(KeyValuePair.of("h", "Стандартные восстановительные потенциалы"), KeyValuePair.of("r", "Полуреакция"))),
            KeyValuePair.of(Language.EN, MapBuilder.of(KeyValuePair.of("h", "Standard reduction potentials"), KeyValuePair.of("r", "Half-reaction"))),
            KeyValuePair.of(Language.FR, MapBuilder.of(KeyValuePair.of("h", "Potentiels standard de réduction"), KeyValuePair.of("r", "Demi-réaction"))),
            KeyValuePair.of(Language.ES, MapBuilder.of(KeyValuePair.of("h", "Potenciales estándar de reducción"), KeyValuePair.of("r", "Semirreacción"))),
            KeyValuePair.of(Language.ES_MX, MapBuilder.of(KeyValuePair.of("h", "Potenciales estándar de reducción"), KeyValuePair.of("r", "Semirreacción"))),
            KeyValuePair.of(Language.DE, MapBuilder.of(KeyValuePair.of("h", "Standard-Reduktionspotentiale"), KeyValuePair.of("r", "Halbreaktion"))),
            KeyValuePair.of(Language.ZH_HANS, MapBuilder.of(KeyValuePair.of("h", "标准还原电位"), KeyValuePair.of("r", "半反应"))),
            KeyValuePair.of(Language.ZH_HANT, MapBuilder.of(KeyValuePair.of("h", "標準還原電位"), KeyValuePair.of("r", "半反應"))),
            KeyValuePair.of(Language.NB, MapBuilder.of(KeyValuePair.of("h", "Standard reduksjonspotensialer"), KeyValuePair.of("r", "Halvreaksjon"))),
            KeyValuePair.of(Language.NL, MapBuilder.of(KeyValuePair.of("h", "Standaard reductiepotentialen"), KeyValuePair.of("r", "Halfreactie"))),
            KeyValuePair.of(Language.PT, MapBuilder.of(KeyValuePair.of("h", "Potenciais padrão de redução"), KeyValuePair.of("r", "Semirreação"))),
            KeyValuePair.of(Language.PT_BR, MapBuilder.of(KeyValuePair.of("h", "Potenciais padrão de redução"), KeyValuePair.of("r", "Semirreação"))),
            KeyValuePair.of(Language.IT, MapBuilder.of(KeyValuePair.of("h", "Potenziali standard di riduzione"), KeyValuePair.of("r", "Semireazione"))),
            KeyValuePair.of(Language.JA, MapBuilder.of(KeyValuePair.of("h", "標準還元電位"), KeyValuePair.of("r", "半反応"))),
            KeyValuePair.of(Language.KO, MapBuilder.of(KeyValuePair.of("h", "표준 환원 전위"), KeyValuePair.of("r", "반쪽 반응"))),
            KeyValuePair.of(Language.VI, MapBuilder.of(KeyValuePair.of("h", "Thế khử chuẩn"), KeyValuePair.of("r", "Bán phản ứng"))),
            KeyValuePair.of(Language.SV, MapBuilder.of(KeyValuePair.of("h", "Standardreduktionspotentialer"), KeyValuePair.of("r", "Halvreaktion"))),
            KeyValuePair.of(Language.DA, MapBuilder.of(KeyValuePair.of("h", "Standardreduktionspotentialer"), KeyValuePair.of("r", "Halvreaktion"))),
            KeyValuePair.of(Language.FI, MapBuilder.of(KeyValuePair.of("h", "Normaalipelkistyspotentiaalit"), KeyValuePair.of("r", "Puolireaktio"))),
            KeyValuePair.of(Language.TR, MapBuilder.of(KeyValuePair.of("h", "Standart indirgenme potansiyelleri"), KeyValuePair.of("r", "Yarı tepkime"))),
            KeyValuePair.of(Language.EL, MapBuilder.of(KeyValuePair.of("h", "Πρότυπα δυναμικά αναγωγής"), KeyValuePair.of("r", "Ημιαντίδραση"))),
            KeyValuePair.of(Language.ID, MapBuilder.of(KeyValuePair.of("h", "Potensial reduksi standar"), KeyValuePair.of("r", "Setengah reaksi"))),
            KeyValuePair.of(Language.MS, MapBuilder.of(KeyValuePair.of("h", "Keupayaan penurunan piawai"), KeyValuePair.of("r", "Separuh tindak balas"))),
            KeyValuePair.of(Language.TH, MapBuilder.of(KeyValuePair.of("h", "ศักย์รีดักชันมาตรฐาน"), KeyValuePair.of("r", "ครึ่งปฏิกิริยา"))),
            KeyValuePair.of(Language.HU, MapBuilder.of(KeyValuePair.of("h", "Standard redukciós potenciálok"), KeyValuePair.of("r", "Félreakció"))),
            KeyValuePair.of(Language.PL, MapBuilder.of(KeyValuePair.of("h", "Standardowe potencjały redukcji"), KeyValuePair.of("r", "Półreakcja"))),
            KeyValuePair.of(Language.CS, MapBuilder.of(KeyValuePair.of("h", "Standardní redukční potenciály"), KeyValuePair.of("r", "Poloreakce"))),
            KeyValuePair.of(Language.SK, MapBuilder.of(KeyValuePair.of("h", "Štandardné redukčné potenciály"), KeyValuePair.of("r", "Polreakcia"))),
            KeyValuePair.of(Language.UK, MapBuilder.of(KeyValuePair.of("h", "Стандартні відновні потенціали"), KeyValuePair.of("r", "Напівреакція"))),
            KeyValuePair.of(Language.HR, MapBuilder.of(KeyValuePair.of("h", "Standardni redukcijski potencijali"), KeyValuePair.of("r", "Polureakcija"))),
            KeyValuePair.of(Language.CA, MapBuilder.of(KeyValuePair.of("h", "Potencials estàndard de reducció"), KeyValuePair.of("r", "Semireacció"))),
            KeyValuePair.of(Language.RO, MapBuilder.of(KeyValuePair.of("h", "Potențiale standard de reducere"), KeyValuePair.of("r", "Semireacție"))),
            KeyValuePair.of(Language.HE, MapBuilder.of(KeyValuePair.of("h", "פוטנציאלי חיזור תקניים"), KeyValuePair.of("r", "חצי תגובה"))),
            KeyValuePair.of(Language.AF, MapBuilder.of(KeyValuePair.of("h", "Standaard reduksiepotensiale"), KeyValuePair.of("r", "Halfreaksie"))),
            KeyValuePair.of(Language.HI, MapBuilder.of(KeyValuePair.of("h", "मानक अपचयन विभव"), KeyValuePair.of("r", "अर्ध अभिक्रिया"))),
            KeyValuePair.of(Language.KK, MapBuilder.of(KeyValuePair.of("h", "Стандартты тотықсыздану потенциалдары"), KeyValuePair.of("r", "Жартылай реакция"))),
            KeyValuePair.of(Language.AR, MapBuilder.of(KeyValuePair.of("h", "جهود الاختزال القياسية"), KeyValuePair.of("r", "نصف التفاعل"))));

    /**
     * Returns the field itself, not a copy, so every caller sees the same map object as code that
     * reads the field directly. For example, getLocalizations().get(Language.PT_BR).get("r")
     * follows the PT_BR row and gives "Semirreação", the same text that PT gives.
     */
    public static final Map<Language, Map<String, String>> getLocalizations() {
        return localizations;
    }
}
