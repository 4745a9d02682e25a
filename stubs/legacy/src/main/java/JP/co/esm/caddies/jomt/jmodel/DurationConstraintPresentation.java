// Stand-in for the maker's DurationConstraintPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class DurationConstraintPresentation extends PathPresentation implements IDurationConstraintPresentation {
    private static final long serialVersionUID = 1L;
}
