package analytics

/**
 * The entitlements of Chemistry Pro, each with its identifier in the billing service.
 */
enum class EntitlementIdentifier(val id: String) {
    NO_ADS("no_ads"),
    CHEMICAL_ELEMENTS_INFO("chemical_elements_info"),
    ACIDS_AND_SALTS("acids_and_salts"),
    LONG_PERIODIC_TABLE_LAYOUT("long_periodic_table_layout")
}
