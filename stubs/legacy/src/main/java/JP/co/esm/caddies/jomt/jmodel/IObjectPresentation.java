// Stand-in for the maker's IObjectPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IObjectPresentation extends ILabelPresentation {
    boolean getBaseVisibility();
    boolean getNameVisibility();
}
