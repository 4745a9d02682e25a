// Stand-in for the maker's IInputPinPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IInputPinPresentation extends IObjectFlowStatePresentation {
    ILabelPresentation getNamePresentation();
    ILabelPresentation getStatePresentation();
}
