/*
 * Holds a signed product of factors: topoly multiplies the factors' polynomials from left to right
 * and negates the result in place when sign is -1. Both topoly and toString need at least one
 * factor, and toString joins factors with '*' without the sign.
 */
import java.util.ArrayList;

public class Term {
    private int sign;

    private ArrayList<Factor> factors = new ArrayList<>();

    public Term(int sign) {
        this.sign = sign;
    }

    public void addFactor(Factor factor) {
        factors.add(factor);
    }

    public Polynomial topoly() {
        Polynomial ans = factors.get(0).topoly();
        for (int i = 1; i <  factors.size(); i++) {
            ans = ans.multpoly(factors.get(i).topoly());
        }
        if (sign == -1) {
            ans.negate();
        }
        return ans;
    }

    @Override
    public String toString() {
        String ans = "";
        int length = factors.size();
        for (int i = 0;i < length;i++) {
            ans += factors.get(i).toString() + "*";
        }
        int anslength = ans.length();
        ans = ans.substring(0,anslength - 1);
        return ans;
    }

    public int getSign() {
        return sign;
    }
}
