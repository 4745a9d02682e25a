// Stand-in for the maker's UGate: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;

public class UGate extends UModelElementImp implements UMessageEnd {
    private static final long serialVersionUID = 1L;
    private UInteraction interaction;
    private UInteractionUse interactionUse;
    public UInteraction getInteraction() { return interaction; }
    public void setInteraction(UInteraction interaction) { this.interaction = interaction; }
    public UInteractionUse getInteractionUse() { return interactionUse; }
}
