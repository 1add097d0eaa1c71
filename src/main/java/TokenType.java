/**
 * Kinds of token read from expression text, one per symbol or keyword.
 */
public enum TokenType {
    NUM, // number
    X, // variable x
    ADD, // +
    SUB, // -
    EXP, // ^
    MULT, // *
    LP, // (
    RP, // )
    EXPletter, // exp
    DX, // dx
    SELF, // function
    CMA, // ,
    EOS, // end of input
}
