// Stand-in for the maker's ILinkPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface ILinkPresentation extends IBinaryRelationPresentation {

}
