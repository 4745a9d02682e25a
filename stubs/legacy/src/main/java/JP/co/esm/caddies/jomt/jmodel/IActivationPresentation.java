// Stand-in for the maker's IActivationPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import java.util.List;

public interface IActivationPresentation extends ILabelPresentation {
    List getAllMessages();
    ILabelPresentation getFather();
    IUPresentation getRelatedTp();
    List getTermPs();
}
