// Stand-in for the maker's AssociationClassAnchorPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class AssociationClassAnchorPresentation extends PathPresentation implements IAssociationClassAnchorPresentation {
    private static final long serialVersionUID = 1L;
}
