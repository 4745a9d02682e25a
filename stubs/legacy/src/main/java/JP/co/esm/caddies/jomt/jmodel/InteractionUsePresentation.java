// Stand-in for the maker's InteractionUsePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class InteractionUsePresentation extends LabelPresentation implements IInteractionUsePresentation {
    private static final long serialVersionUID = 1L;
}
