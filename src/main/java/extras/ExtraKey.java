package extras;

/** The keys of the extras that screens hand on: the element's and the web page's. */
public enum ExtraKey {
    SYMBOL("symbol"),
    NAME("name"),
    ATOMIC_NUMBER("atomicNumber"),
    PERIOD("period"),
    GROUP("group"),
    MOLAR_MASS("molarMass"),
    ELECTRON_CONFIGURATION("electronConfiguration"),
    ELECTRON_CONFIGURATION_LONG("electronConfigurationLong"),
    URL("url"),
    ENGLISH_URL("englishUrl"),
    TITLE("title");

    private final String key;

    ExtraKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
