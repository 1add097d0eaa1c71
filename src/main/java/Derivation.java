/**
 * Differentiates the wrapped expression by converting it to a polynomial first, and prints back as
 * dx(...) text.
 */
public class Derivation implements Factor{
    private Expr expr;

    public Derivation(Expr expr){
        this.expr = expr;
    }

    @Override
    public Polynomial topoly() {
        Polynomial dxPoly = expr.topoly();
        return dxPoly.derivation();
    }

    public String toString(){
        String ans = "dx(" + expr.toString() + ")";
        return ans;
    }
}
