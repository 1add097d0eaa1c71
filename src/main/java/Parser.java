/*
 * Recursive-descent parser that walks the Lexer's token cursor and builds an Expr tree of Terms
 * and Factors. Each parse method starts on the first token of its construct and returns with the
 * cursor just past it. parseExpr splits on + and -, parseTerm splits on *, and parseFactor
 * dispatches on the current token type.
 */
import java.math.BigInteger;
import java.util.ArrayList;

public class Parser {
    private Lexer lexer;

    public Parser(Lexer l){
        lexer = l;
        lexer.tokenAnalysis();
    }

    public Expr parseExpr() {
        Expr expr = new Expr();
        int sign = 1;
        if (lexer.getTokenType() == TokenType.SUB){
            // A leading minus is consumed here and passed to the first term as its sign.
            sign = -1;
            lexer.nextToken();
        }
        expr.addTerm(parseTerm(sign));
        while (lexer.getTokenType() == TokenType.SUB || lexer.getTokenType() == TokenType.ADD ){
            TokenType tokentype = lexer.getTokenType();
            lexer.nextToken();
            if(tokentype == TokenType.ADD) {
                expr.addTerm(parseTerm(1));
            } else {
                expr.addTerm(parseTerm(-1));
            }
        }
        return expr;
    }

    public Term parseTerm(int sign){
        Term term = new Term(sign);
        term.addFactor(parseFactor());
        while (lexer.getTokenType() == TokenType.MULT){
            lexer.nextToken();
            term.addFactor(parseFactor());
        }
        return term;
    }

    public Factor parseFactor() {
        if (lexer.getTokenType() == TokenType.LP) {
            lexer.nextToken();
            Expr expr = parseExpr();
            // Skips the ')' that closes the sub-expression; a following ^n becomes the
            // expression's power.
            lexer.nextToken();
            if(lexer.getTokenType() == TokenType.EXP){
                lexer.nextToken();
                int index = Integer.parseInt(lexer.getToken());
                expr.setPow(index);
                lexer.nextToken();
            } else {
                expr.setPow(1);
            }
            return expr;
        } else if (lexer.getTokenType() == TokenType.NUM){
            BigInteger bignum = new BigInteger(lexer.getToken());
            Number num = new Number(bignum);
            lexer.nextToken();
            return num;
        } else if(lexer.getTokenType() == TokenType.SUB) {
            // A minus at factor position is joined with the next token to form a negative
            // constant, so - then 3 gives -3. That next token must be a number.
            String subsign = lexer.getToken();
            lexer.nextToken();
            subsign = subsign + lexer.getToken();
            BigInteger bignum = new BigInteger(subsign);
            Number num = new Number(bignum);
            lexer.nextToken();
            return num;
        } else if (lexer.getTokenType() == TokenType.EXPletter){
            return parseExpfunc();
        } else if (lexer.getTokenType() == TokenType.SELF) {
            return parseSelffunc();
        } else if (lexer.getTokenType() == TokenType.DX) {
            return parseDerivation();
        } else {
            // The remaining case is taken as the variable x: skip it, then read an optional ^n as
            // its power.
            lexer.nextToken();
            if(lexer.getToken().equals("^")){
                lexer.nextToken();
                Powerfun power = new Powerfun(Integer.parseInt(lexer.getToken()));
                lexer.nextToken();
                return power;
            } else {
                Powerfun power = new Powerfun(1);
                return power;
            }
        }
    }

    public Expfunc parseExpfunc(){
        lexer.nextToken();
        // Skips exp and its '('. The argument is parsed as a single factor, and the next step
        // skips the ')'.
        lexer.nextToken();
        Factor factor = parseFactor();
        lexer.nextToken();
        int pow = 1;
        if(lexer.getTokenType() == TokenType.EXP) {
            lexer.nextToken();
            pow = Integer.parseInt(lexer.getToken());
            lexer.nextToken();
        }
        return new Expfunc(factor,pow);
    }

    public Selffunc parseSelffunc(){
        String name = lexer.getToken();
        ArrayList<Factor> realpara = new ArrayList<>();
        lexer.nextToken();
        // The cursor starts on '(' and then sits on each ',' in turn, and every pass skips that
        // separator and parses one argument. Example: f(x,2) parses x, stops on ',', parses 2,
        // then ends on ')'.
        while (lexer.getTokenType() != TokenType.RP) {
            lexer.nextToken();
            Factor factor = parseFactor();
            realpara.add(factor);
        }
        lexer.nextToken();
        return new Selffunc(name, realpara);
    }

    public Derivation parseDerivation(){
        lexer.nextToken();
        // Skips dx and '(' and parses a full expression, which leaves the cursor on ')' for the
        // next step.
        lexer.nextToken();
        Expr expr = parseExpr();
        lexer.nextToken();
        return new Derivation(expr);
    }
}
