// Stand-in for the maker's UComment: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.ArrayList;
import java.util.List;

public class UComment extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private final List annotatedElement = new ArrayList();
    private String body;
    public List getAnnotatedElement() { return annotatedElement; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
}
