// Stand-in for the maker's SwimlanePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class SwimlanePresentation extends LabelPresentation implements ISwimlanePresentation {
    private static final long serialVersionUID = 1L;
    private double nameBlockHeight;
    private ISwimlanePresentation nextLane;
    private ISwimlanePresentation previousLane;
    private boolean horizontal;
    public double getNameBlockHeight() { return nameBlockHeight; }
    public void setNameBlockHeight(double nameBlockHeight) { this.nameBlockHeight = nameBlockHeight; }
    public ISwimlanePresentation getNextLane() { return nextLane; }
    public void setNextLane(ISwimlanePresentation nextLane) { this.nextLane = nextLane; }
    public ISwimlanePresentation getPreviousLane() { return previousLane; }
    public void setPreviousLane(ISwimlanePresentation previousLane) { this.previousLane = previousLane; }
    public boolean isHorizontal() { return horizontal; }
    public void setHorizontal(boolean horizontal) { this.horizontal = horizontal; }
}
