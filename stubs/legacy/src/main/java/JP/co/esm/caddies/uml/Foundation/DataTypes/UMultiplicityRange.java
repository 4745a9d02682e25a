// Stand-in for the maker's UMultiplicityRange: one lower..upper range of a multiplicity, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;

public class UMultiplicityRange implements Serializable {
    private static final long serialVersionUID = 1L;
    /** The upper bound written as {@code *}. */
    public static final int UNLIMITED = -1;
    private int lower;
    private int upper;

    public UMultiplicityRange() {
    }

    public UMultiplicityRange(int lower, int upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public int getLower() {
        return lower;
    }

    public void setLower(int lower) {
        this.lower = lower;
    }

    public int getUpper() {
        return upper;
    }

    public void setUpper(int upper) {
        this.upper = upper;
    }

    /** The range as {@code "1"}, {@code "0..*"} or {@code "n..m"}. */
    public static String toRangeString(UMultiplicityRange range) {
        String upper = range.upper == UNLIMITED ? "*" : String.valueOf(range.upper);
        return range.lower == range.upper ? upper : range.lower + ".." + upper;
    }

    /** The ranges joined with {@code ","}. */
    public static String toRangeString(UMultiplicityRange[] ranges) {
        StringBuilder buffer = new StringBuilder();
        for (UMultiplicityRange range : ranges) {
            buffer.append(buffer.length() > 0 ? "," : "").append(toRangeString(range));
        }
        return buffer.toString();
    }
}
