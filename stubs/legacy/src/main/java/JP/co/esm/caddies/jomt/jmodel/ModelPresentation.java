// Stand-in for the maker's ModelPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ModelPresentation extends PackagePresentation {
    private static final long serialVersionUID = 1L;
}
