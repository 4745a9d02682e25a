// Stand-in for the maker's TerminationPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;

public class TerminationPresentation extends RectPresentation implements ITerminationPresentation {
    private static final long serialVersionUID = 1L;
    private IUPresentation relatedAp;
    public IUPresentation getRelatedAp() { return relatedAp; }
    public void setRelatedAp(IUPresentation relatedAp) { this.relatedAp = relatedAp; }
}
