// Stand-in for the maker's IBinaryRelationNameDirectionPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IBinaryRelationNameDirectionPresentation extends IBinaryRelationPresentation {
    boolean getNameDirectionReverse();
    boolean getNameDirectionVisible();
}
