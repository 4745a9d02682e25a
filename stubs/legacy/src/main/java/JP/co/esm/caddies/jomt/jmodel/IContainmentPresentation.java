// Stand-in for the maker's IContainmentPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IContainmentPresentation extends IBinaryRelationPresentation {
    ContainmentGroupPresentation getSharedGroup();
}
