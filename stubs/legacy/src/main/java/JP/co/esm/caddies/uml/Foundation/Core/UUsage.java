// Stand-in for the maker's UUsage: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

public class UUsage extends UDependency {
    private static final long serialVersionUID = 1L;
}
