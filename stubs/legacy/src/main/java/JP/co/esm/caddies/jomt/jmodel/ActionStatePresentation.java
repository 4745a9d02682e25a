// Stand-in for the maker's ActionStatePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ActionStatePresentation extends SimpleStatePresentation implements IActionStatePresentation {
    private static final long serialVersionUID = 1L;
    private String stereotype;
    private boolean signalReverse;
    public String getStereotype() { return stereotype; }
    public boolean isSignalReverse() { return signalReverse; }
}
