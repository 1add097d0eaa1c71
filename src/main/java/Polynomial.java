/*
 * Represents a sum of Monomial terms and implements addition, multiplication, integer powers,
 * negation, derivation and text output over that list. addpoly does the core work: multpoly folds
 * every pairwise product into a running result through it, powpoly repeats multpoly, and
 * derivation and mergedString sum per-monomial results with it. addpoly resets and sets the
 * hasadded flag of each monomial in both operands, so those monomials carry state between calls.
 * Polynomials are also HashMap keys in a monomial's exponent map, so their equals and hashCode
 * affect how terms merge.
 */
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public class Polynomial {
    private ArrayList<Monomial> poly = new ArrayList<>();

    /**
     * Keeps the given list itself rather than a copy, so later changes through either reference
     * are shared.
     */
    public Polynomial(ArrayList<Monomial> monomialArrayList) {
        poly = monomialArrayList;
    }

    public ArrayList<Monomial> getPoly() {
        return poly;
    }

    /**
     * Returns a new Polynomial, but unmatched monomials of this and p go into it as the same
     * objects.
     */
    public Polynomial addpoly(Polynomial p) {
        ArrayList<Monomial> array1 = poly;
        ArrayList<Monomial> array2 = p.getPoly();
        ArrayList<Monomial> array = new ArrayList<>();
        BigInteger big0 = BigInteger.valueOf(0);
        // Flags are cleared first so marks left by an earlier call cannot hide a term from the
        // carry-over loops below.
        for (Monomial monomial1 : array1) {
            monomial1.setHasadded(false);
        }
        for (Monomial monomial2 : array2) {
            monomial2.setHasadded(false);
        }
        for (Monomial monomial1 : array1) {
            for (Monomial monomial2 : array2) {
                // A pair that Monomial.equals matches becomes one new monomial with the summed
                // coefficient and monomial1's exponent and exponent map.
                if (monomial1.equals(monomial2)) {
                    BigInteger co1 = monomial1.getCoefficient();
                    BigInteger co2 = monomial2.getCoefficient();
                    BigInteger newco = co1.add(co2);
                    if (!newco.equals(big0)) {
                        BigInteger exp = monomial1.getExponent();
                        HashMap<Polynomial,BigInteger> expmap = monomial1.getExpMap();
                        Monomial newmono = new Monomial(newco,exp,expmap);
                        array.add(newmono);
                    } else {
                        Monomial newmono = new Monomial(newco,big0,new HashMap<>());
                        array.add(newmono);
                    }
                    monomial1.setHasadded(true);
                    monomial2.setHasadded(true);
                }
            }
            if (!(monomial1.getHasadded())) {
                array.add(monomial1);
            }
        }
        for (Monomial monomial2 : array2) {
            if (!(monomial2.getHasadded())) {
                array.add(monomial2);
            }
        }
        // All constants (exponent 0, empty exponent map) are removed and replaced by one constant
        // holding their sum, appended last; e.g. constants 3, 0 and -1 become a single 2. This
        // constant is added even when the sum is zero or no constant was present.
        ArrayList<Monomial> constnum = new ArrayList<>();
        BigInteger sumnum = big0;
        for (Monomial numbers : array){
            if (numbers.getExponent().equals(big0) && numbers.getExpMap().size() == 0) {
                constnum.add(numbers);
                sumnum = sumnum.add(numbers.getCoefficient());
            }
        }
        for (Monomial numbers : constnum){
            array.remove(numbers);
        }
        array.add(new Monomial(sumnum,big0,new HashMap<>()));
        Polynomial polynomial = new Polynomial(array);
        return polynomial;
    }

    /**
     * Coefficients multiply, x exponents add, and the two exponent maps merge with a shared key's
     * exponents added; e.g. 3x^2 times -2x gives -6x^3. Each product goes into ans through
     * addpoly, so like products combine as they arrive, and the empty start already gains a
     * constant 0.
     */
    public Polynomial multpoly(Polynomial another) {
        ArrayList<Monomial> monolist = new ArrayList<>();
        Polynomial ans = new Polynomial(monolist);
        for (Monomial monomial1 : poly) {
            for (Monomial monomial2 : another.getPoly()) {
                BigInteger coe = monomial1.getCoefficient().
                        multiply(monomial2.getCoefficient());
                BigInteger pow = monomial1.getExponent().
                        add(monomial2.getExponent());
                HashMap<Polynomial,BigInteger> map1 = monomial1.getExpMap();
                HashMap<Polynomial,BigInteger> map2 = monomial2.getExpMap();
                HashMap<Polynomial,BigInteger> map3 = new HashMap<>();
                for (Polynomial key : map1.keySet()) {
                    if (map2.containsKey(key)) {
                        BigInteger big = map1.get(key).add(map2.get(key));
                        map3.put(key,big);
                    } else {
                        map3.put(key,map1.get(key));
                    }
                }
                for (Polynomial key : map2.keySet()) {
                    if (!map3.containsKey(key)) {
                        map3.put(key,map2.get(key));
                    }
                }
                ArrayList<Monomial> temporary = new ArrayList<>();
                // A zero product is reduced to the constant 0, dropping its exponent and map.
                if (coe.equals(BigInteger.valueOf(0))) {
                    Monomial newmono = new Monomial(coe,BigInteger.valueOf(0),new HashMap<>());
                    temporary.add(newmono);
                }
                else {
                    Monomial newmono = new Monomial(coe,pow,map3);
                    temporary.add(newmono);
                }
                Polynomial assist = new Polynomial(temporary);
                ans = ans.addpoly(assist);
            }
        }
        return ans;
    }

    /**
     * Multiplies by itself pow - 1 times, e.g. pow 3 makes two multpoly calls; pow 1 returns a new
     * Polynomial around the same list, and pow 0 or below gives the constant 1.
     */
    public Polynomial powpoly(int pow) {
        ArrayList<Monomial> array = poly;
        Polynomial ans = new Polynomial(array);
        if (pow >= 1) {
            Polynomial assist = new Polynomial(array);
            for (int i = 1;i <= pow - 1;i++) {
                ans = ans.multpoly(assist);
            }
        } else {
            BigInteger bigone = BigInteger.valueOf(1);
            BigInteger bigzero = BigInteger.valueOf(0);
            Monomial monomial = new Monomial(bigone,bigzero,new HashMap<>());
            ArrayList<Monomial> array2 = new ArrayList<>();
            array2.add(monomial);
            ans = new Polynomial(array2);
        }
        return ans;
    }

    /**
     * Negates each monomial in place, so every Polynomial holding these monomial objects changes
     * too.
     */
    public void negate() {
        for (Monomial monomial : poly) {
            monomial.negate();
        }
    }

    @Override
    public boolean equals(Object obj) {
        Polynomial polynomial = (Polynomial)obj;
        ArrayList<Monomial> poly2 = polynomial.getPoly();
        Boolean isequal = true;
        for (Monomial monomial1 : poly) {
            int flag = 0;
            for (Monomial monomial2 : poly2) {
                BigInteger co1 = monomial1.getCoefficient();
                BigInteger co2 = monomial2.getCoefficient();
                if (monomial1.equals(monomial2)
                        && co1.equals(co2)) {
                    flag = 1;
                }
            }
            if (flag == 0) {
                isequal = false;
            }
        }
        return isequal && poly.size() == poly2.size();
    }

    @Override
    public int hashCode() {
        // Like equals, ignores the order of the monomials.
        return Objects.hash(new HashSet<>(poly));
    }

    /**
     * Joins the rendered terms with '+', or returns "0" when every monomial renders empty. If the
     * first nonzero term is negative, the first positive one is moved to the front so the text
     * avoids a leading sign; PreProcessor.addsub then collapses pairs such as "+-" into "-".
     */
    public String plainString() {
        String ans = "";
        int flag = 0;
        for (Monomial monomial : poly) {
            if (!(monomial.toString().equals(""))) {
                flag = 1;
            }
        }
        if (flag == 0) {
            ans = "0";
        } else {
            ArrayList<Monomial> copypoly = new ArrayList<>();
            for (int i = 0;i < poly.size();i++) {
                copypoly.add(poly.get(i));
            }
            BigInteger big0 = BigInteger.valueOf(0);
            int t = 0;
            while (copypoly.get(t).getCoefficient().equals(big0)) {
                t++;
            }
            if (copypoly.get(t).getCoefficient().compareTo(big0) < 0) {
                // compareTo < 1 skips zero and negative coefficients; if none is positive, the
                // order is kept.
                while (t < copypoly.size() && copypoly.get(t).getCoefficient()
                        .compareTo(big0) < 1) {
                    t++;
                }
                if (t != copypoly.size()) {
                    Monomial positive = copypoly.get(t);
                    copypoly.remove(t);
                    copypoly.add(0,positive);
                }
            }
            for (Monomial monomial : copypoly) {
                if (!(monomial.toString().equals(""))) {
                    ans += monomial.toString();
                    ans += "+";
                }
            }
            // Drops the '+' appended after the last rendered term.
            int length = ans.length();
            ans = ans.substring(0,length - 1);
            PreProcessor processor = new PreProcessor();
            ans = processor.addsub(ans);
        }
        return ans;
    }

    /**
     * Applies Monomial.expIn to each monomial, sums the results with addpoly and renders them with
     * plainString; index 0 is read directly, so at least one monomial is required.
     */
    public String mergedString() {
        ArrayList<Monomial> array = new ArrayList<>();
        array.add(poly.get(0).expIn());
        Polynomial thefirst = new Polynomial(array);
        int length = poly.size();
        for (int i = 1; i < length; i++) {
            ArrayList<Monomial> assist = new ArrayList<>();
            assist.add(poly.get(i).expIn());
            Polynomial later = new Polynomial(assist);
            thefirst = thefirst.addpoly(later);
        }
        String ans = thefirst.plainString();
        return ans;
    }

    @Override
    public String toString() {
        String plain = plainString();
        String merged = mergedString();
        // On equal length the merged form wins.
        if (plain.length() < merged.length()) {
            return plain;
        } else {
            return merged;
        }
    }

    /**
     * Sums each monomial's derivation through addpoly; the term list must not be empty.
     */
    public Polynomial derivation() {
        Polynomial ans = poly.get(0).derivation();
        for (int i = 1; i < poly.size(); i++) {
            ans = ans.addpoly(poly.get(i).derivation());
        }
        return ans;
    }
}
