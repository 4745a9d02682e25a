// Stand-in for the maker's ICombinedFragmentPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import java.util.List;

public interface ICombinedFragmentPresentation extends ILabelPresentation {
    List getAllGuardPresentations();
    ILabelPresentation getGuardPresentation(int index);
    List getOperandOffsets();
}
