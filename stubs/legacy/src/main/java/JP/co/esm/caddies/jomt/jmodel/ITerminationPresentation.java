// Stand-in for the maker's ITerminationPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;

public interface ITerminationPresentation extends IRectPresentation {
    IUPresentation getRelatedAp();
}
