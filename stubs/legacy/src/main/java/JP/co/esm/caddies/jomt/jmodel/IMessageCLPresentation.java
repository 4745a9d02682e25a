// Stand-in for the maker's IMessageCLPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import java.util.List;

public interface IMessageCLPresentation extends ILabelPresentation {
    int getDirection();
    IUPresentation getLinkPresentation();
    ILabelPresentation getNamePresentation();
    boolean getParameterDirectionKindVisibility();
    boolean getParameterTypeVisibility();
    boolean getParameterVisibility();
    double getPointRatio();
    boolean getReturnValueVariableVisibility();
    boolean getReturnValueVisibility();
    List getStereotypePresentations();
}
