/*
 * Builds, once when the class is loaded, a fixed table of 118 atomic weights indexed by atomic
 * number minus one, so weights[0] is hydrogen at 1.00794. The static block fills a local array and
 * only then publishes it through atomic_weights. getAtomicWeights hands out that same array. No
 * instance is needed: the class is abstract, and its field and method are static.
 */
package app.chem;

public abstract class AtomicWeights {

    /**
     * The values are boxed Float objects rather than float. The final modifier fixes only the
     * array reference, so a write such as atomic_weights[5] = 12f changes the value every caller
     * sees. For atomic number z, read index z - 1; z = 0 or z above 118 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final Float[] atomic_weights;

    static {
        // The size 118 matches the assignments below, so no slot is left null. Adding an element
        // means growing this size and adding one assignment.
        Float[] weights = new Float[118];
        weights[0] = Float.valueOf(1.00794f);
        weights[1] = Float.valueOf(4.002602f);
        weights[2] = Float.valueOf(6.941f);
        weights[3] = Float.valueOf(9.012183f);
        weights[4] = Float.valueOf(10.811f);
        weights[5] = Float.valueOf(12.0107f);
        weights[6] = Float.valueOf(14.00674f);
        weights[7] = Float.valueOf(15.9994f);
        weights[8] = Float.valueOf(18.998404f);
        weights[9] = Float.valueOf(20.1797f);
        weights[10] = Float.valueOf(22.989769f);
        weights[11] = Float.valueOf(24.305f);
        weights[12] = Float.valueOf(26.981539f);
        weights[13] = Float.valueOf(28.0855f);
        weights[14] = Float.valueOf(30.973763f);
        weights[15] = Float.valueOf(32.066f);
        weights[16] = Float.valueOf(35.4527f);
        weights[17] = Float.valueOf(39.948f);
        // Order follows atomic number, not weight: index 17 holds 39.948 while index 18 holds
        // 39.0983. The same dip recurs at indices 26 to 27 and 51 to 52, so the array is not
        // sorted by weight and cannot be binary-searched by mass.
        weights[18] = Float.valueOf(39.0983f);
        weights[19] = Float.valueOf(40.078f);
        weights[20] = Float.valueOf(44.955910f);
        weights[21] = Float.valueOf(47.867f);
        weights[22] = Float.valueOf(50.9415f);
        weights[23] = Float.valueOf(51.9961f);
        weights[24] = Float.valueOf(54.938046f);
        weights[25] = Float.valueOf(55.845f);
        weights[26] = Float.valueOf(58.933193f);
        weights[27] = Float.valueOf(58.6934f);
        weights[28] = Float.valueOf(63.546f);
        weights[29] = Float.valueOf(65.38f);
        weights[30] = Float.valueOf(69.723f);
        weights[31] = Float.valueOf(72.63f);
        // From here on some entries are whole numbers such as 98f and 145f. They are stored
        // exactly like the decimal ones, so code cannot tell them apart by type.
        weights[32] = Float.valueOf(74.92159f);
        weights[33] = Float.valueOf(78.971f);
        weights[34] = Float.valueOf(79.904f);
        weights[35] = Float.valueOf(83.798f);
        weights[36] = Float.valueOf(85.4678f);
        weights[37] = Float.valueOf(87.62f);
        weights[38] = Float.valueOf(88.90584f);
        weights[39] = Float.valueOf(91.224f);
        weights[40] = Float.valueOf(92.90637f);
        weights[41] = Float.valueOf(95.95f);
        weights[42] = Float.valueOf(98f);
        weights[43] = Float.valueOf(101.07f);
        weights[44] = Float.valueOf(102.90550f);
        weights[45] = Float.valueOf(106.42f);
        weights[46] = Float.valueOf(107.8682f);
        weights[47] = Float.valueOf(112.414f);
        weights[48] = Float.valueOf(114.818f);
        weights[49] = Float.valueOf(118.710f);
        weights[50] = Float.valueOf(121.760f);
        weights[51] = Float.valueOf(127.60f);
        weights[52] = Float.valueOf(126.90447f);
        weights[53] = Float.valueOf(131.293f);
        weights[54] = Float.valueOf(132.90546f);
        weights[55] = Float.valueOf(137.327f);
        weights[56] = Float.valueOf(138.90547f);
        weights[57] = Float.valueOf(140.116f);
        weights[58] = Float.valueOf(140.90765f);
        weights[59] = Float.valueOf(144.242f);
        weights[60] = Float.valueOf(145f);
        weights[61] = Float.valueOf(150.36f);
        weights[62] = Float.valueOf(151.964f);
        weights[63] = Float.valueOf(157.25f);
        weights[64] = Float.valueOf(158.92535f);
        weights[65] = Float.valueOf(162.500f);
        weights[66] = Float.valueOf(164.93033f);
        weights[67] = Float.valueOf(167.259f);
        weights[68] = Float.valueOf(168.93422f);
        weights[69] = Float.valueOf(173.045f);
        weights[70] = Float.valueOf(174.9668f);
        weights[71] = Float.valueOf(178.49f);
        weights[72] = Float.valueOf(180.94788f);
        weights[73] = Float.valueOf(183.84f);
        weights[74] = Float.valueOf(186.207f);
        weights[75] = Float.valueOf(190.23f);
        weights[76] = Float.valueOf(192.217f);
        weights[77] = Float.valueOf(195.084f);
        weights[78] = Float.valueOf(196.96657f);
        weights[79] = Float.valueOf(200.592f);
        weights[80] = Float.valueOf(204.3833f);
        weights[81] = Float.valueOf(207.2f);
        weights[82] = Float.valueOf(208.9804f);
        weights[83] = Float.valueOf(209f);
        weights[84] = Float.valueOf(210f);
        weights[85] = Float.valueOf(222f);
        weights[86] = Float.valueOf(223f);
        weights[87] = Float.valueOf(226f);
        weights[88] = Float.valueOf(227f);
        weights[89] = Float.valueOf(232.0377f);
        weights[90] = Float.valueOf(231.03587f);
        weights[91] = Float.valueOf(238.02892f);
        weights[92] = Float.valueOf(237f);
        weights[93] = Float.valueOf(244f);
        weights[94] = Float.valueOf(243f);
        weights[95] = Float.valueOf(247f);
        weights[96] = Float.valueOf(247f);
        weights[97] = Float.valueOf(251f);
        weights[98] = Float.valueOf(252f);
        weights[99] = Float.valueOf(257f);
        weights[100] = Float.valueOf(258f);
        weights[101] = Float.valueOf(259f);
        weights[102] = Float.valueOf(262f);
        weights[103] = Float.valueOf(263f);
        weights[104] = Float.valueOf(268f);
        weights[105] = Float.valueOf(271f);
        weights[106] = Float.valueOf(270f);
        weights[107] = Float.valueOf(270f);
        weights[108] = Float.valueOf(278f);
        weights[109] = Float.valueOf(281f);
        weights[110] = Float.valueOf(281f);
        weights[111] = Float.valueOf(285f);
        weights[112] = Float.valueOf(286f);
        weights[113] = Float.valueOf(289f);
        weights[114] = Float.valueOf(289f);
        weights[115] = Float.valueOf(293f);
        weights[116] = Float.valueOf(294f);
        weights[117] = Float.valueOf(294f);
        // Assigning the filled local array in one step means atomic_weights is never seen half
        // built once class initialisation has finished.
        atomic_weights = weights;
    }

    /**
     * Returns the same array object as atomic_weights, not a copy, so all callers share and can
     * modify one table.
     */
    public static final Float[] getAtomicWeights() {
        return atomic_weights;
    }

}
