// Stand-in for the maker's IJoinPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IJoinPresentation extends IPseudoStatePresentation {
    boolean isSwimlaneIndependent();
}
