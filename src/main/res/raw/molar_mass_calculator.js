// The molar-mass calculator. writeOut(formula) reads a chemical formula: element symbols with
// their counts, nested parentheses with a count, and hydrate parts after a dot, each with a leading
// count (CuSO4·5H2O; "." and "*" stand for the dot too). It returns the JSON of the app's
// CompositionResult: the molar mass and, per element in the order of its first appearance, its
// count (num), its atomic weight (mass) and its mass percent (percentes); null for an unknown
// symbol or a bad formula.

// Standard atomic weights, as the app's periodic table gives them.
var ATOMIC_WEIGHTS = {
    H: 1.00794, He: 4.002602, Li: 6.941, Be: 9.012182, B: 10.811, C: 12.0107, N: 14.0067,
    O: 15.9994, F: 18.998404, Ne: 20.1797, Na: 22.989769, Mg: 24.305, Al: 26.981539, Si: 28.0855,
    P: 30.973763, S: 32.065, Cl: 35.453, Ar: 39.948, K: 39.0983, Ca: 40.078, Sc: 44.955914,
    Ti: 47.867, V: 50.9415, Cr: 51.9961, Mn: 54.938046, Fe: 55.845, Co: 58.933193, Ni: 58.6934,
    Cu: 63.546, Zn: 65.38, Ga: 69.723, Ge: 72.63, As: 74.9216, Se: 78.96, Br: 79.904, Kr: 83.798,
    Rb: 85.4678, Sr: 87.62, Y: 88.90585, Zr: 91.224, Nb: 92.90638, Mo: 95.96, Tc: 98, Ru: 101.07,
    Rh: 102.9055, Pd: 106.42, Ag: 107.8682, Cd: 112.411, In: 114.818, Sn: 118.71, Sb: 121.76,
    Te: 127.60, I: 126.90447, Xe: 131.293, Cs: 132.90546, Ba: 137.327, La: 138.90547, Ce: 140.116,
    Pr: 140.90765, Nd: 144.242, Pm: 145, Sm: 150.36, Eu: 151.964, Gd: 157.25, Tb: 158.92535,
    Dy: 162.5, Ho: 164.93031, Er: 167.259, Tm: 168.9342, Yb: 173.054, Lu: 174.9668, Hf: 178.49,
    Ta: 180.94788, W: 183.84, Re: 186.207, Os: 190.23, Ir: 192.217, Pt: 195.084, Au: 196.96657,
    Hg: 200.59, Tl: 204.3833, Pb: 207.2, Bi: 208.98040, Po: 209, At: 210, Rn: 222, Fr: 223, Ra: 226,
    Ac: 227, Th: 232.03806, Pa: 231.03587, U: 238.02892, Np: 237, Pu: 244, Am: 243, Cm: 247,
    Bk: 247, Cf: 251, Es: 252, Fm: 257, Md: 258, No: 259, Lr: 262, Rf: 267, Db: 268, Sg: 271,
    Bh: 272, Hs: 270, Mt: 276, Ds: 281, Rg: 280, Cn: 285, Nh: 284, Fl: 289, Mc: 288, Lv: 293,
    Ts: 294, Og: 294
};

var HYDRATE_DOTS = "\u00b7.*";

function writeOut(formula) {
    var text = String(formula).replace(/\s+/g, "");
    var pos = 0;
    var order = [];

    // Digits at pos, or 1 where there are none.
    function readCount() {
        var digits = /^\d*/.exec(text.substring(pos))[0];
        pos += digits.length;
        return digits ? parseInt(digits, 10) : 1;
    }

    function add(into, counts, factor) {
        for (var symbol in counts) {
            into[symbol] = (into[symbol] || 0) + counts[symbol] * factor;
        }
    }

    // Symbols and parenthesised groups, each with its count, up to a ")", a dot or the end; null
    // for an unknown symbol or an unclosed parenthesis.
    function readGroup() {
        var counts = {};
        while (pos < text.length && text[pos] != ")" && HYDRATE_DOTS.indexOf(text[pos]) < 0) {
            var part = {};
            if (text[pos] == "(") {
                pos++;
                part = readGroup();
                if (part == null || text[pos] != ")") {
                    return null;
                }
                pos++;
            } else {
                var symbol = /^[A-Z][a-z]?/.exec(text.substring(pos));
                if (symbol == null || !ATOMIC_WEIGHTS.hasOwnProperty(symbol[0])) {
                    return null;
                }
                pos += symbol[0].length;
                if (order.indexOf(symbol[0]) < 0) {
                    order.push(symbol[0]);
                }
                part[symbol[0]] = 1;
            }
            add(counts, part, readCount());
        }
        return counts;
    }

    var total = {};
    while (true) {
        var factor = readCount();
        var part = readGroup();
        if (part == null || Object.keys(part).length == 0) {
            return null;
        }
        add(total, part, factor);
        if (pos == text.length) {
            break;
        }
        // A ")" with no "(" before it
        if (text[pos] == ")") {
            return null;
        }
        pos++;
    }

    var mass = 0;
    order.forEach(function (symbol) {
        mass += total[symbol] * ATOMIC_WEIGHTS[symbol];
    });
    // Only zero counts, as in H0
    if (!(mass > 0)) {
        return null;
    }
    var atoms = order.map(function (symbol) {
        var weight = ATOMIC_WEIGHTS[symbol];
        return {num: total[symbol], symbol: symbol, percentes: total[symbol] * weight / mass * 100, mass: weight};
    });
    return JSON.stringify({mass: mass, atoms: atoms});
}
