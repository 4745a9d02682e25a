// Stand-in for the maker's UTemplateParameterSubstition: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.ArrayList;
import java.util.List;

public class UTemplateParameterSubstition extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private final List actual = new ArrayList();
    private UTemplateParameter formal;
    public List getActual() { return actual; }
    public UTemplateParameter getFormal() { return formal; }
    public void setFormal(UTemplateParameter formal) { this.formal = formal; }
}
