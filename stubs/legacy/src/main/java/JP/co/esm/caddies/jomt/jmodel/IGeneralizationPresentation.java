// Stand-in for the maker's IGeneralizationPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IGeneralizationPresentation extends IBinaryRelationPresentation {
    GeneralizationGroupPresentation getSharedGroup();
}
