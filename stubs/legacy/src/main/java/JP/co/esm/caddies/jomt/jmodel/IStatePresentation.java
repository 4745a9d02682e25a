// Stand-in for the maker's IStatePresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IStatePresentation extends IStateVertexPresentation {
    boolean getAllActionVisibility();
}
