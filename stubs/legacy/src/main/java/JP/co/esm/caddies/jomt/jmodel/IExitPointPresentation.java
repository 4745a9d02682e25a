// Stand-in for the maker's IExitPointPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IExitPointPresentation extends IPseudoStatePresentation {
    ILabelPresentation getNamePresentation();
}
