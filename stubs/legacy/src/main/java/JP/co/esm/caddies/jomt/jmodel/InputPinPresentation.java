// Stand-in for the maker's InputPinPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class InputPinPresentation extends PinPresentation implements IInputPinPresentation {
    private static final long serialVersionUID = 1L;
}
