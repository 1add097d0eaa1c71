/*
 * Expands a user-defined function call: Definition.callFunc yields substituted text, which the
 * constructor lexes and parses into an Expr for topoly; toString wraps that text in parentheses.
 */
import java.util.ArrayList;

public class Selffunc implements Factor {
    private String putin;
    private Expr expr;

    public Selffunc(String name,ArrayList<Factor> realpara) {
        putin = Definition.callFunc(name,realpara);
        expr = setexpr();
    }

    private Expr setexpr() {
        Lexer lexer = new Lexer(putin);
        Parser parser = new Parser(lexer);
        return parser.parseExpr();
    }

    @Override
    public Polynomial topoly() {
        return expr.topoly();
    }

    @Override
    public String toString() {
        return "(" + putin + ")";
    }
}
