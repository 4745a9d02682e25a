// Stand-in for the maker's ITextPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface ITextPresentation extends ILabelPresentation {
    boolean getAutoResize();
    String getText();
}
