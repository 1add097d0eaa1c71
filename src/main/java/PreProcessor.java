/**
 * Normalises expression text in process, which runs four passes in order: blanks and tabs are
 * removed, each run of signs becomes one sign, redundant '+' signs are dropped, and leading zeros
 * are stripped from numbers. Sign runs are collapsed first because nofrontadd removes only a
 * single '+' at the start or right after '*', '(', '^' or ','.
 */
public class PreProcessor {
    public String deletespace(String s) {
        String ans = s;
        ans = ans.replaceAll(" ","");
        ans = ans.replaceAll("\t","");
        return ans;
    }

    /**
     * The run becomes '-' when it holds an odd number of '-', e.g. "+--+" becomes "+" and "-+-"
     * becomes "+".
     */
    public String addsub(String s) {
        String ans = s;
        for (int i = 0;i < ans.length();i++) {
            if (ans.charAt(i) == '+' || ans.charAt(i) == '-') {
                int sum = 1;
                int j = 0;
                for (j = i;j < ans.length() && (ans.charAt(j) == '+' || ans.charAt(j) == '-');j++) {
                    if (ans.charAt(j) == '-') {
                        sum = -sum;
                    }
                }
                if (sum == 1) {
                    ans = ans.substring(0,i) + "+" + ans.substring(j);
                } else {
                    ans = ans.substring(0,i) + "-" + ans.substring(j);
                }
            }
        }
        return ans;
    }

    /**
     * Reads index 0, so the input must not be empty.
     */
    public String nofrontadd(String s) {
        String ans = s;
        if (ans.charAt(0) == '+') {
            ans = ans.substring(1);
        }
        ans = ans.replaceAll("\\*\\+","*");
        ans = ans.replaceAll("\\(\\+","(");
        ans = ans.replaceAll("\\^\\+","^");
        ans = ans.replaceAll(",\\+",",");
        return ans;
    }

    /**
     * Each digit run loses its leading zeros and an all-zero run becomes "0", e.g. "007" becomes
     * "7"; i then moves to the run's last digit so scanning resumes after it.
     */
    public String nozero(String s) {
        String ans = s;
        for (int i = 0;i < ans.length();i++) {
            Character c = ans.charAt(i);
            if (Character.isDigit(c)) {
                int k = 0;
                int j = i;
                for (j = i;j < ans.length() && ans.charAt(j) == '0';j++) {
                }
                for (k = i;k < ans.length() && Character.isDigit(ans.charAt(k));k++) {
                }
                if (j == k) {
                    ans = ans.substring(0,i) + "0" + ans.substring(k);
                } else {
                    ans = ans.substring(0,i) + ans.substring(j,k)
                            + ans.substring(k);
                }
                if (j != k) {
                    i = i + k - j - 1;
                }
            }
        }
        return ans;
    }


    public String process(String s) {
        String ans = s;
        ans = deletespace(ans);
        ans = addsub(ans);
        ans = nofrontadd(ans);
        ans = nozero(ans);
        return ans;
    }
}
