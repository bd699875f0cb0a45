/*
 * Holds a fixed table of display strings for an acid strength chart in 37 languages, keyed first
 * by Language and then by a short label key. Every inner map carries the same eight keys: "h" for
 * the chart heading, "s" for the strength column heading, "f" for the formula heading, and "vs",
 * "st", "m", "w" and "vw" for five strength levels, ordered from very strong to very weak. The
 * whole table is built once, when the class is initialized. Callers read it either through the
 * public field or through getLocalizedLabels, which hands back that same map object. No fallback
 * is applied here, so choosing a language and handling an absent key are left to the caller.
 */
package app.jaltatix;

import app.chem.Language;

import java.util.Map;

import tuples.KeyValuePair;

import collections.MapBuilder;

/**
 * Declared abstract and given only static members, so `new JaltaTixLabels()` does not compile and
 * no instance is ever needed to reach the table. Being abstract does not stop subclassing. The
 * class only carries data and has no behaviour of its own beyond the getter.
 */
public abstract class JaltaTixLabels {

  /**
   * Built by nested builder calls: the outer call pairs each Language with an inner map, and each
   * inner KeyValuePair pairs a label key with its text. For example,
   * localizedLabels.get(Language.DE).get("vw") gives "Sehr schwach", and
   * localizedLabels.get(Language.EN).get("m") gives "Medium". A new language needs all eight keys,
   * because under the usual Map contract a key absent from its inner map reads back as null. A new
   * label key must likewise be added to all 37 inner maps. ES and ES_MX hold identical text, and
   * so do PT and PT_BR, but each is a separate entry, so editing one leaves the other unchanged.
   */
  public static final Map<Language, Map<String, String>> localizedLabels = MapBuilder.of(
          KeyValuePair.of(Language.RU, MapBuilder.of(
                  KeyValuePair.of("h", "Ряд силы кислот"),
                  KeyValuePair.of("s", "Сила кислоты"),
                  KeyValuePair.of("f", "Формула"),
                  KeyValuePair.of("vs", "Очень сильные"),
                  KeyValuePair.of("st", "Сильные"),
                  KeyValuePair.of("m", "Средние"),
                  KeyValuePair.of("w", "Слабые"),
                  KeyValuePair.of("vw", "Очень слабые")
          )),
          KeyValuePair.of(Language.EN, MapBuilder.of(
                  KeyValuePair.of("h", "Acid strength chart"),
                  KeyValuePair.of("s", "Acid strength"),
                  KeyValuePair.of("f", "Formula"),
                  KeyValuePair.of("vs", "Very strong"),
                  KeyValuePair.of("st", "Strong"),
                  KeyValuePair.of("m", "Medium"),
                  KeyValuePair.of("w", "Weak"),
                  KeyValuePair.of("vw", "Very weak")
          )),
          KeyValuePair.of(Language.FR, MapBuilder.of(
                  KeyValuePair.of("h", "Tableau de résistance à l'acide"),
                  KeyValuePair.of("s", "Force acide"),
                  KeyValuePair.of("f", "Formule"),
                  KeyValuePair.of("vs", "Très fort"),
                  KeyValuePair.of("st", "Fort"),
                  KeyValuePair.of("m", "Moyen"),
                  KeyValuePair.of("w", "Faible"),
                  KeyValuePair.of("vw", "Très faible")
          )),
          KeyValuePair.of(Language.ES, MapBuilder.of(
                  KeyValuePair.of("h", "Gráfico de resistencia al ácido"),
                  KeyValuePair.of("s", "Fuerza ácida"),
                  KeyValuePair.of("f", "Fórmula"),
                  KeyValuePair.of("vs", "Muy fuerte"),
                  KeyValuePair.of("st", "Fuerte"),
                  KeyValuePair.of("m", "Medio"),
                  KeyValuePair.of("w", "Débil"),
                  KeyValuePair.of("vw", "Muy débil")
          )),
          KeyValuePair.of(Language.ES_MX, MapBuilder.of(
                  KeyValuePair.of("h", "Gráfico de resistencia al ácido"),
                  KeyValuePair.of("s", "Fuerza ácida"),
                  KeyValuePair.of("f", "Fórmula"),
                  KeyValuePair.of("vs", "Muy fuerte"),
                  KeyValuePair.of("st", "Fuerte"),
                  KeyValuePair.of("m", "Medio"),
                  KeyValuePair.of("w", "Débil"),
                  KeyValuePair.of("vw", "Muy débil")
          )),
          KeyValuePair.of(Language.DE, MapBuilder.of(
                  KeyValuePair.of("h", "Säurestärkendiagramm"),
                  KeyValuePair.of("s", "Säurestärke"),
                  KeyValuePair.of("f", "Formel"),
                  KeyValuePair.of("vs", "Sehr stark"),
                  KeyValuePair.of("st", "Stark"),
                  KeyValuePair.of("m", "Mittel"),
                  KeyValuePair.of("w", "Schwach"),
                  KeyValuePair.of("vw", "Sehr schwach")
          )),
          KeyValuePair.of(Language.ZH_HANS, MapBuilder.of(
                  KeyValuePair.of("h", "酸强度图"),
                  KeyValuePair.of("s", "酸强度"),
                  KeyValuePair.of("f", "化学式"),
                  KeyValuePair.of("vs", "极强"),
                  KeyValuePair.of("st", "强"),
                  KeyValuePair.of("m", "中等"),
                  KeyValuePair.of("w", "虚弱的"),
                  KeyValuePair.of("vw", "极弱")
          )),
          KeyValuePair.of(Language.ZH_HANT, MapBuilder.of(
                  KeyValuePair.of("h", "酸強度圖"),
                  KeyValuePair.of("s", "酸強度"),
                  KeyValuePair.of("f", "公式"),
                  KeyValuePair.of("vs", "非常強壯"),
                  KeyValuePair.of("st", "強的"),
                  KeyValuePair.of("m", "中等的"),
                  KeyValuePair.of("w", "虛弱的"),
                  KeyValuePair.of("vw", "非常弱")
          )),
          KeyValuePair.of(Language.NB, MapBuilder.of(
                  KeyValuePair.of("h", "Syrestyrke"),
                  KeyValuePair.of("s", "Syrestyrke"),
                  KeyValuePair.of("f", "Formel"),
                  KeyValuePair.of("vs", "Veldig sterk"),
                  KeyValuePair.of("st", "Sterk"),
                  KeyValuePair.of("m", "Medium"),
                  KeyValuePair.of("w", "Svak"),
                  KeyValuePair.of("vw", "Meget svak")
          )),
          KeyValuePair.of(Language.NL, MapBuilder.of(
                  KeyValuePair.of("h", "Zure sterktekaart"),
                  KeyValuePair.of("s", "Zure sterkte"),
                  KeyValuePair.of("f", "Formule"),
                  KeyValuePair.of("vs", "Heel sterk"),
                  KeyValuePair.of("st", "Sterk"),
                  KeyValuePair.of("m", "Medium"),
                  KeyValuePair.of("w", "Zwak"),
                  KeyValuePair.of("vw", "Erg zwak")
          )),
          KeyValuePair.of(Language.PT, MapBuilder.of(
                  KeyValuePair.of("h", "Gráfico de força ácido"),
                  KeyValuePair.of("s", "Força ácida"),
                  KeyValuePair.of("f", "Fórmula"),
                  KeyValuePair.of("vs", "Muito forte"),
                  KeyValuePair.of("st", "Forte"),
                  KeyValuePair.of("m", "Médio"),
                  KeyValuePair.of("w", "Fraco"),
                  KeyValuePair.of("vw", "Muito fraco")
          )),
          KeyValuePair.of(Language.PT_BR, MapBuilder.of(
                  KeyValuePair.of("h", "Gráfico de força ácido"),
                  KeyValuePair.of("s", "Força ácida"),
                  KeyValuePair.of("f", "Fórmula"),
                  KeyValuePair.of("vs", "Muito forte"),
                  KeyValuePair.of("st", "Forte"),
                  KeyValuePair.of("m", "Médio"),
                  KeyValuePair.of("w", "Fraco"),
                  KeyValuePair.of("vw", "Muito fraco")
          )),
          KeyValuePair.of(Language.IT, MapBuilder.of(
                  KeyValuePair.of("h", "Grafico della resistenza acida"),
                  KeyValuePair.of("s", "Forza acida"),
                  KeyValuePair.of("f", "Formula"),
                  KeyValuePair.of("vs", "Molto forte"),
                  KeyValuePair.of("st", "Forte"),
                  KeyValuePair.of("m", "medio"),
                  KeyValuePair.of("w", "Debole"),
                  KeyValuePair.of("vw", "Molto debole")
          )),
          KeyValuePair.of(Language.JA, MapBuilder.of(
                  KeyValuePair.of("h", "酸強度チャート"),
                  KeyValuePair.of("s", "酸強度"),
                  KeyValuePair.of("f", "式"),
                  KeyValuePair.of("vs", "とても強い"),
                  KeyValuePair.of("st", "強い"),
                  KeyValuePair.of("m", "中くらい"),
                  KeyValuePair.of("w", "弱い"),
                  KeyValuePair.of("vw", "非常に弱い")
          )),
          KeyValuePair.of(Language.KO, MapBuilder.of(
                  KeyValuePair.of("h", "산성 강도 차트"),
                  KeyValuePair.of("s", "산성 강도"),
                  KeyValuePair.of("f", "공식"),
                  KeyValuePair.of("vs", "매우 강한"),
                  KeyValuePair.of("st", "강한"),
                  KeyValuePair.of("m", "중간"),
                  KeyValuePair.of("w", "약한"),
                  KeyValuePair.of("vw", "매우 약한")
          )),
          KeyValuePair.of(Language.VI, MapBuilder.of(
                  KeyValuePair.of("h", "Biểu đồ cường độ axit"),
                  KeyValuePair.of("s", "Độ bền axit"),
                  KeyValuePair.of("f", "Công thức"),
                  KeyValuePair.of("vs", "Rất mạnh"),
                  KeyValuePair.of("st", "Mạnh"),
                  KeyValuePair.of("m", "Trung bình"),
                  KeyValuePair.of("w", "Yếu đuối"),
                  KeyValuePair.of("vw", "Rất yếu")
          )),
          KeyValuePair.of(Language.SV, MapBuilder.of(
                  KeyValuePair.of("h", "Syrans styrka"),
                  KeyValuePair.of("s", "Syrstyrka"),
                  KeyValuePair.of("f", "Formel"),
                  KeyValuePair.of("vs", "Väldigt stark"),
                  KeyValuePair.of("st", "Stark"),
                  KeyValuePair.of("m", "Medium"),
                  KeyValuePair.of("w", "Svag"),
                  KeyValuePair.of("vw", "Väldigt svag")
          )),
          KeyValuePair.of(Language.DA, MapBuilder.of(
                  KeyValuePair.of("h", "Syrestyrke -diagram"),
                  KeyValuePair.of("s", "Syrestyrke"),
                  KeyValuePair.of("f", "Formel"),
                  KeyValuePair.of("vs", "Meget stærk"),
                  KeyValuePair.of("st", "Stærk"),
                  KeyValuePair.of("m", "Medium"),
                  KeyValuePair.of("w", "Svag"),
                  KeyValuePair.of("vw", "Meget svag")
          )),
          KeyValuePair.of(Language.FI, MapBuilder.of(
                  KeyValuePair.of("h", "Happamahtokaavio"),
                  KeyValuePair.of("s", "Hapanlujuus"),
                  KeyValuePair.of("f", "Kaava"),
                  KeyValuePair.of("vs", "Erittäin vahva"),
                  KeyValuePair.of("st", "Vahva"),
                  KeyValuePair.of("m", "Keskipitkä"),
                  KeyValuePair.of("w", "Heikko"),
                  KeyValuePair.of("vw", "Erittäin heikko")
          )),
          KeyValuePair.of(Language.TR, MapBuilder.of(
                  KeyValuePair.of("h", "Asit Gücü Grafiği"),
                  KeyValuePair.of("s", "Asit mukavemeti"),
                  KeyValuePair.of("f", "Formül"),
                  KeyValuePair.of("vs", "Çok güçlü"),
                  KeyValuePair.of("st", "Güçlü"),
                  KeyValuePair.of("m", "Orta"),
                  KeyValuePair.of("w", "Zayıf"),
                  KeyValuePair.of("vw", "Çok zayıf")
          )),
          KeyValuePair.of(Language.EL, MapBuilder.of(
                  KeyValuePair.of("h", "Διάγραμμα αντοχής οξέος"),
                  KeyValuePair.of("s", "Οξύτητας"),
                  KeyValuePair.of("f", "Τύπος"),
                  KeyValuePair.of("vs", "Πολύ δυνατός"),
                  KeyValuePair.of("st", "Ισχυρός"),
                  KeyValuePair.of("m", "Μεσαίο"),
                  KeyValuePair.of("w", "Αδύναμος"),
                  KeyValuePair.of("vw", "Πολύ αδύναμο")
          )),
          KeyValuePair.of(Language.ID, MapBuilder.of(
                  KeyValuePair.of("h", "Bagan Kekuatan Asam"),
                  KeyValuePair.of("s", "Kekuatan asam"),
                  KeyValuePair.of("f", "Rumus"),
                  KeyValuePair.of("vs", "Sangat kuat"),
                  KeyValuePair.of("st", "Kuat"),
                  KeyValuePair.of("m", "Sedang"),
                  KeyValuePair.of("w", "Lemah"),
                  KeyValuePair.of("vw", "Sangat lemah")
          )),
          KeyValuePair.of(Language.MS, MapBuilder.of(
                  KeyValuePair.of("h", "Carta Kekuatan Asid"),
                  KeyValuePair.of("s", "Kekuatan asid"),
                  KeyValuePair.of("f", "Formula"),
                  KeyValuePair.of("vs", "Sangat kuat"),
                  KeyValuePair.of("st", "Kuat"),
                  KeyValuePair.of("m", "Medium"),
                  KeyValuePair.of("w", "Lemah"),
                  KeyValuePair.of("vw", "Sangat lemah")
          )),
          KeyValuePair.of(Language.TH, MapBuilder.of(
                  KeyValuePair.of("h", "แผนภูมิความแข็งแรงของกรด"),
                  KeyValuePair.of("s", "ความแข็งแรงของกรด"),
                  KeyValuePair.of("f", "สูตร"),
                  KeyValuePair.of("vs", "แข็งแรงมาก"),
                  KeyValuePair.of("st", "แข็งแกร่ง"),
                  KeyValuePair.of("m", "ปานกลาง"),
                  KeyValuePair.of("w", "อ่อนแอ"),
                  KeyValuePair.of("vw", "อ่อนแอมาก")
          )),
          KeyValuePair.of(Language.HU, MapBuilder.of(
                  KeyValuePair.of("h", "Saverősség -térkép"),
                  KeyValuePair.of("s", "Saverősség"),
                  KeyValuePair.of("f", "Képlet"),
                  KeyValuePair.of("vs", "Nagyon erős"),
                  KeyValuePair.of("st", "Erős"),
                  KeyValuePair.of("m", "Közepes"),
                  KeyValuePair.of("w", "Gyenge"),
                  KeyValuePair.of("vw", "Nagyon gyenge")
          )),
          KeyValuePair.of(Language.PL, MapBuilder.of(
                  KeyValuePair.of("h", "Wykres siły kwasu"),
                  KeyValuePair.of("s", "Siła kwasu"),
                  KeyValuePair.of("f", "Formuła"),
                  KeyValuePair.of("vs", "Bardzo silny"),
                  KeyValuePair.of("st", "Mocny"),
                  KeyValuePair.of("m", "Średni"),
                  KeyValuePair.of("w", "Słaby"),
                  KeyValuePair.of("vw", "Bardzo słaby")
          )),
          KeyValuePair.of(Language.CS, MapBuilder.of(
                  KeyValuePair.of("h", "Graf síly kyseliny"),
                  KeyValuePair.of("s", "Síla kyseliny"),
                  KeyValuePair.of("f", "Vzorec"),
                  KeyValuePair.of("vs", "Velmi silný"),
                  KeyValuePair.of("st", "Silný"),
                  KeyValuePair.of("m", "Střední"),
                  KeyValuePair.of("w", "Slabý"),
                  KeyValuePair.of("vw", "Velmi slabá")
          )),
          KeyValuePair.of(Language.SK, MapBuilder.of(
                  KeyValuePair.of("h", "Rebríčka"),
                  KeyValuePair.of("s", "Kyslá sila"),
                  KeyValuePair.of("f", "Vzorec"),
                  KeyValuePair.of("vs", "Veľmi silný"),
                  KeyValuePair.of("st", "Silný"),
                  KeyValuePair.of("m", "Médium"),
                  KeyValuePair.of("w", "Slabý"),
                  KeyValuePair.of("vw", "Veľmi slabá")
          )),
          KeyValuePair.of(Language.UK, MapBuilder.of(
                  KeyValuePair.of("h", "Графік сили кислоти"),
                  KeyValuePair.of("s", "Кислотна сила"),
                  KeyValuePair.of("f", "Формула"),
                  KeyValuePair.of("vs", "Дуже сильний"),
                  KeyValuePair.of("st", "Сильний"),
                  KeyValuePair.of("m", "Середній"),
                  KeyValuePair.of("w", "Слабкий"),
                  KeyValuePair.of("vw", "Дуже слабкий")
          )),
          KeyValuePair.of(Language.HR, MapBuilder.of(
                  KeyValuePair.of("h", "Karata čvrstoće kiseline"),
                  KeyValuePair.of("s", "Kisela snaga"),
                  KeyValuePair.of("f", "Formula"),
                  KeyValuePair.of("vs", "Vrlo jak"),
                  KeyValuePair.of("st", "Jak"),
                  KeyValuePair.of("m", "Srednji"),
                  KeyValuePair.of("w", "Slab"),
                  KeyValuePair.of("vw", "Vrlo slaba")
          )),
          KeyValuePair.of(Language.CA, MapBuilder.of(
                  KeyValuePair.of("h", "Gràfic de força àcid"),
                  KeyValuePair.of("s", "Força àcida"),
                  KeyValuePair.of("f", "Fòrmula"),
                  KeyValuePair.of("vs", "Molt fort"),
                  KeyValuePair.of("st", "Fort"),
                  KeyValuePair.of("m", "Mitjà"),
                  KeyValuePair.of("w", "Feble"),
                  KeyValuePair.of("vw", "Molt feble")
          )),
          KeyValuePair.of(Language.RO, MapBuilder.of(
                  KeyValuePair.of("h", "Diagrama de rezistență a acidului"),
                  KeyValuePair.of("s", "Puterea acidă"),
                  KeyValuePair.of("f", "Formulă"),
                  KeyValuePair.of("vs", "Foarte puternic"),
                  KeyValuePair.of("st", "Puternic"),
                  KeyValuePair.of("m", "Mediu"),
                  KeyValuePair.of("w", "Slab"),
                  KeyValuePair.of("vw", "Foarte slab")
          )),
          KeyValuePair.of(Language.HE, MapBuilder.of(
                  KeyValuePair.of("h", "תרשים חוזק חומצה"),
                  KeyValuePair.of("s", "חוזק חומצה"),
                  KeyValuePair.of("f", "\u05e0\u05d5\u05bc\u05e1\u05d7\u05b8\u05d4"),
                  KeyValuePair.of("vs", "חזק מאוד"),
                  KeyValuePair.of("st", "\u05d7\u05b8\u05d6\u05b8\u05e7"),
                  KeyValuePair.of("m", "בינוני"),
                  KeyValuePair.of("w", "חלש"),
                  KeyValuePair.of("vw", "חלש מאוד")
          )),
          KeyValuePair.of(Language.AF, MapBuilder.of(
                  KeyValuePair.of("h", "Suursterkte -kaart"),
                  KeyValuePair.of("s", "Suursterkte"),
                  KeyValuePair.of("f", "Formule"),
                  KeyValuePair.of("vs", "Baie sterk"),
                  KeyValuePair.of("st", "Sterk"),
                  KeyValuePair.of("m", "Medium"),
                  KeyValuePair.of("w", "Swak"),
                  KeyValuePair.of("vw", "Baie swak")
          )),
          KeyValuePair.of(Language.HI, MapBuilder.of(
                  KeyValuePair.of("h", "अम्ल शक्ति चार्ट"),
                  KeyValuePair.of("s", "अम्ल की शक्ति"),
                  KeyValuePair.of("f", "FORMULA"),
                  KeyValuePair.of("vs", "बहुत मजबूत"),
                  KeyValuePair.of("st", "\u092e\u091c\u093c\u092c\u0942\u0924"),
                  KeyValuePair.of("m", "मध्यम"),
                  KeyValuePair.of("w", "\u0915\u092e\u091c\u093c\u094b\u0930"),
                  KeyValuePair.of("vw", "बहुत कमजोर")
          )),
          KeyValuePair.of(Language.KK, MapBuilder.of(
                  KeyValuePair.of("h", "Қышқылдың беріктігі кестесі"),
                  KeyValuePair.of("s", "Қышқыл беріктігі"),
                  KeyValuePair.of("f", "Формула"),
                  KeyValuePair.of("vs", "Өте күшті"),
                  KeyValuePair.of("st", "Күшті"),
                  KeyValuePair.of("m", "Амал"),
                  KeyValuePair.of("w", "Нашар"),
                  KeyValuePair.of("vw", "Өте әлсіз")
          )),
          KeyValuePair.of(Language.AR, MapBuilder.of(
                  KeyValuePair.of("h", "مخطط قوة الحمض"),
                  KeyValuePair.of("s", "قوة الحمض"),
                  KeyValuePair.of("f", "معادلة"),
                  KeyValuePair.of("vs", "قوي جدا"),
                  KeyValuePair.of("st", "قوي"),
                  KeyValuePair.of("m", "واسطة"),
                  KeyValuePair.of("w", "ضعيف"),
                  KeyValuePair.of("vw", "ضعيف جدا")
          ))
  );

  /**
   * A static method cannot be overridden, and final here also stops a subclass from declaring a
   * static method with this signature that would hide it. The result is exactly the object stored
   * in localizedLabels. Reading through this method or through the field therefore gives the same
   * map, and any change the map allows through one path is visible through the other.
   */
  public static final Map<Language, Map<String, String>> getLocalizedLabels() {
    // Returns the field itself with no copy, no wrapping and no null check. The field is assigned
    // once during class initialization, so this is non-null whenever the method can be reached. A
    // caller that wants a private, editable set of labels has to copy the result itself.
    return localizedLabels;
  }

}
