// Stand-in for the maker's IObjectFlowStatePresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IObjectFlowStatePresentation extends IStatePresentation {
    boolean getBaseVisibility();
    ILabelPresentation getControlPresentation();
    ILabelPresentation getEffectPresentation();
    ILabelPresentation getExceptionPresentation();
    boolean getNameVisibility();
    ILabelPresentation getOrderingPresentation();
    ILabelPresentation getStreamPresentation();
    ILabelPresentation getUpperBoundPresentation();
}
