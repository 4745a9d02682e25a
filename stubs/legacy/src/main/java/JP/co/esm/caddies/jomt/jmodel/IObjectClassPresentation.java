// Stand-in for the maker's IObjectClassPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IObjectClassPresentation extends IInstancePresentation {
    boolean getActive();
    boolean getAllAttributeVisibility();
    boolean getClassifierVisibility();
    boolean getNameVisibility();
    boolean getNoValueAttributeVisibility();
    boolean getValueVisibility();
    boolean isIconNotation();
}
