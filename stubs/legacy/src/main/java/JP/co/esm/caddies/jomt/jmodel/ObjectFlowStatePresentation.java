// Stand-in for the maker's ObjectFlowStatePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ObjectFlowStatePresentation extends SimpleStatePresentation implements IObjectFlowStatePresentation {
    private static final long serialVersionUID = 1L;
    private boolean baseVisibility;
    private ILabelPresentation controlPresentation;
    private ILabelPresentation effectPresentation;
    private ILabelPresentation exceptionPresentation;
    private boolean nameVisibility;
    private ILabelPresentation orderingPresentation;
    private ILabelPresentation streamPresentation;
    private ILabelPresentation upperBoundPresentation;
    public boolean getBaseVisibility() { return baseVisibility; }
    public void setBaseVisibility(boolean baseVisibility) { this.baseVisibility = baseVisibility; }
    public ILabelPresentation getControlPresentation() { return controlPresentation; }
    public ILabelPresentation getEffectPresentation() { return effectPresentation; }
    public ILabelPresentation getExceptionPresentation() { return exceptionPresentation; }
    public boolean getNameVisibility() { return nameVisibility; }
    public void setNameVisibility(boolean nameVisibility) { this.nameVisibility = nameVisibility; }
    public ILabelPresentation getOrderingPresentation() { return orderingPresentation; }
    public ILabelPresentation getStreamPresentation() { return streamPresentation; }
    public ILabelPresentation getUpperBoundPresentation() { return upperBoundPresentation; }
}
