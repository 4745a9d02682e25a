// Stand-in for the maker's TemplateBindingPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class TemplateBindingPresentation extends PathPresentation implements ITemplateBindingPresentation {
    private static final long serialVersionUID = 1L;
    private ILabelPresentation boundInfoPresentation;
    public ILabelPresentation getBoundInfoPresentation() { return boundInfoPresentation; }
}
