// Stand-in for the maker's IPartPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IPartPresentation extends ILabelPresentation {
    boolean getMultiplicityVisibility();
    boolean getNameVisibility();
    boolean getTypeVisibility();
    boolean isInternalPart();
}
