// Stand-in for the maker's AssociationPathPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class AssociationPathPresentation extends AssociationPresentation implements IAssociationPathPresentation {
    private static final long serialVersionUID = 1L;
}
