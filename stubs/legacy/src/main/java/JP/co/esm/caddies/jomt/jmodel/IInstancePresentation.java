// Stand-in for the maker's IInstancePresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IInstancePresentation extends IClassifierPresentation {
    boolean getInstanceNameVisibility();
    boolean getInstanceTypeVisibility();
}
