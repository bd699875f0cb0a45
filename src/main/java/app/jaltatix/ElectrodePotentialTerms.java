/*
 * Holds the electrode-potential labels for every supported language as one nested lookup table:
 * the outer map goes from a Language to an inner map, and each inner map goes from one of seven
 * short keys ("h", "o", "r", "go", "bo", "gr", "br") to display text. The table is built once in a
 * static initializer when the class is first initialized, and after that it is only read, through
 * the public field or through getLocalizedTerms(), which return the same object. Callers look up
 * the language first and then the key, so both lookups must succeed to get a label.
 */
package app.jaltatix;

import app.chem.Language;

import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

/**
 * Declared abstract and given only static members, so it is never instantiated and works as a
 * holder for the shared table. The JVM runs its static initializer once, under its
 * class-initialization lock, before the field is first read. Every reader on every thread
 * therefore sees the same fully built map, with no further synchronization needed.
 */
public abstract class ElectrodePotentialTerms {
    /**
     * Outer key is the Language and the value is that language's label map. There are 37 language
     * entries, and each inner map carries the same seven keys. For example,
     * localizedTerms.get(Language.EN).get("o") gives "Oxidant". A Language with no entry here
     * makes the outer get return null, so a caller chaining the two gets must cover that case. The
     * field is final, so the reference cannot be reassigned, but that alone does not stop the
     * map's contents from changing.
     */
    public static final Map<Language, Map<String, String>> localizedTerms;

    static {
        // Kotlin's mapOf keeps entries in the order they are listed, so iterating the outer map
        // starts with RU and EN and ends with AR. Iterating an inner map visits the keys in the
        // order h, o, r, go, bo, gr, br. If a pair repeats a key, mapOf keeps the last value for
        // it, so adding a language or key twice quietly overrides the earlier entry instead of
        // failing. Regional variants such as ES and ES_MX, or PT and PT_BR, are built as separate
        // inner maps with equal text. Editing one of them leaves the other unchanged.
        localizedTerms = MapsKt.<Language, Map<String, String>>mapOf(
                TuplesKt.to(Language.RU,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Стандартный электродный потенциал"),
                                TuplesKt.to("o", "Окислитель"),
                                TuplesKt.to("r", "Восстановитель"),
                                TuplesKt.to("go", "Сильные окислители"),
                                TuplesKt.to("bo", "Слабые окислители"),
                                TuplesKt.to("gr", "Сильные восстановители"),
                                TuplesKt.to("br", "Слабые восстановители")
                        )
                ),

                TuplesKt.to(Language.EN,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Standard electrode potential"),
                                TuplesKt.to("o", "Oxidant"),
                                TuplesKt.to("r", "Reductant"),
                                TuplesKt.to("go", "Strong oxidizer"),
                                TuplesKt.to("bo", "Weak oxidizer"),
                                TuplesKt.to("gr", "Strong reducer"),
                                TuplesKt.to("br", "Weak reducer")
                        )
                ),

                TuplesKt.to(Language.FR,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Liste de potentiels standard"),
                                TuplesKt.to("o", "Oxydant"),
                                TuplesKt.to("r", "Réducteur"),
                                TuplesKt.to("go", "Très bon oxydant"),
                                TuplesKt.to("bo", "Mauvais oxydant"),
                                TuplesKt.to("gr", "Très bon réducteur"),
                                TuplesKt.to("br", "Mauvais réducteur")
                        )
                ),

                TuplesKt.to(Language.ES,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Potencial normal de electrodo"),
                                TuplesKt.to("o", "Oxidante"),
                                TuplesKt.to("r", "Reductora"),
                                TuplesKt.to("go", "Oxidante fuerte"),
                                TuplesKt.to("bo", "Oxidante débil"),
                                TuplesKt.to("gr", "Reductor fuerte"),
                                TuplesKt.to("br", "Reductor débil")
                        )
                ),

                TuplesKt.to(Language.ES_MX,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Potencial normal de electrodo"),
                                TuplesKt.to("o", "Oxidante"),
                                TuplesKt.to("r", "Reductora"),
                                TuplesKt.to("go", "Oxidante fuerte"),
                                TuplesKt.to("bo", "Oxidante débil"),
                                TuplesKt.to("gr", "Reductor fuerte"),
                                TuplesKt.to("br", "Reductor débil")
                        )
                ),

                TuplesKt.to(Language.DE,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Standardpotential"),
                                TuplesKt.to("o", "Oxidationsmittel"),
                                TuplesKt.to("r", "Reduktionsmittel"),
                                TuplesKt.to("go", "Starker Oxidationsmittel"),
                                TuplesKt.to("bo", "Schwacher Oxidationsmittel"),
                                TuplesKt.to("gr", "Starker Reduzierer"),
                                TuplesKt.to("br", "Schwacher Reduzierer")
                        )
                ),

                TuplesKt.to(Language.ZH_HANS,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "标准电极电势"),
                                TuplesKt.to("o", "氧化剂"),
                                TuplesKt.to("r", "还原剂"),
                                TuplesKt.to("go", "强氧化剂"),
                                TuplesKt.to("bo", "弱氧化剂"),
                                TuplesKt.to("gr", "强还原器"),
                                TuplesKt.to("br", "较弱的还原器")
                        )
                ),

                TuplesKt.to(Language.ZH_HANT,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "标准电极电势"),
                                TuplesKt.to("o", "氧化劑"),
                                TuplesKt.to("r", "還原劑"),
                                TuplesKt.to("go", "強氧化劑"),
                                TuplesKt.to("bo", "弱氧化劑"),
                                TuplesKt.to("gr", "強還原器"),
                                TuplesKt.to("br", "較弱的還原器")
                        )
                ),

                TuplesKt.to(Language.NB,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Standard reduksjonspotensial"),
                                TuplesKt.to("o", "Oksidant"),
                                TuplesKt.to("r", "Reduksjonsmiddel"),
                                TuplesKt.to("go", "Sterk oksidasjonsmiddel"),
                                TuplesKt.to("bo", "Svak oksidasjonsmiddel"),
                                TuplesKt.to("gr", "Sterk reduksjon"),
                                TuplesKt.to("br", "Svak reduksjon")
                        )
                ),

                TuplesKt.to(Language.NL,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Tabel van standaardelektrodepotentialen"),
                                TuplesKt.to("o", "Oxidatiemiddel"),
                                TuplesKt.to("r", "Reductief"),
                                TuplesKt.to("go", "Sterke oxidatiemiddel"),
                                TuplesKt.to("bo", "Zwak oxidatiemiddel"),
                                TuplesKt.to("gr", "Sterke reductor"),
                                TuplesKt.to("br", "Zwak vermindering")
                        )
                ),

                TuplesKt.to(Language.PT,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Potencial padrão de eletrodo"),
                                TuplesKt.to("o", "Oxidante"),
                                TuplesKt.to("r", "Redutor"),
                                TuplesKt.to("go", "Oxidante forte"),
                                TuplesKt.to("bo", "Oxidante fraco"),
                                TuplesKt.to("gr", "Redutor forte"),
                                TuplesKt.to("br", "Redutor fraco")
                        )
                ),

                TuplesKt.to(Language.PT_BR,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Potencial padrão de eletrodo"),
                                TuplesKt.to("o", "Oxidante"),
                                TuplesKt.to("r", "Redutor"),
                                TuplesKt.to("go", "Oxidante forte"),
                                TuplesKt.to("bo", "Oxidante fraco"),
                                TuplesKt.to("gr", "Redutor forte"),
                                TuplesKt.to("br", "Redutor fraco")
                        )
                ),

                TuplesKt.to(Language.IT,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Potenziale standard di riduzione"),
                                TuplesKt.to("o", "Ossidante"),
                                TuplesKt.to("r", "Riducente"),
                                TuplesKt.to("go", "Ossidizer forte"),
                                TuplesKt.to("bo", "Ossidante debole"),
                                TuplesKt.to("gr", "Forte riduttore"),
                                TuplesKt.to("br", "Deboli riduttori")
                        )
                ),

                TuplesKt.to(Language.JA,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "標準電極電位"),
                                TuplesKt.to("o", "酸化剤"),
                                TuplesKt.to("r", "還元剤"),
                                TuplesKt.to("go", "強い酸化剤"),
                                TuplesKt.to("bo", "弱い酸化剤"),
                                TuplesKt.to("gr", "強力な還元剤"),
                                TuplesKt.to("br", "弱い還元剤")
                        )
                ),

                TuplesKt.to(Language.KO,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "표준 전극 전위"),
                                TuplesKt.to("o", "산화제"),
                                TuplesKt.to("r", "환원제"),
                                TuplesKt.to("go", "강한 산화제"),
                                TuplesKt.to("bo", "약한 산화제"),
                                TuplesKt.to("gr", "강한 감속기"),
                                TuplesKt.to("br", "약한 감소기")
                        )
                ),

                TuplesKt.to(Language.VI,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Tiềm năng điện cực tiêu chuẩn"),
                                TuplesKt.to("o", "Chất oxy hóa"),
                                TuplesKt.to("r", "Chất khử"),
                                TuplesKt.to("go", "Oxy hóa mạnh"),
                                TuplesKt.to("bo", "Oxy hóa yếu"),
                                TuplesKt.to("gr", "Bộ giảm thiểu mạnh mẽ"),
                                TuplesKt.to("br", "Bộ giảm thiểu yếu")
                        )
                ),

                TuplesKt.to(Language.SV,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Elektrodpotential"),
                                TuplesKt.to("o", "Oxidationsmedel"),
                                TuplesKt.to("r", "Reducerande"),
                                TuplesKt.to("go", "Starkt oxidationsmedel"),
                                TuplesKt.to("bo", "Svag oxidationsmedel"),
                                TuplesKt.to("gr", "Stark reducerare"),
                                TuplesKt.to("br", "Svag reducerare")
                        )
                ),

                TuplesKt.to(Language.DA,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Standard elektrodepotentiale"),
                                TuplesKt.to("o", "Oxidant"),
                                TuplesKt.to("r", "Reduktant"),
                                TuplesKt.to("go", "Stærk oxidation"),
                                TuplesKt.to("bo", "Svag oxidation"),
                                TuplesKt.to("gr", "Stærk reduktion"),
                                TuplesKt.to("br", "Svag reduktion")
                        )
                ),

                TuplesKt.to(Language.FI,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Elektrodipotentiaali"),
                                TuplesKt.to("o", "Hapettia"),
                                TuplesKt.to("r", "Pelkistävä"),
                                TuplesKt.to("go", "Vahva hapetin"),
                                TuplesKt.to("bo", "Heikko hapettaja"),
                                TuplesKt.to("gr", "Voimakas pelin"),
                                TuplesKt.to("br", "Heikko pelin")
                        )
                ),

                TuplesKt.to(Language.TR,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Standart elektrot potansiyeli"),
                                TuplesKt.to("o", "Oksidan"),
                                TuplesKt.to("r", "İndirgeyici"),
                                TuplesKt.to("go", "Güçlü oksitleyici"),
                                TuplesKt.to("bo", "Zayıf oksitleyici"),
                                TuplesKt.to("gr", "Güçlü redüktör"),
                                TuplesKt.to("br", "Zayıf azaltıcı")
                        )
                ),

                TuplesKt.to(Language.EL,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Τυποποιημένο δυναμικό ηλεκτροδίου"),
                                TuplesKt.to("o", "Οξειδωτικό"),
                                TuplesKt.to("r", "Αναγωγικός"),
                                TuplesKt.to("go", "Ισχυρός οξειδωτής"),
                                TuplesKt.to("bo", "Αδύναμος οξειδωτής"),
                                TuplesKt.to("gr", "Μειωτής"),
                                TuplesKt.to("br", "Μειωτής")
                        )
                ),

                TuplesKt.to(Language.ID,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Potensial elektrode"),
                                TuplesKt.to("o", "Oksidan"),
                                TuplesKt.to("r", "Reduksi"),
                                TuplesKt.to("go", "Pengoksidasi yang kuat"),
                                TuplesKt.to("bo", "Pengoksidasi lemah"),
                                TuplesKt.to("gr", "Peredam yang kuat"),
                                TuplesKt.to("br", "Peredam lemah")
                        )
                ),

                TuplesKt.to(Language.MS,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Potensi elektrod standard"),
                                TuplesKt.to("o", "Oksidan"),
                                TuplesKt.to("r", "Reductant"),
                                TuplesKt.to("go", "Pengoksidaan yang kuat"),
                                TuplesKt.to("bo", "Pengoksidaan lemah"),
                                TuplesKt.to("gr", "Pengurangan kuat"),
                                TuplesKt.to("br", "Pengurangan lemah")
                        )
                ),

                TuplesKt.to(Language.TH,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "ศักยภาพอิเล็กโทรดมาตรฐาน"),
                                TuplesKt.to("o", "สารออกซิแดนท์"),
                                TuplesKt.to("r", "ที่ได้รับการเชลยศึก"),
                                TuplesKt.to("go", "ออกซิไดเซอร์ที่แข็งแกร่ง"),
                                TuplesKt.to("bo", "ออกซิไดเซอร์อ่อนแอ"),
                                TuplesKt.to("gr", "ตัวลดที่แข็งแกร่ง"),
                                TuplesKt.to("br", "ตัวลดความอ่อนแอ")
                        )
                ),

                TuplesKt.to(Language.HU,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Szabványos elektródpotenciál"),
                                TuplesKt.to("o", "Oxidálószer"),
                                TuplesKt.to("r", "Reduktív"),
                                TuplesKt.to("go", "Erős oxidálószer"),
                                TuplesKt.to("bo", "Gyenge oxidálószer"),
                                TuplesKt.to("gr", "Erős redukáló"),
                                TuplesKt.to("br", "Gyenge redukáló")
                        )
                ),

                TuplesKt.to(Language.PL,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Potencjał elektrody"),
                                TuplesKt.to("o", "Utleniacz"),
                                TuplesKt.to("r", "Reduktor"),
                                TuplesKt.to("go", "Mocny utleniacz"),
                                TuplesKt.to("bo", "Słaby utleniacz"),
                                TuplesKt.to("gr", "Silny reduktor"),
                                TuplesKt.to("br", "Słaby reduktor")
                        )
                ),

                TuplesKt.to(Language.CS,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Elektrodový potenciál"),
                                TuplesKt.to("o", "Oxidant"),
                                TuplesKt.to("r", "Redukční látka"),
                                TuplesKt.to("go", "Silný oxidační oxidační prostředek"),
                                TuplesKt.to("bo", "Slabý oxidační vůči"),
                                TuplesKt.to("gr", "Silný reduktor"),
                                TuplesKt.to("br", "Slabý reduktor")
                        )
                ),

                TuplesKt.to(Language.SK,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Štandardný potenciál elektród"),
                                TuplesKt.to("o", "Oxidata"),
                                TuplesKt.to("r", "Redukčný"),
                                TuplesKt.to("go", "Oxidátor"),
                                TuplesKt.to("bo", "Oxidátor"),
                                TuplesKt.to("gr", "Redukcia"),
                                TuplesKt.to("br", "Slabý reduktor")
                        )
                ),

                TuplesKt.to(Language.UK,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Стандартний потенціал електрода"),
                                TuplesKt.to("o", "Окислювальний"),
                                TuplesKt.to("r", "Редуктор"),
                                TuplesKt.to("go", "Сильний окислювач"),
                                TuplesKt.to("bo", "Слабкий окислювач"),
                                TuplesKt.to("gr", "Сильний редуктор"),
                                TuplesKt.to("br", "Слабкий редуктор")
                        )
                ),

                TuplesKt.to(Language.HR,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Elektrodni potencijal"),
                                TuplesKt.to("o", "Oksidans"),
                                TuplesKt.to("r", "Reduktan"),
                                TuplesKt.to("go", "Jak oksidans"),
                                TuplesKt.to("bo", "Slab oksidans"),
                                TuplesKt.to("gr", "Snažni reduktor"),
                                TuplesKt.to("br", "Slab reduktor")
                        )
                ),

                TuplesKt.to(Language.CA,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Potencial d'elèctrode"),
                                TuplesKt.to("o", "Oxidant"),
                                TuplesKt.to("r", "Reductant"),
                                TuplesKt.to("go", "Oxiditzador fort"),
                                TuplesKt.to("bo", "Oxiditzador feble"),
                                TuplesKt.to("gr", "Reductor fort"),
                                TuplesKt.to("br", "Reductor feble")
                        )
                ),

                TuplesKt.to(Language.RO,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Potențial standard de electrod"),
                                TuplesKt.to("o", "Oxidant"),
                                TuplesKt.to("r", "Reductant"),
                                TuplesKt.to("go", "Oxidant puternic"),
                                TuplesKt.to("bo", "Oxidant slab"),
                                TuplesKt.to("gr", "Reductor puternic"),
                                TuplesKt.to("br", "Reductor slab")
                        )
                ),

                TuplesKt.to(Language.HE,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "פוטנציאל אלקטרודה סטנדרטי"),
                                TuplesKt.to("o", "חמצון"),
                                TuplesKt.to("r", "מפחית"),
                                TuplesKt.to("go", "מחמצן חזק"),
                                TuplesKt.to("bo", "מחמצן חלש"),
                                TuplesKt.to("gr", "מפחית חזק"),
                                TuplesKt.to("br", "מפחית חלש")
                        )
                ),

                TuplesKt.to(Language.AF,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Standaard elektrodepotensiaal"),
                                TuplesKt.to("o", "Oksidant"),
                                TuplesKt.to("r", "Reduktant"),
                                TuplesKt.to("go", "Sterk oksideermiddel"),
                                TuplesKt.to("bo", "Swak oksideermiddel"),
                                TuplesKt.to("gr", "Sterk verkleiner"),
                                TuplesKt.to("br", "Swak verkleiner")
                        )
                ),

                TuplesKt.to(Language.HI,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "मानक इलेक्ट्रोड विभव"),
                                TuplesKt.to("o", "ऑक्सीडेंट"),
                                TuplesKt.to("r", "कम करने"),
                                TuplesKt.to("go", "मजबूत ऑक्सीडाइज़र"),
                                TuplesKt.to("bo", "कमजोर ऑक्सीडाइज़र"),
                                TuplesKt.to("gr", "मजबूत रिड्यूसर"),
                                TuplesKt.to("br", "कमज़ोर")
                        )
                ),

                TuplesKt.to(Language.KK,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "Электродтық потенциал"),
                                TuplesKt.to("o", "Көнгент"),
                                TuplesKt.to("r", "Редуктор"),
                                TuplesKt.to("go", "Күшті тотықтырғыш"),
                                TuplesKt.to("bo", "Әлсіз тотықтырғыш"),
                                TuplesKt.to("gr", "Күшті редуктор"),
                                TuplesKt.to("br", "Әлсіз редуктор")
                        )
                ),

                TuplesKt.to(Language.AR,
                        MapsKt.<String, String>mapOf(
                                TuplesKt.to("h", "كمون قياسي"),
                                TuplesKt.to("o", "المؤكسد"),
                                TuplesKt.to("r", "اختزال"),
                                TuplesKt.to("go", "مؤكسد قوي"),
                                TuplesKt.to("bo", "مؤكسد ضعيف"),
                                TuplesKt.to("gr", "مخفض قوي"),
                                TuplesKt.to("br", "مخفض ضعيف")
                        )
                )
        );
    }

    /**
     * Returns the same map object that the public field holds, so the getter and the field always
     * agree. Nothing is copied or wrapped on the way out. A change made through one reference is
     * visible through the other and through every other reader of this shared table.
     */
    public static final Map<Language, Map<String, String>> getLocalizedTerms() {
        // Because the static initializer has already finished before this method can run, the
        // value returned here is never null.
        return localizedTerms;
    }
}
