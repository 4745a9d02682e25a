// Stand-in for the maker's IMessageCLPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;

public interface IMessageCLPresentation extends IPathPresentation {
    int getDirection();
    IUPresentation getLinkPresentation();
    boolean getParameterDirectionKindVisibility();
    boolean getParameterTypeVisibility();
    boolean getParameterVisibility();
    double getPointRatio();
    boolean getReturnValueVariableVisibility();
    boolean getReturnValueVisibility();
}
