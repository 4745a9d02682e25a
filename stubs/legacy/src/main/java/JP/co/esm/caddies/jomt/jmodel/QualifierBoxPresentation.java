// Stand-in for the maker's QualifierBoxPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class QualifierBoxPresentation extends LabelPresentation implements IQualifierBoxPresentation {
    private static final long serialVersionUID = 1L;
}
