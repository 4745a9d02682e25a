// Stand-in for the maker's IPortPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IPortPresentation extends ILabelPresentation {
    boolean getMultiplicityVisibility();
    ILabelPresentation getNamePresentation();
    boolean getNameVisibility();
    boolean getTypeVisibility();
}
