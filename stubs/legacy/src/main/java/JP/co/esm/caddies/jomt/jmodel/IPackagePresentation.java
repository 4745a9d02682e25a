// Stand-in for the maker's IPackagePresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IPackagePresentation extends ILabelPresentation {
    boolean getPathVisibility();
    boolean isWithinBodyName();
}
