// Stand-in for the maker's CombinedFragmentPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import java.util.ArrayList;
import java.util.List;

public class CombinedFragmentPresentation extends LabelPresentation implements ICombinedFragmentPresentation {
    private static final long serialVersionUID = 1L;
    private final List allGuardPresentations = new ArrayList();
    private final List operandOffsets = new ArrayList();
    public List getAllGuardPresentations() { return allGuardPresentations; }

    @Override
    public ILabelPresentation getGuardPresentation(int index) {
        return (ILabelPresentation) getAllGuardPresentations().get(index);
    }
    public List getOperandOffsets() { return operandOffsets; }
}
