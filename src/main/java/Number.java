/*
 * Wraps an integer constant as a factor. Its polynomial form is a single monomial with that
 * coefficient, x power 0 and an empty exp map, and its text is the decimal value.
 */
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class Number implements Factor{
    private final BigInteger num;

    public Number(BigInteger num){
        this.num = num;
    }

    @Override
    public Polynomial topoly() {
        ArrayList<Monomial> poly = new ArrayList<>();
        BigInteger bigzero = BigInteger.valueOf(0);
        Monomial monomial = new Monomial(num,bigzero,new HashMap<>());
        poly.add(monomial);
        Polynomial polynomial = new Polynomial(poly);
        return polynomial;
    }

    public String toString() {
        return num.toString();
    }
}
