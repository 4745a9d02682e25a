// Stand-in for the maker's UPort: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

public class UPort extends UProperty {
    private static final long serialVersionUID = 1L;
    private boolean behavior;
    private boolean service;
    public boolean isBehavior() { return behavior; }
    public void setBehavior(boolean behavior) { this.behavior = behavior; }
    public boolean isService() { return service; }
}
