// Stand-in for the maker's IEntryPointPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IEntryPointPresentation extends IPseudoStatePresentation {
    ILabelPresentation getNamePresentation();
}
