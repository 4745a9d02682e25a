// Stand-in for the maker's ActivationPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import java.util.ArrayList;
import java.util.List;

public class ActivationPresentation extends LabelPresentation implements IActivationPresentation {
    private static final long serialVersionUID = 1L;
    private final List allMessages = new ArrayList();
    private ILabelPresentation father;
    private IUPresentation relatedTp;
    private final List termPs = new ArrayList();
    public List getAllMessages() { return allMessages; }
    public ILabelPresentation getFather() { return father; }
    public void setFather(ILabelPresentation father) { this.father = father; }
    public IUPresentation getRelatedTp() { return relatedTp; }
    public void setRelatedTp(IUPresentation relatedTp) { this.relatedTp = relatedTp; }
    public List getTermPs() { return termPs; }
}
