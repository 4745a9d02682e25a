// Stand-in for the maker's IMessagePresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessage;

public interface IMessagePresentation extends IBinaryRelationPresentation {
    String getIndex();
    UMessage getMessage();
    boolean getParameterDirectionKindVisibility();
    boolean getParameterTypeVisibility();
    boolean getParameterVisibility();
    boolean getReturnValueVariableVisibility();
    boolean getReturnValueVisibility();
    boolean isLostMsgPresentation();
}
