/*
 * Provides a fixed table of 34 standard electrode potentials in volts, built once in a static
 * block and read through getPairs on the shared INSTANCE. Each row couples an Ion with the Ion it
 * is reduced to and the potential of that half-reaction. Each Ion is built from a state, a formula
 * string and a charge. Rows run in ascending potential, from -3.0401 for lithium to 2.87 for
 * fluorine, with hydrogen at 0.0 as the reference.
 */
package app.chem;

public final class ElectrodePotentials {
    /**
     * This is the shared instance. The table itself is static, so any instance would return the
     * same array.
     */
    public static final ElectrodePotentials INSTANCE = new ElectrodePotentials();

    /**
     * The field is not final, so assigning a new array here replaces the table for every caller of
     * getPairs. The array contents can likewise be changed in place.
     */
    public static StandardElectrodePotentialsRow[] pairs;

    static {



        // These local aliases keep each row short. Every charged ion, plus H2O and S2, gets a null
        // state instead of one of these three.
        IonState solid = IonState.solid;
        IonState gas = IonState.gas;
        IonState liquid = IonState.liquid;

        // MnO4 appears twice, reduced to Mn at 1.51 and to MnO2 at 1.7, so the oxidised species
        // alone does not identify a row. Formula strings also carry counts such as "2H" and "2Hg"
        // as plain text.
        pairs = new StandardElectrodePotentialsRow[]{
                new StandardElectrodePotentialsRow(new Ion(null, "Li", 1), new Ion(solid, "Li", 0), -3.0401d),
                new StandardElectrodePotentialsRow(new Ion(null, "Cs", 1), new Ion(solid, "Cs", 0), -3.026d),
                new StandardElectrodePotentialsRow(new Ion(null, "Rb", 1), new Ion(solid, "Rb", 0), -2.98d),
                new StandardElectrodePotentialsRow(new Ion(null, "K", 1), new Ion(solid, "K", 0), -2.92d),
                new StandardElectrodePotentialsRow(new Ion(null, "Ba", 2), new Ion(solid, "Ba", 0), -2.912d),
                new StandardElectrodePotentialsRow(new Ion(null, "Sr", 2), new Ion(solid, "Sr", 0), -2.899d),


                new StandardElectrodePotentialsRow(new Ion(null, "Ca", 2), new Ion(solid, "Ca", 0), -2.868d),
                new StandardElectrodePotentialsRow(new Ion(null, "Na", 1), new Ion(solid, "Na", 0), -2.71d),
                new StandardElectrodePotentialsRow(new Ion(null, "Mg", 2), new Ion(solid, "Mg", 0), -2.372d),
                new StandardElectrodePotentialsRow(new Ion(null, "Be", 2), new Ion(solid, "Be", 0), -1.847d),


                new StandardElectrodePotentialsRow(new Ion(null, "Al", 3), new Ion(solid, "Al", 0), -1.662d),
                new StandardElectrodePotentialsRow(new Ion(null, "Mn", 2), new Ion(solid, "Mn", 0), -1.185d),
                new StandardElectrodePotentialsRow(new Ion(null, "Zn", 2), new Ion(solid, "Zn", 0), -0.7618d),
                new StandardElectrodePotentialsRow(new Ion(null, "Cr", 3), new Ion(solid, "Cr", 0), -0.74d),
                new StandardElectrodePotentialsRow(new Ion(null, "Fe", 2), new Ion(solid, "Fe", 0), -0.44d),
                new StandardElectrodePotentialsRow(new Ion(null, "Cd", 2), new Ion(solid, "Cd", 0), -0.4d),
                new StandardElectrodePotentialsRow(new Ion(null, "Co", 2), new Ion(solid, "Co", 0), -0.28d),
                new StandardElectrodePotentialsRow(new Ion(null, "Ni", 2), new Ion(solid, "Ni", 0), -0.25d),
                new StandardElectrodePotentialsRow(new Ion(null, "Sn", 2), new Ion(solid, "Sn", 0), -0.13d),
                new StandardElectrodePotentialsRow(new Ion(null, "Pb", 2), new Ion(solid, "Pb", 0), -0.126d),
                new StandardElectrodePotentialsRow(new Ion(null, "2H", 1), new Ion(gas, "H2", 0), 0.0d),


                new StandardElectrodePotentialsRow(new Ion(null, "Cu", 2), new Ion(solid, "Cu", 0), 0.337d),
                new StandardElectrodePotentialsRow(new Ion(null, "Ag", 1), new Ion(solid, "Ag", 0), 0.7996d),
                new StandardElectrodePotentialsRow(new Ion(null, "Hg2", 2), new Ion(liquid, "2Hg", 0), 0.8d),
                new StandardElectrodePotentialsRow(new Ion(null, "Pt", 2), new Ion(solid, "Pt", 0), 1.188d),
                new StandardElectrodePotentialsRow(new Ion(gas, "O2", 0), new Ion(null, "H2O", 0), 1.229d),


                new StandardElectrodePotentialsRow(new Ion(null, "Cr2O7", -2), new Ion(null, "Cr", 3), 1.33d),
                new StandardElectrodePotentialsRow(new Ion(gas, "Cl2", 0), new Ion(null, "Cl", -1), 1.36d),
                new StandardElectrodePotentialsRow(new Ion(solid, "\u03B2-PbO2", 0), new Ion(null, "Pb", 2), 1.46d),
                new StandardElectrodePotentialsRow(new Ion(null, "MnO4", -1), new Ion(null, "Mn", 2), 1.51d),
                new StandardElectrodePotentialsRow(new Ion(null, "Au", 3), new Ion(solid, "Au", 0), 1.52d),

                new StandardElectrodePotentialsRow(new Ion(null, "MnO4", -1), new Ion(solid, "MnO2", 0), 1.7d),
                new StandardElectrodePotentialsRow(new Ion(null, "S2", 0), new Ion(null, "SO4", -2), 2.1d),
                new StandardElectrodePotentialsRow(new Ion(gas, "F2", 0), new Ion(null, "F", -1), 2.87d)
        };
    }

    /**
     * Returns the live static array, not a copy.
     */
    public final StandardElectrodePotentialsRow[] getPairs() {
        return pairs;
    }
}
