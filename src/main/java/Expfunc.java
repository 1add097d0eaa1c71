/*
 * Represents exp(argument)^pow as a factor. Converting it to a polynomial yields one monomial with
 * coefficient 1 and no power of x. That monomial's exp map pairs the argument's polynomial with
 * pow.
 */
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class Expfunc implements Factor{
    private Factor in;
    private int pow;

    public Expfunc(Factor factor,int pow){
        this.in = factor;
        this.pow = pow;
    }

    @Override
    public Polynomial topoly() {
        BigInteger big1 = BigInteger.valueOf(1);
        BigInteger big0 = BigInteger.valueOf(0);
        HashMap<Polynomial,BigInteger> hashMap = new HashMap<>();
        // A zero power leaves the map empty, so exp(...)^0 becomes the constant 1.
        if(pow != 0){
            hashMap.put(in.topoly(),new BigInteger(String.valueOf(pow)));
        }
        Monomial monomial = new Monomial(big1,big0,hashMap);
        ArrayList<Monomial> array = new ArrayList<>();
        array.add(monomial);
        Polynomial polynomial = new Polynomial(array);
        return polynomial;
    }

    public String toString(){
        String s = in.toString();
        String ans = "exp(" + s + ")";
        // A power of 1 is left implicit in the text.
        if (pow != 1){
            ans = ans + "^" + pow;
        }
        return ans;
    }
}
