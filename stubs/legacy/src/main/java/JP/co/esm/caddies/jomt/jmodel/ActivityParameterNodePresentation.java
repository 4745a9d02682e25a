// Stand-in for the maker's ActivityParameterNodePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ActivityParameterNodePresentation extends ObjectFlowStatePresentation implements IActivityParameterNodePresentaion {
    private static final long serialVersionUID = 1L;
}
