// Stand-in for the maker's IForkPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IForkPresentation extends IPseudoStatePresentation {
    boolean isSwimlaneIndependent();
}
