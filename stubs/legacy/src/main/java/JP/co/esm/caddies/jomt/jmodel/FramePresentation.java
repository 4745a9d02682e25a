// Stand-in for the maker's FramePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class FramePresentation extends LabelPresentation implements IFramePresentation {
    private static final long serialVersionUID = 1L;
}
