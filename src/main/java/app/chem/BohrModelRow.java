/*
 * Holds one boolean flag, pro, as a ChemicalRow value whose equality, hash code and text form
 * depend on that flag alone.
 */
package app.chem;

public final class BohrModelRow implements ChemicalRow {

    public boolean pro;

    public BohrModelRow(boolean pro) {
        this.pro = pro;
    }

    public final boolean getPro() {
        return this.pro;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BohrModelRow)) {
            return false;
        }
        BohrModelRow other = (BohrModelRow) obj;
        // Two rows are equal exactly when their pro flags match, consistent with hashCode.
        return this.pro == other.pro;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.pro);
    }

    @Override
    public String toString() {
        return "BohrModelRow(pro=" + this.pro + ")";
    }
}
