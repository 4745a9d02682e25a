// Stand-in for the maker's UInclude: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.UseCases;

import JP.co.esm.caddies.uml.Foundation.Core.URelationship;

public class UInclude extends URelationship {
    private static final long serialVersionUID = 1L;
    private UUseCase addition;
    private UUseCase base;
    public UUseCase getAddition() { return addition; }
    public void setAddition(UUseCase addition) { this.addition = addition; }
    public UUseCase getBase() { return base; }
    public void setBase(UUseCase base) { this.base = base; }
}
