/*
 * Turns a preprocessed input string into parallel lists of token texts and token types, then
 * serves them to the parser through a cursor. tokenAnalysis must run once before any reads, and
 * the parser's constructor does this. Characters that match no rule produce no token. The lists
 * end with an EOS entry whose text is empty, so reading one position past the last real token is
 * defined.
 */
import java.util.ArrayList;

public class Lexer {
    private String sentence;
    /**
     * Scan position used during tokenAnalysis, separate from pos, which is the read cursor used
     * afterwards.
     */
    private int charpos;
    private int pos = 0;
    private PreProcessor processor = new PreProcessor();
    private ArrayList<String> tokenList = new ArrayList<String>();
    private ArrayList<TokenType> tokenTypeList = new ArrayList<TokenType>();

    public Lexer(String input){
        this.sentence = input;
        sentence = processor.process(sentence);
    }


    public void tokenAnalysis(){
        charpos = 0;
        while (charpos < sentence.length()){
            char c = sentence.charAt(charpos);
            if(c == '+' || c == '-' || c == '*' || c == '(' || c == ')' || c == '^' || c == ',') {
                tokenSymbol(c);
            } else if (c == 'x' || c == 'e' || c == 'f' || c == 'g' || c == 'h' || c == 'd') {
                tokenLetter(c);
            } else if(Character.isDigit(c)) {
                tokenList.add(getNumber(charpos));
                tokenTypeList.add(TokenType.NUM);
            }
            // Helpers that consume several characters leave charpos on the last one, so this
            // increment steps past it.
            charpos++;
        }
        tokenTypeList.add(TokenType.EOS);
        tokenList.add("");
    }

    public void tokenSymbol(char c){
        if(c == '+'){
            tokenList.add("+");
            tokenTypeList.add(TokenType.ADD);
        } else if (c == '-') {
            tokenList.add("-");
            tokenTypeList.add(TokenType.SUB);
        } else if (c == '*') {
            tokenList.add("*");
            tokenTypeList.add(TokenType.MULT);
        } else if (c == '(') {
            tokenList.add("(");
            tokenTypeList.add(TokenType.LP);
        } else if (c == ')') {
            tokenList.add(")");
            tokenTypeList.add(TokenType.RP);
        } else if (c == '^') {
            tokenList.add("^");
            tokenTypeList.add(TokenType.EXP);
        }  else if (c == ',') {
            tokenList.add(",");
            tokenTypeList.add(TokenType.CMA);
        }

    }

    public void tokenLetter(char c){
        if(c == 'x'){
            tokenList.add("x");
            tokenTypeList.add(TokenType.X);
        } else if (c == 'e') {
            // Only the 'e' is checked, and the two characters after it are assumed to be 'xp' and
            // skipped.
            tokenList.add("exp");
            tokenTypeList.add(TokenType.EXPletter);
            charpos += 2;
        } else if (c == 'f' || c == 'g' || c == 'h') {
            tokenList.add(String.valueOf(c));
            tokenTypeList.add(TokenType.SELF);
        } else if (c == 'd'){
            // In the same way, the 'x' of dx is skipped without being checked.
            tokenList.add("dx");
            tokenTypeList.add(TokenType.DX);
            charpos ++;
        }
    }

    public String getNumber(int i){
        String result = "";
        int j;
        // Example: for "12*x" with i = 0, j stops at 2, which gives "12" and sets charpos to 1.
        for (j = i+1; j< sentence.length() && Character.isDigit(sentence.charAt(j)); j++) {
        }
        result = sentence.substring(i,j);
        charpos = j-1;
        return result;
    }

    public TokenType getTokenType(){
        return tokenTypeList.get(pos);
    }

    public String getToken(){
        return tokenList.get(pos);
    }

    public void nextToken(){
        pos++;
    }
}
