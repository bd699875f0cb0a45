/*
 * Builds an in-memory periodic table from hard-coded data and searches it. getPeriods returns
 * seven rows of 18 slots each, one slot per column, with null for empty columns. getLanthanides
 * and getActinides return the two series as separate rows that have no link. Every call builds new
 * Element and ElementRow objects, so a caller can change a returned list without affecting later
 * results. findByAtomicNumber and searchBySymbol both build the period rows, append the two series
 * rows, and scan row by row and slot by slot in that order, so period entries are reached before
 * series entries.
 */
package com.elrotor.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class PeriodicTable {

    /**
     * Returns a raw, mutable LinkedList of ElementRow with period 1 first, and callers cast each
     * entry. Within a period row the list index equals the Element's group value; for example, Ne
     * sits at index 17 with group 17.
     */
    public static List getPeriods() {
        List elements = new LinkedList();

        // Period 1 holds only H at index 0 and He at index 17. The sixteen nulls between them keep
        // the row 18 slots long, so each index lines up with its column.
        elements.add(
                new ElementRow(
                        "http://en.wikipedia.org/wiki/Period%201%20element",
                        new Element(0, 1, 1.00794, "H", new int[]{1}),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        new Element(17, 2, 4.002602, "He", new int[]{2})
                )
        );


        elements.add(
                new ElementRow(
                        "http://en.wikipedia.org/wiki/Period%202%20element",
                        new Element(0, 3, 6.941, "Li", new int[]{2, 1}),
                        new Element(1, 4, 9.012182, "Be", new int[]{2, 2}),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        new Element(12, 5, 10.811, "B", new int[]{2, 3}),
                        new Element(13, 6, 12.0107, "C", new int[]{2, 4}),
                        new Element(14, 7, 14.0067, "N", new int[]{2, 5}),
                        new Element(15, 8, 15.9994, "O", new int[]{2, 6}),
                        new Element(16, 9, 18.998404, "F", new int[]{2, 7}),
                        new Element(17, 10, 20.1797, "Ne", new int[]{2, 8})
                )
        );


        elements.add(
                new ElementRow(
                        "http://en.wikipedia.org/wiki/Period%203%20element",
                        new Element(0, 11, 22.989769, "Na", new int[]{2, 8, 1}),
                        new Element(1, 12, 24.305, "Mg", new int[]{2, 8, 2}),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        new Element(12, 13, 26.981539, "Al", new int[]{2, 8, 3}),
                        new Element(13, 14, 28.0855, "Si", new int[]{2, 8, 4}),
                        new Element(14, 15, 30.973763, "P", new int[]{2, 8, 5}),
                        new Element(15, 16, 32.065, "S", new int[]{2, 8, 6}),
                        new Element(16, 17, 35.453, "Cl", new int[]{2, 8, 7}),
                        new Element(17, 18, 39.948, "Ar", new int[]{2, 8, 8})
                )
        );

        elements.add(
                new ElementRow(
                        "http://en.wikipedia.org/wiki/Period%204%20element",
                        new Element(0, 19, 39.0983, "K", new int[]{2, 8, 8, 1}),
                        new Element(1, 20, 40.078, "Ca", new int[]{2, 8, 8, 2}),
                        new Element(2, 21, 44.955914, "Sc", new int[]{2, 8, 9, 2}),
                        new Element(3, 22, 47.867, "Ti", new int[]{2, 8, 10, 2}),
                        new Element(4, 23, 50.9415, "V", new int[]{2, 8, 11, 2}),
                        new Element(5, 24, 51.9961, "Cr", new int[]{2, 8, 13, 1}),
                        new Element(6, 25, 54.938046, "Mn", new int[]{2, 8, 13, 2}),
                        new Element(7, 26, 55.845, "Fe", new int[]{2, 8, 14, 2}),
                        new Element(8, 27, 58.933193, "Co", new int[]{2, 8, 15, 2}),
                        new Element(9, 28, 58.6934, "Ni", new int[]{2, 8, 16, 2}),
                        new Element(10, 29, 63.546, "Cu", new int[]{2, 8, 18, 1}),
                        new Element(11, 30, 65.38, "Zn", new int[]{2, 8, 18, 2}),
                        new Element(12, 31, 69.723, "Ga", new int[]{2, 8, 18, 3}),
                        new Element(13, 32, 72.63, "Ge", new int[]{2, 8, 18, 4}),
                        new Element(14, 33, 74.9216, "As", new int[]{2, 8, 18, 5}),
                        new Element(15, 34, 78.96, "Se", new int[]{2, 8, 18, 6}),
                        new Element(16, 35, 79.904, "Br", new int[]{2, 8, 18, 7}),
                        new Element(17, 36, 83.798, "Kr", new int[]{2, 8, 18, 8})
                )
        );

        elements.add(
                new ElementRow(
                        "http://en.wikipedia.org/wiki/Period%205%20element",
                        new Element(0, 37, 85.4678, "Rb", new int[]{2, 8, 18, 8, 1}),
                        new Element(1, 38, 87.62, "Sr", new int[]{2, 8, 18, 8, 2}),
                        new Element(2, 39, 88.90585, "Y", new int[]{2, 8, 18, 9, 2}),
                        new Element(3, 40, 91.224, "Zr", new int[]{2, 8, 18, 10, 2}),
                        new Element(4, 41, 92.90638, "Nb", new int[]{2, 8, 18, 12, 1}),
                        new Element(5, 42, 95.96, "Mo", new int[]{2, 8, 18, 13, 1}),
                        new Element(6, 43, 98, "Tc", new int[]{2, 8, 18, 13, 2}),
                        new Element(7, 44, 101.07, "Ru", new int[]{2, 8, 18, 15, 1}),
                        new Element(8, 45, 102.9055, "Rh", new int[]{2, 8, 18, 16, 1}),
                        new Element(9, 46, 106.42, "Pd", new int[]{2, 8, 18, 18}),
                        new Element(10, 47, 107.8682, "Ag", new int[]{2, 8, 18, 18, 1}),
                        new Element(11, 48, 112.411, "Cd", new int[]{2, 8, 18, 18, 2}),
                        new Element(12, 49, 114.818, "In", new int[]{2, 8, 18, 18, 3}),
                        new Element(13, 50, 118.71, "Sn", new int[]{2, 8, 18, 18, 4}),
                        new Element(14, 51, 121.76, "Sb", new int[]{2, 8, 18, 18, 5}),
                        new Element(15, 52, 127.60, "Te", new int[]{2, 8, 18, 18, 6}),
                        new Element(16, 53, 126.90447, "I", new int[]{2, 8, 18, 18, 7}),
                        new Element(17, 54, 131.293, "Xe", new int[]{2, 8, 18, 18, 8})
                )
        );

        // Index 2 holds La (57) and index 3 jumps to Hf (72), so elements 58 to 71 appear only in
        // getLanthanides. Period 7 below does the same, going from Ac (89) to Rf (104).
        elements.add(
                new ElementRow(
                        "http://en.wikipedia.org/wiki/Period%206%20element",
                        new Element(0, 55, 132.90546, "Cs", new int[]{2, 8, 18, 18, 8, 1}),
                        new Element(1, 56, 137.327, "Ba", new int[]{2, 8, 18, 18, 8, 2}),
                        new Element(2, 57, 138.90547, "La", new int[]{2, 8, 18, 18, 9, 2}),
                        new Element(3, 72, 178.49, "Hf", new int[]{2, 8, 18, 32, 10, 2}),
                        new Element(4, 73, 180.94788, "Ta", new int[]{2, 8, 18, 32, 11, 2}),
                        new Element(5, 74, 183.84, "W", new int[]{2, 8, 18, 32, 12, 2}),
                        new Element(6, 75, 186.207, "Re", new int[]{2, 8, 18, 32, 13, 2}),
                        new Element(7, 76, 190.23, "Os", new int[]{2, 8, 18, 32, 14, 2}),
                        new Element(8, 77, 192.217, "Ir", new int[]{2, 8, 18, 32, 15, 2}),
                        new Element(9, 78, 195.084, "Pt", new int[]{2, 8, 18, 32, 17, 1}),
                        new Element(10, 79, 196.96657, "Au", new int[]{2, 8, 18, 32, 18, 1}),
                        new Element(11, 80, 200.59, "Hg", new int[]{2, 8, 18, 32, 18, 2}),
                        new Element(12, 81, 204.3833, "Tl", new int[]{2, 8, 18, 32, 18, 3}),
                        new Element(13, 82, 207.2, "Pb", new int[]{2, 8, 18, 32, 18, 4}),
                        new Element(14, 83, 208.98040, "Bi", new int[]{2, 8, 18, 32, 18, 5}),
                        new Element(15, 84, 209, "Po", new int[]{2, 8, 18, 32, 18, 6}),
                        new Element(16, 85, 210, "At", new int[]{2, 8, 18, 32, 18, 7}),
                        new Element(17, 86, 222, "Rn", new int[]{2, 8, 18, 32, 18, 8})
                )
        );

        elements.add(
                new ElementRow(
                        "http://en.wikipedia.org/wiki/Period%207%20element",
                        new Element(0, 87, 223, "Fr", new int[]{2, 8, 18, 32, 18, 8, 1}),
                        new Element(1, 88, 226, "Ra", new int[]{2, 8, 18, 32, 18, 8, 2}),
                        new Element(2, 89, 227, "Ac", new int[]{2, 8, 18, 32, 18, 9, 2}),
                        new Element(3, 104, 267, "Rf", new int[]{2, 8, 18, 32, 32, 10, 2}),
                        new Element(4, 105, 268, "Db", new int[]{2, 8, 18, 32, 32, 11, 2}),
                        new Element(5, 106, 271, "Sg", new int[]{2, 8, 18, 32, 32, 12, 2}),
                        new Element(6, 107, 272, "Bh", new int[]{2, 8, 18, 32, 32, 13, 2}),
                        new Element(7, 108, 270, "Hs", new int[]{2, 8, 18, 32, 32, 14, 2}),
                        new Element(8, 109, 276, "Mt", new int[]{2, 8, 18, 32, 32, 15, 2}),
                        new Element(9, 110, 281, "Ds", new int[]{2, 8, 18, 32, 32, 17, 1}),
                        new Element(10, 111, 280, "Rg", new int[]{2, 8, 18, 32, 32, 18, 1}),
                        new Element(11, 112, 285, "Cn", new int[]{2, 8, 18, 32, 32, 18, 2}),
                        new Element(12, 113, 284, "Nh", new int[]{2, 8, 18, 32, 32, 18, 3}),
                        new Element(13, 114, 289, "Fl", new int[]{2, 8, 18, 32, 32, 18, 4}),
                        new Element(14, 115, 288, "Mc", new int[]{2, 8, 18, 32, 32, 18, 5}),
                        new Element(15, 116, 293, "Lv", new int[]{2, 8, 18, 32, 32, 18, 6}),
                        new Element(16, 117, 294, "Ts", new int[]{2, 8, 18, 32, 32, 18, 7}),
                        new Element(17, 118, 294, "Og", new int[]{2, 8, 18, 32, 32, 18, 8})
                )
        );

        // A new list is built and returned on every call, which is what lets the search methods
        // append the series rows to it.
        return elements;
    }

    /**
     * Builds the lanthanide series as one row with a null wikiUrl and 15 entries, La to Lu, with
     * no null padding. Here the list index and the group differ by two: index 0 is La with group
     * 2, and index 14 is Lu with group 16. La also appears in period 6 as a separate Element
     * object with the same values.
     */
    public static ElementRow getLanthanides() {
        return new ElementRow(
                null,
                new Element(2, 57, 138.90547, "La", new int[]{2, 8, 18, 18, 9, 2}),
                new Element(3, 58, 140.116, "Ce", new int[]{2, 8, 18, 19, 9, 2}),
                new Element(4, 59, 140.90765, "Pr", new int[]{2, 8, 18, 21, 8, 2}),
                new Element(5, 60, 144.242, "Nd", new int[]{2, 8, 18, 22, 8, 2}),
                new Element(6, 61, 145, "Pm", new int[]{2, 8, 18, 23, 8, 2}),
                new Element(7, 62, 150.36, "Sm", new int[]{2, 8, 18, 24, 8, 2}),
                new Element(8, 63, 151.964, "Eu", new int[]{2, 8, 18, 25, 8, 2}),
                new Element(9, 64, 157.25, "Gd", new int[]{2, 8, 18, 25, 9, 2}),
                new Element(10, 65, 158.92535, "Tb", new int[]{2, 8, 18, 27, 8, 2}),
                new Element(11, 66, 162.5, "Dy", new int[]{2, 8, 18, 28, 8, 2}),
                new Element(12, 67, 164.93031, "Ho", new int[]{2, 8, 18, 29, 8, 2}),
                new Element(13, 68, 167.259, "Er", new int[]{2, 8, 18, 30, 8, 2}),
                new Element(14, 69, 168.9342, "Tm", new int[]{2, 8, 18, 31, 8, 2}),
                new Element(15, 70, 173.054, "Yb", new int[]{2, 8, 18, 32, 8, 2}),
                new Element(16, 71, 174.9668, "Lu", new int[]{2, 8, 18, 32, 9, 2})

        );
    }

    /**
     * Builds the actinide series the same way, Ac to Lr with groups 2 to 16. Its Ac entry has the
     * same values as the period 7 entry.
     */
    public static ElementRow getActinides() {
        return new ElementRow(
                null,
                new Element(2, 89, 227, "Ac", new int[]{2, 8, 18, 32, 18, 9, 2}),
                new Element(3, 90, 232.03806, "Th", new int[]{2, 8, 18, 32, 18, 10, 2}),
                new Element(4, 91, 231.03587, "Pa", new int[]{2, 8, 18, 32, 20, 9, 2}),
                new Element(5, 92, 238.02892, "U", new int[]{2, 8, 18, 32, 21, 9, 2}),
                new Element(6, 93, 237, "Np", new int[]{2, 8, 18, 32, 22, 9, 2}),
                new Element(7, 94, 244, "Pu", new int[]{2, 8, 18, 32, 24, 8, 2}),
                new Element(8, 95, 243, "Am", new int[]{2, 8, 18, 32, 25, 8, 2}),
                new Element(9, 96, 247, "Cm", new int[]{2, 8, 18, 32, 25, 9, 2}),
                new Element(10, 97, 247, "Bk", new int[]{2, 8, 18, 32, 27, 8, 2}),
                new Element(11, 98, 251, "Cf", new int[]{2, 8, 18, 32, 28, 8, 2}),
                new Element(12, 99, 252, "Es", new int[]{2, 8, 18, 32, 29, 8, 2}),
                new Element(13, 100, 257, "Fm", new int[]{2, 8, 18, 32, 30, 8, 2}),
                new Element(14, 101, 258, "Md", new int[]{2, 8, 18, 32, 31, 8, 2}),
                new Element(15, 102, 259, "No", new int[]{2, 8, 18, 32, 32, 8, 2}),
                new Element(16, 103, 262, "Lr", new int[]{2, 8, 18, 32, 32, 8, 3})
        );
    }

    /**
     * Pairs a link with the slots of one table row; each slot is an Element or null.
     */
    public static class ElementRow {
        public List elements;
        /**
         * Percent-encoded link for a period row. It is null for both series rows, so readers must
         * check it before use.
         */
        public String wikiUrl;

        public ElementRow(
                String wikiUrl,
                Object... elementValues) {
            this.wikiUrl = wikiUrl;
            // Arrays.asList wraps the varargs array as a fixed-size list. Setting a slot works,
            // but add or remove throws UnsupportedOperationException, so a row cannot grow or
            // shrink after construction.
            elements = Arrays.asList(elementValues);
        }
    }

    /**
     * Plain holder for one element's data. Its fields are public and mutable, and the constructor
     * checks nothing.
     */
    public static class Element {
        /**
         * group is a zero-based column number: 0 for H, Li and the rest of the first column, and
         * 17 for He, Ne and the rest of the last column.
         */
        public int group, atomicNumber;
        /**
         * Some masses are given as whole numbers, such as Tc 98 or Og 294, and they are stored as
         * doubles like the rest.
         */
        public double atomicMass;
        public String symbol;
        /**
         * Holds the electron count of each shell, innermost first; for example, Fe {2, 8, 14, 2}
         * adds up to 26, its atomic number. The constructor stores the passed array itself.
         */
        public int[] electronShells;

        public Element(
                int group,
                int atomicNumber,
                double atomicMass,
                String symbol,
                int[] electronShells) {

            this.group = group;
            this.atomicNumber = atomicNumber;
            this.atomicMass = atomicMass;
            this.symbol = symbol;
            this.electronShells = electronShells;
        }
    }

    /**
     * Scans all nine rows and returns the first non-null Element whose atomicNumber matches.
     * Numbers 57 and 89 match the period-row copies, because the series rows are appended last. It
     * returns null for a number with no entry, such as 0 or 119. The Integer is unboxed at each
     * comparison, so a null argument throws NullPointerException as soon as the scan reaches H.
     */
    public static Element findByAtomicNumber(Integer atomicNumber) {
        List periods = getPeriods();
        // The series rows must go after the period rows. Because getPeriods returns a new
        // LinkedList, these adds do not carry over into other calls.
        periods.add(getLanthanides());
        periods.add(getActinides());

        for(Iterator periodIterator = periods.iterator(); periodIterator.hasNext();) {
            ElementRow period = (ElementRow) periodIterator.next();

            for(Iterator elementIterator = period.elements.iterator(); elementIterator.hasNext();) {
                Element element = (Element) elementIterator.next();

                // The null check skips the padding slots in period rows before any field is read.
                if (element != null && element.atomicNumber == atomicNumber) {
                    return element;
                }
            }
        }

        return null;
    }

    /**
     * This matches the start of the element symbol, ignoring case, not a full
     * element name. For example, "c" returns C, Ca, Cr, Co, Cu, Cd, Cs, Ce, Cn, Cm and Cf in table
     * order. A null name throws NullPointerException.
     */
    public static List searchBySymbol(String name) {
        // Matches are collected into a new ArrayList in scan order, and duplicates are kept: "la"
        // yields La twice, once from period 6 and once from the lanthanide row.
        List elements = new ArrayList();
        List periods = getPeriods();
        periods.add(getLanthanides());
        periods.add(getActinides());

        for(Iterator periodIterator = periods.iterator(); periodIterator.hasNext();) {
            ElementRow period = (ElementRow) periodIterator.next();

            for(Iterator elementIterator = period.elements.iterator(); elementIterator.hasNext();) {
                Element element = (Element) elementIterator.next();

                // Both sides are lowercased with the default locale before the prefix test. An
                // empty name is a prefix of every symbol, so it returns every non-null entry, with
                // La and Ac each appearing twice.
                if ((element != null) && (element.symbol.toLowerCase().startsWith(name.toLowerCase()))) {
                    elements.add(element);
                }
            }
        }

        // A prefix with no match gives an empty list, never null.
        return elements;
    }
}
