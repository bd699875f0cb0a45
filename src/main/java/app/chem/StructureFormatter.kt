package app.chem

/**
 * Element names by 0-based index (hydrogen is 0) and language, and the titles of the elements'
 * Wikipedia pages. The names are English, the fallback of every language.
 */
object StructureFormatter {
    private val names = arrayOf(
        "Hydrogen", "Helium", "Lithium", "Beryllium", "Boron", "Carbon", "Nitrogen", "Oxygen", "Fluorine", "Neon",
        "Sodium", "Magnesium", "Aluminium", "Silicon", "Phosphorus", "Sulfur", "Chlorine", "Argon", "Potassium", "Calcium",
        "Scandium", "Titanium", "Vanadium", "Chromium", "Manganese", "Iron", "Cobalt", "Nickel", "Copper", "Zinc",
        "Gallium", "Germanium", "Arsenic", "Selenium", "Bromine", "Krypton", "Rubidium", "Strontium", "Yttrium", "Zirconium",
        "Niobium", "Molybdenum", "Technetium", "Ruthenium", "Rhodium", "Palladium", "Silver", "Cadmium", "Indium", "Tin",
        "Antimony", "Tellurium", "Iodine", "Xenon", "Caesium", "Barium", "Lanthanum", "Cerium", "Praseodymium", "Neodymium",
        "Promethium", "Samarium", "Europium", "Gadolinium", "Terbium", "Dysprosium", "Holmium", "Erbium", "Thulium", "Ytterbium",
        "Lutetium", "Hafnium", "Tantalum", "Tungsten", "Rhenium", "Osmium", "Iridium", "Platinum", "Gold", "Mercury",
        "Thallium", "Lead", "Bismuth", "Polonium", "Astatine", "Radon", "Francium", "Radium", "Actinium", "Thorium",
        "Protactinium", "Uranium", "Neptunium", "Plutonium", "Americium", "Curium", "Berkelium", "Californium", "Einsteinium", "Fermium",
        "Mendelevium", "Nobelium", "Lawrencium", "Rutherfordium", "Dubnium", "Seaborgium", "Bohrium", "Hassium", "Meitnerium", "Darmstadtium",
        "Roentgenium", "Copernicium", "Nihonium", "Flerovium", "Moscovium", "Livermorium", "Tennessine", "Oganesson"
    )

    /** Wikipedia titles that differ from the name. */
    private val wikiTitles = mapOf(79 to "Mercury (element)")

    /** The element's name; null outside 0 to 117. */
    @JvmStatic
    fun getElementName(index: Int, language: Language): String? = names.getOrNull(index)

    /** The title of the element's Wikipedia page in the language with this code; null outside 0 to 117. */
    @JvmStatic
    fun findTitle(index: Int, locale: String): String? =
        wikiTitles[index] ?: getElementName(index, Language.fromCode(locale))

    /** The title of the element's web page, as the web view shows it. */
    @JvmStatic
    fun buildTitle(index: Int, language: Language): String = getElementName(index, language) ?: ""

    /** The atomic number written in a link, e.g. "26"; null when it is not a number. */
    @JvmStatic
    fun parseElementNumber(text: String): Int? = text.trim().toIntOrNull()

    /** The 0-based indices of the elements whose name begins with the request, in any case. */
    @JvmStatic
    fun parse(request: String, language: Language): List<Int> =
        names.indices.filter { getElementName(it, language)!!.startsWith(request.trim(), ignoreCase = true) }
}
