// Stand-in for the maker's DependencyPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;

public class DependencyPresentation extends PathPresentation implements IDependencyPresentation {
    private static final long serialVersionUID = 1L;
    private IUPresentation clientPresentation;
    public IUPresentation getClientPresentation() { return clientPresentation; }
}
