/*
 * Checks end to end that Main, given a count line, that many function definitions and one
 * expression on standard input, prints the expanded and simplified result. It also checks
 * PreProcessor's sign and zero rules directly. Each end-to-end test goes through run, which swaps
 * System.in and System.out for byte buffers and restores them afterwards.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

public class MainTest {
    /**
     * Runs Main with the given lines on System.in and returns the line it prints.
     */
    private static String run(String... lines) {
        // The original streams are kept so the finally block can put them back even if main
        // throws; otherwise later tests would read from and print to spent buffers.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            // Joining with "\n" and adding a final newline ends every line as a console would, so
            // run("0", "x") feeds "0\nx\n".
            System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n")
                    .getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
            Main.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // Trimming drops the trailing newline, so tests compare against the bare result line.
        return buffer.toString(StandardCharsets.UTF_8).trim();
    }

    @Test
    public void expandsPolynomial() {
        assertEquals("x^2-x-1", run("0", "(x+1)^2*(x-1)-x^3"));
    }

    @Test
    public void tidiesInput() {
        assertEquals("7*x^2-10", run("0", "- -\t+ x ^ +2 * 007 - 0010"));
    }

    @Test
    public void mergesExp() {
        assertEquals("exp((x^2+2*x))", run("0", "exp(x)^2*exp(x^2)"));
        // Arguments that differ only in the order of their terms are the same exp factor.
        assertEquals("0", run("0", "exp((x^2+x))-exp((x+x^2))"));
    }

    @Test
    public void callsFunctions() {
        assertEquals("x^2+exp(x^2)", run("2", "f(x,y)=x*y+exp(x)", "g(z)=f(z,2)-z", "g(x^2)"));
        // The x of "dx" in a body is not replaced by the argument.
        assertEquals("6*x^5", run("1", "f(x)=dx(x^2)", "f(x^3)"));
    }

    @Test
    public void differentiates() {
        assertEquals("exp(x^2)+2*x^2*exp(x^2)", run("0", "dx(x*exp(x^2))"));
    }

    @Test
    public void preProcessorRules() {
        PreProcessor processor = new PreProcessor();
        // An odd count of minus signs collapses to one minus: "--+-" has three, so it becomes "-",
        // while the two in "2--3" become "+".
        assertEquals("2-3", processor.process("2--+-3"));
        assertEquals("2+3", processor.process("2--3"));
        // A plus sign is dropped at the start and after "(", ",", "^" and "*".
        assertEquals("x*(3,2^4)", processor.process("+x*(+3,+2^+4)"));
        assertEquals("0+100+7", processor.process("000+0100+007"));
    }

    @Test
    public void parserSigns() {
        assertEquals("-6", run("0", "2*-3"));
        assertEquals("1", run("0", "-2+3"));
    }

    @Test
    public void powerZero() {
        assertEquals("1", run("0", "(x+1)^0"));
        assertEquals("2", run("0", "exp(x)^0+1"));
    }

    @Test
    public void polynomialMergesAndPrints() {
        assertEquals("3*x+3", run("0", "1+x+2*x+2"));
        assertEquals("x-1", run("0", "-1+x"));
        assertEquals("0", run("0", "x*exp(x)-exp(x)*x"));
    }

    @Test
    public void derivationBranches() {
        assertEquals("0", run("0", "dx(7)"));
        assertEquals("6*x", run("0", "dx(3*x^2)"));
        assertEquals("2*x*exp(x^2)", run("0", "dx(exp(x^2))"));
    }

    @Test
    public void argumentsBindByPosition() {
        // Arguments bind by position, so y becomes 3 and x becomes exp(x).
        assertEquals("3-exp(x)^2", run("1", "h(y,x)=y-x^2", "h(3,exp(x))"));
    }
}
