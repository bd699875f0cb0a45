package app.chem

/** The phase an ion or species is in, as the electrode and redox tables mark it. */
enum class IonState { aqueous, amalgam, gas, liquid, solid }
