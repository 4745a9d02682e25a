// Stand-in for the maker's OutputPinPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class OutputPinPresentation extends PinPresentation implements IOutputPinPresentation {
    private static final long serialVersionUID = 1L;
}
