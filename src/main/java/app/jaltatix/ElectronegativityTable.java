/*
 * Supplies the fixed caption strings for an electronegativity table in many languages, as a
 * two-level lookup. The outer map is keyed by the Language enum, and each inner map by a
 * one-letter caption key. The whole structure is built once, during class initialization, from
 * nested ofEntries calls over KeyValuePair items. It is reachable through the public static field
 * or through the static getter, which hand out the same object. Callers choose a language first
 * and then read a caption by key. Nothing here supplies a fallback when a language or key is
 * absent.
 */
package app.jaltatix;

import static collections.MapBuilder.ofEntries;
import static tuples.KeyValuePair.of;

import app.chem.Language;

import java.util.Map;

import tuples.KeyValuePair;

/**
 * Declared abstract though it has no abstract methods, so it cannot be instantiated with new, and
 * its static members are reached through the class name. Every inner map below holds the same four
 * keys h, e, r and a. A caller whose Language has an entry can therefore read any of those four
 * captions. A key outside those four, or a Language constant with no entry, makes Map.get return
 * null, which the caller has to handle. The ES and ES_MX entries, and the PT and PT_BR entries,
 * carry identical strings written out separately, so an edit to one of a pair does not reach the
 * other. The Arabic affinity caption joins two literals with +, which the compiler folds into one
 * constant string with the same text.
 */
public abstract class ElectronegativityTable {

    // Captions per language: h = heading, e = elements, r = relative electronegativity, a = electron affinity
    public static final Map<Language, Map<String, String>> localizedTitles = ofEntries(
            KeyValuePair.of( Language.RU, ofEntries(
                    of( "h", "Ряд электроотрицательности элементов" ),
                    of( "e", "Элементы" ),
                    of( "r", "Относительные величины электроотрицательности" ),
                    of( "a", "Сродство к электрону, кДж/МОЛЬ" )
            ) ),
            KeyValuePair.of( Language.EN, ofEntries(
                    of( "h", "electronegativity of elements" ),
                    of( "e", "Elements" ),
                    of( "r", "Relative values of electronegativity" ),
                    of( "a", "Electron affinity, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.FR, ofEntries(
                    of( "h", "électronégativité des éléments" ),
                    of( "e", "Éléments" ),
                    of( "r", "Les valeurs relatives de électronégativité" ),
                    of( "a", "Affinité électronique, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.ES, ofEntries(
                    of( "h", "electronegatividad de elementos" ),
                    of( "e", "Elementos" ),
                    of( "r", "Los valores relativos de electronegatividad" ),
                    of( "a", "Afinidad electrónica, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.ES_MX, ofEntries(
                    of( "h", "electronegatividad de elementos" ),
                    of( "e", "Elementos" ),
                    of( "r", "Los valores relativos de electronegatividad" ),
                    of( "a", "Afinidad electrónica, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.DE, ofEntries(
                    of( "h", "Elektronegativität von Elementen" ),
                    of( "e", "Elemente" ),
                    of( "r", "Relative Werte der Elektronegativität" ),
                    of( "a", "Elektronenaffinität, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.ZH_HANS, ofEntries(
                    of( "h", "元素电负性" ),
                    of( "e", "元素" ),
                    of( "r", "相对电负性值" ),
                    of( "a", "电子亲和力，千焦/摩尔" )
            ) ),
            KeyValuePair.of( Language.ZH_HANT, ofEntries(
                    of( "h", "元素的電負性" ),
                    of( "e", "元素" ),
                    of( "r", "相對電負性值" ),
                    of( "a", "電子親和力，千焦/摩爾" )
            ) ),
            KeyValuePair.of( Language.NB, ofEntries(
                    of( "h", "elektronegativitet av elementer" ),
                    of( "e", "Elementer" ),
                    of( "r", "Relative verdier av elektro" ),
                    of( "a", "Elektron affinitet, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.NL, ofEntries(
                    of( "h", "elektronegativiteit van elementen" ),
                    of( "e", "Elementen" ),
                    of( "r", "Relatieve waarden van electronegativiteit" ),
                    of( "a", "Elektronenaffiniteit, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.PT, ofEntries(
                    of( "h", "Eletronegatividade de elementos" ),
                    of( "e", "Elementos" ),
                    of( "r", "Valores relativos de eletronegatividade" ),
                    of( "a", "A afinidade eletrônica, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.PT_BR, ofEntries(
                    of( "h", "Eletronegatividade de elementos" ),
                    of( "e", "Elementos" ),
                    of( "r", "Valores relativos de eletronegatividade" ),
                    of( "a", "A afinidade eletrônica, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.IT, ofEntries(
                    of( "h", "Elettronegatività degli elementi" ),
                    of( "e", "Elementi" ),
                    of( "r", "I valori relativi di elettronegatività" ),
                    of( "a", "Electron affinità, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.JA, ofEntries(
                    of( "h", "要素の電気陰性度" ),
                    of( "e", "要素" ),
                    of( "r", "電気陰性度の相対値" ),
                    of( "a", "電子親和力、kJの/モル" )
            ) ),
            KeyValuePair.of( Language.KO, ofEntries(
                    of( "h", "요소의 전기 음성" ),
                    of( "e", "강요" ),
                    of( "r", "전기 음성도의 상대 값" ),
                    of( "a", "전자 친화도, kJ의 / 몰" )
            ) ),
            KeyValuePair.of( Language.VI, ofEntries(
                    of( "h", "độ âm điện của các yếu tố" ),
                    of( "e", "Các yếu tố" ),
                    of( "r", "Giá trị tương đối của điện âm" ),
                    of( "a", "Ái lực điện tử, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.SV, ofEntries(
                    of( "h", "elementens elektronegativitet" ),
                    of( "e", "Element" ),
                    of( "r", "Relativa värden för elektronegativitet" ),
                    of( "a", "Elektron affinitet, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.DA, ofEntries(
                    of( "h", "Elektronegativitet af elementer" ),
                    of( "e", "Elementer" ),
                    of( "r", "Relative værdier af elektronegativitet" ),
                    of( "a", "Electron affinitet, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.FI, ofEntries(
                    of( "h", "elementtien elektronegatiivisuus" ),
                    of( "e", "Elementit" ),
                    of( "r", "Suhteelliset arvot elektronegatiivisuus" ),
                    of( "a", "Electron affiniteetti, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.TR, ofEntries(
                    of( "h", "Elementlerin elektronegatifliği" ),
                    of( "e", "Elementler" ),
                    of( "r", "Elektronegatiflik Bağıl değerleri" ),
                    of( "a", "Elektron ilgisi, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.EL, ofEntries(
                    of( "h", "ηλεκτροαρνητικότητα στοιχείων" ),
                    of( "e", "Στοιχεία" ),
                    of( "r", "Οι σχετικές τιμές των ηλεκτροαρνητικότητας" ),
                    of( "a", "Ηλεκτρονίων συγγένειας, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.ID, ofEntries(
                    of( "h", "elektronegativitas elemen" ),
                    of( "e", "Elemen" ),
                    of( "r", "Nilai relatif elektronegativitas" ),
                    of( "a", "Afinitas elektron, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.MS, ofEntries(
                    of( "h", "Elektronegativiti unsur -unsur" ),
                    of( "e", "Unsur -unsur" ),
                    of( "r", "Nilai relatif keelektronegatifan" ),
                    of( "a", "Elektron pertalian kahwin, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.TH, ofEntries(
                    of( "h", "อิเลคโตรเนกาติเพื่ออองค์ประกอบ" ),
                    of( "e", "องค์ประกอบ" ),
                    of( "r", "ค่าญาติของอิเล็ก" ),
                    of( "a", "ความสัมพันธ์ของอิเล็กตรอน kJ / mol" )
            ) ),
            KeyValuePair.of( Language.HU, ofEntries(
                    of( "h", "elemek elektronegativitása" ),
                    of( "e", "Elemek" ),
                    of( "r", "Relatív értéke elektronegativitási" ),
                    of( "a", "Elektronaffinitás, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.PL, ofEntries(
                    of( "h", "Elektroniarzowość pierwiastków" ),
                    of( "e", "Elementy" ),
                    of( "r", "Względne wartości elektroujemności" ),
                    of( "a", "Elektronów powinowactwa kJ / mol" )
            ) ),
            KeyValuePair.of( Language.CS, ofEntries(
                    of( "h", "Elektronegativita prvků" ),
                    of( "e", "Elementy" ),
                    of( "r", "Relativní hodnoty electronegativity" ),
                    of( "a", "Electron afinita, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.SK, ofEntries(
                    of( "h", "elektronegativita prvkov" ),
                    of( "e", "Prvky" ),
                    of( "r", "Relatívnej hodnoty electronegativity" ),
                    of( "a", "Electron afinita, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.UK, ofEntries(
                    of( "h", "електронегативність елементів" ),
                    of( "e", "Елементи" ),
                    of( "r", "Відносні величини електронегативності" ),
                    of( "a", "Спорідненість до електрона, кДж / моль" )
            ) ),
            KeyValuePair.of( Language.HR, ofEntries(
                    of( "h", "Elektronegativnost elemenata" ),
                    of( "e", "Elementi" ),
                    of( "r", "Relativne vrijednosti elektronegativnosti" ),
                    of( "a", "Elektronski afinitet, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.CA, ofEntries(
                    of( "h", "electronegativitat dels elements" ),
                    of( "e", "Elements" ),
                    of( "r", "Els valors relatius d'electronegativitat" ),
                    of( "a", "Afinitat electrònica, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.RO, ofEntries(
                    of( "h", "Electronegativitatea elementelor" ),
                    of( "e", "Elemente" ),
                    of( "r", "Valorile relative ale electronegativitate" ),
                    of( "a", "Electron afinitate, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.HE, ofEntries(
                    of( "h", "אלקטרונגטיביות של אלמנטים" ),
                    of( "e", "אלמנטים" ),
                    of( "r", "כים יחסי של אלקטרושליליו" ),
                    of( "a", "זיקה אלקטרונית, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.AF, ofEntries(
                    of( "h", "elektronegatiwiteit van elemente" ),
                    of( "e", "Elemente" ),
                    of( "r", "Relatiewe waardes van elektronegatiwiteit" ),
                    of( "a", "Elektronaffiniteit, kJ / mol" )
            ) ),
            KeyValuePair.of( Language.HI, ofEntries(
                    of( "h", "तत्वों की विद्युत" ),
                    of( "e", "तत्वों" ),
                    of( "r", "वैद्युतीयऋणात्मकता के सापेक्ष मूल्यों" ),
                    of( "a", "इलेक्ट्रॉन आत्मीयता, केजे / मोल" )
            ) ),
            KeyValuePair.of( Language.KK, ofEntries(
                    of( "h", "Элементтердің электрогитациясы" ),
                    of( "e", "Элементтер" ),
                    of( "r", "Электр өткізгіштіктің салыстырмалы шамалары" ),
                    of( "a", "Электронға ұқсас, кДж/МОЛЬ" )
            ) ),
            KeyValuePair.of( Language.AR, ofEntries(
                    of( "h", "electreonegativity من العناصر" ),
                    of( "e", "عناصر" ),
                    of( "r", "القيم النسبية للالكهربائية" ),
                    of( "a", "تقارب الإلكترون ،" + " kJ / mol" )
            ) )
    );

    /**
     * Returns the field's reference itself rather than building or copying anything, so this
     * method and a direct read of localizedTitles yield the same instance. Marking a static method
     * final only stops a subclass from hiding it with a method of the same signature. It has no
     * effect on the returned map.
     */
    public static final Map<Language, Map<String, String>> getLocalizedTitles()
    {
        // No null check, defaulting or filtering happens here, so picking a Language and handling
        // a missing entry are left entirely to the caller.
        return localizedTitles;
    }
}
