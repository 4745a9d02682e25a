// Stand-in for the maker's IUseCasePresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IUseCasePresentation extends IClassifierPresentation {
    boolean isWithinOvalName();
}
