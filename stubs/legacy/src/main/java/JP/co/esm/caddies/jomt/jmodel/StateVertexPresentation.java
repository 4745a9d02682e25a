// Stand-in for the maker's StateVertexPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateVertex;

public class StateVertexPresentation extends LabelPresentation implements IStateVertexPresentation {
    private static final long serialVersionUID = 1L;
    public UStateVertex getStateVertex() { return (UStateVertex) getModel(); }
}
