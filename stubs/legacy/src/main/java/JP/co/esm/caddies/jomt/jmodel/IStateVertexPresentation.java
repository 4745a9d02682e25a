// Stand-in for the maker's IStateVertexPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateVertex;

public interface IStateVertexPresentation extends ILabelPresentation {
    UStateVertex getStateVertex();
}
