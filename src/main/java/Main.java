/*
 * Reads a count n, then n function definition lines, which are registered with Definition, then
 * one expression line. That line is tokenized, parsed, expanded to a polynomial and printed.
 */
import java.util.Scanner;

public class Main {
    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        int funcnum = Integer.parseInt(scanner.nextLine());
        for (int i = 1; i <= funcnum; i++) {
            String func = scanner.nextLine();
            Definition.newFunc(func);
        }
        String inexpress = scanner.nextLine();
        Lexer lexer = new Lexer(inexpress);
        Parser parser = new Parser(lexer);
        Expr expr = parser.parseExpr();
        Polynomial polynomial = expr.topoly();
        String result = polynomial.toString();
        System.out.println(result);
    }
}
