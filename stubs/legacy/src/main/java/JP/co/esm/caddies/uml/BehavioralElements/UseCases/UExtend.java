// Stand-in for the maker's UExtend: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.UseCases;

import JP.co.esm.caddies.uml.Foundation.Core.URelationship;

public class UExtend extends URelationship {
    private static final long serialVersionUID = 1L;
    private UUseCase base;
    private UUseCase extension;
    public UUseCase getBase() { return base; }
    public void setBase(UUseCase base) { this.base = base; }
    public UUseCase getExtension() { return extension; }
    public void setExtension(UUseCase extension) { this.extension = extension; }
}
