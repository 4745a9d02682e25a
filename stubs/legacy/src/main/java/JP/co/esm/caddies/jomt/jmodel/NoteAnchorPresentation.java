// Stand-in for the maker's NoteAnchorPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;

public class NoteAnchorPresentation extends PathPresentation implements INoteAnchorPresentation {
    private static final long serialVersionUID = 1L;
    private UModelElement annotatedElement;
    public UModelElement getAnnotatedElement() { return annotatedElement; }
    public void setAnnotatedElement(UModelElement annotatedElement) { this.annotatedElement = annotatedElement; }
}
