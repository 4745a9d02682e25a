// Stand-in for the maker's ITransitionPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface ITransitionPresentation extends IBinaryRelationPresentation {
    ILabelPresentation getWeightPresentation();
}
