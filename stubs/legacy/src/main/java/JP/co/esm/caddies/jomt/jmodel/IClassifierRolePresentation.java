// Stand-in for the maker's IClassifierRolePresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IClassifierRolePresentation extends IObjectPresentation {
    double getLifelineLength();
}
