// Stand-in for the maker's SubactivityStatePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class SubactivityStatePresentation extends CompositeStatePresentation implements ISubactivityStatePresentation {
    private static final long serialVersionUID = 1L;
}
