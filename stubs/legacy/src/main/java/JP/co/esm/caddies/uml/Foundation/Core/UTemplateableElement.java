// Stand-in for the maker's UTemplateableElement: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.ArrayList;
import java.util.List;

public class UTemplateableElement extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private final List templateBinding = new ArrayList();
    public List getTemplateBinding() { return templateBinding; }
}
