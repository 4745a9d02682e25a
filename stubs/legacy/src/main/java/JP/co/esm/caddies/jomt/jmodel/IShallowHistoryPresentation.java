// Stand-in for the maker's IShallowHistoryPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IShallowHistoryPresentation extends IPseudoStatePresentation {

}
