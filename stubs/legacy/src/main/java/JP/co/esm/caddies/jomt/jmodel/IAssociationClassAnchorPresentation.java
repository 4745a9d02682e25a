// Stand-in for the maker's IAssociationClassAnchorPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IAssociationClassAnchorPresentation extends IBinaryRelationPresentation {

}
