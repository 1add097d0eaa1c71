/*
 * Represents one product term coefficient * x^exponent * exp(p1)^k1 * ..., where each exp argument
 * is a Polynomial key mapped to its power. Equality and hashing ignore the coefficient, so
 * monomials that differ only in coefficient count as like terms. toString and hassomething render
 * the term, using the pure* string checks to decide when an exp argument needs its own
 * parentheses. derivation differentiates the term into a Polynomial, using expIn to merge all exp
 * factors into a single exp(q) first.
 */
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class Monomial {
    private BigInteger coefficient;
    private BigInteger exponent;
    /**
     * Keys are Polynomials, so lookups depend on Polynomial's own equals and hashCode.
     */
    private HashMap<Polynomial,BigInteger> expMap = new HashMap<>();
    private Boolean hasadded = false;
    private BigInteger big0 = BigInteger.valueOf(0);
    private BigInteger big1 = BigInteger.valueOf(1);
    private BigInteger bigneg1 = BigInteger.valueOf(-1);

    /**
     * The map argument is stored by reference; derivation passes one map to several monomials.
     */
    public Monomial(BigInteger coefficient,BigInteger exponent, HashMap<Polynomial,BigInteger> expm){
        this.coefficient = coefficient;
        this.exponent = exponent;
        this.expMap = expm;
    }

    public BigInteger getCoefficient() {
        return coefficient;
    }

    public BigInteger getExponent() {
        return exponent;
    }

    public HashMap<Polynomial, BigInteger> getExpMap() {
        return expMap;
    }

    /**
     * Only the coefficient changes, and equality and hashing ignore it, so a negated monomial
     * keeps its hash identity.
     */
    public void negate(){
        this.coefficient = coefficient.negate();
    }

    public Boolean getHasadded(){
        return this.hasadded;
    }

    public void setHasadded(Boolean hasadded){
        this.hasadded = hasadded;
    }

    public String toString(){
        String ans = "";
        // A zero coefficient renders as an empty string, whatever the other parts are.
        if(!coefficient.equals(big0)){
            int flag = 0;
            if(!exponent.equals(big0)){
                flag = 1;
            } else {
                for(BigInteger big: expMap.values()){
                    if (!big.equals(big0)){
                        flag = 1;
                    }
                }
            }
            // flag stays 0 only when x has power 0 and every exp factor has power 0, which leaves
            // a bare constant.
            if(flag == 0){
                ans = ans + coefficient;
            } else {
                ans = hassomething();
            }
        }
        return ans;
    }

    public String hassomething(){
        String ans = "";
        // A coefficient of 1 is omitted and -1 becomes a lone minus sign, so -1*x^2 prints as
        // -x^2.
        if(coefficient.equals(bigneg1)){
            ans = ans + "-";
        } else if (!coefficient.equals(big1)){
            ans = ans + coefficient + "*";
        }
        if(!exponent.equals(big0)){
            ans = ans + "x";
            if(!exponent.equals(big1)){
                ans = ans + "^" + exponent;
            }
            ans = ans + "*";
        }
        for (Polynomial p:expMap.keySet()) {
            if(!expMap.get(p).equals(big0)){
                ans = ans + "exp(";
                String ptoString = p.toString();
                // Plain numbers, x powers and single exp factors sit directly inside exp(...). Any
                // other argument text, such as x+1, gets an extra pair of parentheses, giving
                // exp((x+1)).
                if(pureNumber(ptoString) || purePower(ptoString) || pureExp(ptoString)){
                    ans = ans + ptoString;
                } else {
                    ans = ans + "(" + ptoString + ")";
                }
                ans = ans + ")";
                if(!expMap.get(p).equals(big1)){
                    ans = ans + "^" + expMap.get(p);
                }
                ans = ans + "*";
            }
        }
        // When reached from toString, at least one part was appended and each part ends in '*', so
        // this drops that last '*'. Example: coefficient 3, x^2 and an exp factor rendering as x
        // give 3*x^2*exp(x).
        int anslength = ans.length();
        ans = ans.substring(0,anslength-1);
        return ans;
    }

    /**
     * The coefficient is excluded, matching hashCode, so this tests whether two monomials are like
     * terms.
     */
    public boolean equals(Object obj){
        Monomial mono = (Monomial) obj;
        return this.exponent.equals(mono.getExponent()) && Objects.equals(this.expMap, mono.getExpMap());
    }

    public int hashCode() {
        return Objects.hash(this.exponent, this.expMap);
    }

    /**
     * Accepts an optional leading minus followed by digits; the argument must be non-empty.
     */
    public Boolean pureNumber(String tostring){
        int isnum = 1;
        String tostring2 = tostring;
        if(tostring.charAt(0) == '-'){
            tostring2 = tostring.substring(1);
        }
        for (int i = 0; i < tostring2.length(); i++) {
            if(!Character.isDigit(tostring2.charAt(i))){
                isnum = 0;
            }
        }
        if(isnum == 1){
            return true;
        } else {
            return false;
        }
    }

    public Boolean purePower(String tostring){
        //有可能成立，如果成立，则形式一定为x或者x^number
        Boolean result = true;
        if(tostring.charAt(0) != 'x'){
            result = false;
        } else{
            if(tostring.length() != 1){
                if(tostring.charAt(1) != '^'){
                    result = false;
                } else {
                    // The exponent text may itself carry a minus sign, since pureNumber allows
                    // one.
                    String s = tostring.substring(2);
                    if(!pureNumber(s)){
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    public Boolean pureExp(String tostring){
        Boolean result = true;
        if(!(tostring.length() >= 5 && tostring.substring(0,3).equals("exp"))){
            result = false;
        } else {
            // flag counts open parentheses, starting at 1 for the one at index 3, and the loop
            // ends with i just past the matching ')'. Example: for exp(x)^2 it stops at i = 6 on
            // '^'. The trailing 2 is all digits, so the result is true.
            int flag = 1;
            int i = 4;
            for (i = 4; flag != 0; i++) {
                if(tostring.charAt(i) == '('){
                    flag ++;
                } else if(tostring.charAt(i) == ')'){
                    flag --;
                }
            }
            // Text that ends at that parenthesis is a single exp. Anything after it must be ^
            // followed by digits, so exp(x)*x fails.
            if(i < tostring.length()){
                if(tostring.charAt(i) != '^'){
                    result = false;
                } else {
                    i++;
                    int allnum = 1;
                    for (int j = i; j < tostring.length(); j++) {
                        if (!Character.isDigit(tostring.charAt(j))){
                            allnum = 0;
                        }
                    }
                    if(allnum == 0){
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Merges all exp factors into one: exp(p)^k becomes exp(k*p), and a product of several becomes
     * exp of their sum. Example: exp(x)^2*exp(x^2) turns into exp of 2x plus x^2 with power 1. The
     * coefficient and the x power are kept.
     */
    public Monomial expIn(){
        ArrayList<Polynomial> array = new ArrayList<>();
        for (Polynomial p:expMap.keySet()) {
            BigInteger exp = expMap.get(p);
            if(!expMap.get(p).equals(big1)){
                Monomial expnum = new Monomial(exp,big0,new HashMap<>());
                ArrayList<Monomial> list = new ArrayList<>();
                list.add(expnum);
                Polynomial polyexpnum = new Polynomial(list);
                array.add(p.multpoly(polyexpnum));
            } else {
                array.add(p);
            }
        }
        // With no exp factors, the result carries an empty map, meaning no exp part.
        if(array.size() == 0){
            return new Monomial(coefficient,exponent,new HashMap<>());
        } else {
            Polynomial ans = array.get(0);
            for (int i = 1; i < array.size(); i++) {
                ans = ans.addpoly(array.get(i));
            }
            HashMap<Polynomial,BigInteger> hash = new HashMap<>();
            hash.put(ans,big1);
            return new Monomial(coefficient,exponent,hash);
        }
    }

    /**
     * True for a single monomial with x power 0 and no exp factors, that is, a constant.
     */
    public Boolean pureNumberPoly(Polynomial p){
        if(p.getPoly().size() == 1){
            if(p.getPoly().get(0).getExponent().equals(BigInteger.ZERO)){
                if(p.getPoly().get(0).getExpMap().size() == 0){
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * True for a single monomial with coefficient 1, a positive x power and no exp factors, such
     * as x or x^3.
     */
    public Boolean purePowerPoly(Polynomial p){
        if(p.getPoly().size() == 1){
            if(p.getPoly().get(0).getCoefficient().equals(BigInteger.ONE)){
                if(p.getPoly().get(0).getExponent().compareTo(BigInteger.ZERO) > 0){
                    if(p.getPoly().get(0).getExpMap().size() == 0){
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * True for a single monomial with coefficient 1, x power 0 and exactly one exp entry; the
     * entry's power is not checked.
     */
    public Boolean pureExpPoly(Polynomial p){
        if(p.getPoly().size() == 1){
            if(p.getPoly().get(0).getCoefficient().equals(BigInteger.ONE)){
                if(p.getPoly().get(0).getExponent().equals(BigInteger.ZERO)){
                    if(p.getPoly().get(0).getExpMap().size() == 1){
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public Polynomial derivation(){//单项式求导可能产生指数爆炸
        // Constant term: its derivative is the zero polynomial.
        if (exponent.equals(BigInteger.ZERO) && expMap.isEmpty()) {
            Monomial monomial = new Monomial(BigInteger.ZERO,BigInteger.ZERO,new HashMap<>());
            ArrayList<Monomial> list = new ArrayList<>();
            list.add(monomial);
            return new Polynomial(list);
        } else if(expMap.isEmpty()) {
            BigInteger newcoe = coefficient.multiply(exponent);
            BigInteger newexp = exponent.subtract(BigInteger.ONE);
            Monomial monomial = new Monomial(newcoe,newexp,new HashMap<>());
            ArrayList<Monomial> list = new ArrayList<>();
            list.add(monomial);
            return new Polynomial(list);
        } else if(exponent.equals(BigInteger.ZERO)){
            Monomial monomial = expIn();
            ArrayList<Monomial> list = new ArrayList<>();
            list.add(monomial);
            Polynomial poly1 = new Polynomial(list);
            Polynomial poly2 = poly1;
            // expIn left exactly one key because the map is non-empty here, so this loop just
            // picks out q.
            for(Polynomial p:monomial.getExpMap().keySet()){
                poly2 = p;
            }
            return poly1.multpoly(poly2.derivation());
        } else{
            // Mixed term c*x^n*exp(q): the product rule adds c*n*x^(n-1)*exp(q) and c*x^n times
            // the derivative of exp(q).
            Monomial monomial = expIn();

            BigInteger coe = monomial.getCoefficient();
            BigInteger exp = monomial.getExponent();
            BigInteger newcoe = coe.multiply(exp);
            BigInteger newexp = exp.subtract(BigInteger.ONE);
            Monomial monomial1 = new Monomial(newcoe,newexp,monomial.getExpMap());
            ArrayList<Monomial> list = new ArrayList<>();
            list.add(monomial1);
            Polynomial part1 = new Polynomial(list);

            Monomial monomialpow = new Monomial(coe,exp,new HashMap<>());
            Monomial monomialexp = new Monomial(big1,big0,monomial.getExpMap());
            ArrayList<Monomial> powlist = new ArrayList<>();
            powlist.add(monomialpow);
            Polynomial powpoly = new Polynomial(powlist);
            // monomialexp has x power 0 and one exp factor, so its derivation takes the exp-only
            // branch above.
            Polynomial part2 = powpoly.multpoly(monomialexp.derivation());

            return part1.addpoly(part2);
        }
    }
}
