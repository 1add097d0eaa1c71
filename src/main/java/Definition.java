/*
 * Stores user-defined functions as text and expands calls to them by textual substitution. newFunc
 * must register a definition before callFunc can find it by its one-letter name. Both methods
 * share two static maps keyed by that name: one holds the body after '=', the other holds the
 * formal parameter letters in order of appearance. callFunc returns the expanded body as a string,
 * run through the preprocessor again.
 */
import java.util.ArrayList;
import java.util.HashMap;

public class Definition {
    private static HashMap<String, String> function = new HashMap<>();
    private static HashMap<String, ArrayList<String>> parameters = new HashMap<>();
    private static PreProcessor preProcessor = new PreProcessor();

    public static void newFunc(String input){
        String formula = preProcessor.process(input);
        // The first character is the function name, and the scan below assumes that an '=' follows
        // it.
        String key = formula.substring(0,1);
        String func = "";
        ArrayList<String> paras = new ArrayList<>();
        int i = 1;
        for (i = 1; formula.charAt(i) != '='; i++) {
            char c = formula.charAt(i);
            if(c == 'x' || c == 'y' || c == 'z'){
                paras.add(formula.substring(i,i+1));
            }
        }
        func = formula.substring(i+1);
        function.put(key,func);
        parameters.put(key,paras);
    }

    public static String callFunc(String name, ArrayList<Factor> actualParas){
        HashMap<String,Factor> map = new HashMap<>();
        String ans = function.get(name);
        for (int i = 0; i < actualParas.size(); i++) {
            // Actual arguments bind to formal letters by position, so a definition f(y,x) called
            // with (2,3) maps y to 2 and x to 3.
            map.put(parameters.get(name).get(i),actualParas.get(i));
        }
        // "exp" and "dx" are masked as "m" and "n" so that their letter x is not substituted. x
        // goes first, so any x inside the y and z arguments stays the outer variable.
        if(map.containsKey("x")){
            ans = ans.replaceAll("exp","m");
            ans = ans.replaceAll("dx","n");
            ans = ans.replaceAll("x","(" + map.get("x").toString() +")");
            ans = ans.replaceAll("m","exp");
            ans = ans.replaceAll("n","dx");
        }
        if(map.containsKey("y")){
            ans = ans.replaceAll("y","(" + map.get("y").toString() + ")");
        }
        if(map.containsKey("z")){
            ans = ans.replaceAll("z","(" + map.get("z").toString() + ")");
        }
        ans = preProcessor.process(ans);
        return ans;
    }
}
