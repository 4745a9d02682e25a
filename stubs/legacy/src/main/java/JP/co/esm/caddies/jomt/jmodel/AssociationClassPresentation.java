// Stand-in for the maker's AssociationClassPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class AssociationClassPresentation extends AssociationPresentation implements IAssociationClassPresentation {
    private static final long serialVersionUID = 1L;
}
