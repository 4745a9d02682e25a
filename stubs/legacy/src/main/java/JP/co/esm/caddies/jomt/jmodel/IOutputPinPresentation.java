// Stand-in for the maker's IOutputPinPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IOutputPinPresentation extends IObjectFlowStatePresentation {
    ILabelPresentation getNamePresentation();
    ILabelPresentation getStatePresentation();
}
