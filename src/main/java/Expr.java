/*
 * Holds a sum of signed terms raised to an integer power, as built by the parser. topoly adds each
 * term's polynomial in order and then applies the power. toString rebuilds parenthesized source
 * text, with the power appended when it is not 1.
 */
import java.util.ArrayList;

public class Expr implements Factor{
    private ArrayList<Term> terms = new ArrayList<>();
    private ArrayList<String> linksigns = new ArrayList<>();
    private PreProcessor preProcessor = new PreProcessor();
    private int pow = 1;

    public Expr(){
    }

    public void addTerm(Term term){
        this.terms.add(term);
    }

    public void setPow(int pow){
        this.pow = pow;
    }

    @Override
    public Polynomial topoly() {
        // Needs at least one term; the parser always adds the first term before any others.
        Polynomial ans = terms.get(0).topoly();
        for (int i = 1; i < terms.size(); i++) {
            ans = ans.addpoly(terms.get(i).topoly());
        }
        ans = ans.powpoly(pow);
        return ans;
    }

    public String toString(){
        String ans = "(";
        int length = terms.size();
        for (int i = 0; i < length;i++) {
            if (terms.get(i).getSign() == -1){
                ans = ans + "-";
            }
            // Every term, the last one included, is followed by '+', and the substring step below
            // cuts one trailing character.
            ans = ans + terms.get(i).toString() + "+";
        }
        ans = preProcessor.addsub(ans);
        int anslength = ans.length();
        ans = ans.substring(0,anslength - 1);
        ans = ans + ")";
        if (pow != 1){
            ans = ans + "^" + pow;
        }
        return ans;
    }

}
