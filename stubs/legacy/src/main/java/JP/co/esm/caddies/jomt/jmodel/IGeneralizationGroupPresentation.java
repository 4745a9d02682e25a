// Stand-in for the maker's IGeneralizationGroupPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import java.util.List;

public interface IGeneralizationGroupPresentation extends IJomtPresentation {
    int getBundledDirection();
    List getSharedPresentations();
    double getSourceEndX();
    double getSourceEndY();
}
