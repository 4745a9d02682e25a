// Stand-in for the maker's UsagePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class UsagePresentation extends DependencyPresentation implements IUsagePresentation {
    private static final long serialVersionUID = 1L;
}
