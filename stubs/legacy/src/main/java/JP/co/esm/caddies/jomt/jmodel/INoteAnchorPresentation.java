// Stand-in for the maker's INoteAnchorPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;

public interface INoteAnchorPresentation extends IBinaryRelationPresentation {
    UModelElement getAnnotatedElement();
}
