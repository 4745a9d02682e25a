// Stand-in for the maker's IDeepHistoryPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IDeepHistoryPresentation extends IPseudoStatePresentation {

}
