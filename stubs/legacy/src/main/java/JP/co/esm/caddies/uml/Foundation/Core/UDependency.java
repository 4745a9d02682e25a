// Stand-in for the maker's UDependency: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.ArrayList;
import java.util.List;

public class UDependency extends URelationship {
    private static final long serialVersionUID = 1L;
    private final List client = new ArrayList();
    private final List supplier = new ArrayList();
    public List getClient() { return client; }
    public List getSupplier() { return supplier; }
}
