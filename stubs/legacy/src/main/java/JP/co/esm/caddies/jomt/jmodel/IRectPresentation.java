// Stand-in for the maker's IRectPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IRectPresentation extends IJomtPresentation {
    double getHeight();
    double getWidth();
}
