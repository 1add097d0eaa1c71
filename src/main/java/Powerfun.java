/*
 * Models the factor x^pow: topoly gives one monomial with coefficient 1, exponent pow and an empty
 * exponent map, and toString prints x, adding ^pow only when pow is not 1, e.g. x^2.
 */
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class Powerfun implements Factor {
    private int pow;

    public Powerfun(int pow) {
        this.pow = pow;
    }

    @Override
    public Polynomial topoly() {
        BigInteger bigpow = new BigInteger(String.valueOf(pow));
        BigInteger big1 = BigInteger.valueOf(1);
        Monomial monomial = new Monomial(big1, bigpow, new HashMap<>());
        ArrayList<Monomial> poly = new ArrayList<>();
        poly.add(monomial);
        Polynomial polynomial = new Polynomial(poly);
        return polynomial;
    }

    @Override
    public String toString() {
        String s = "x";
        if (pow != 1) {
            s = s + "^" + pow;
        }
        return s;
    }
}
