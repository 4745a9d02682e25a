// Stand-in for the maker's CompositeJomtPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import java.util.ArrayList;
import java.util.List;

public class CompositeJomtPresentation extends JomtPresentation {
    private static final long serialVersionUID = 1L;
    private final List elements = new ArrayList();
    public List getElements() { return elements; }
}
