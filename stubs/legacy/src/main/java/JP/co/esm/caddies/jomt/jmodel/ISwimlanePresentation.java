// Stand-in for the maker's ISwimlanePresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface ISwimlanePresentation extends ILabelPresentation {
    double getNameBlockHeight();
    ISwimlanePresentation getNextLane();
    ISwimlanePresentation getPreviousLane();
    boolean isHorizontal();
}
