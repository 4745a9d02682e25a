// Stand-in for the maker's IActionStatePresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IActionStatePresentation extends IStatePresentation {
    String getStereotype();
    boolean isSignalReverse();
}
