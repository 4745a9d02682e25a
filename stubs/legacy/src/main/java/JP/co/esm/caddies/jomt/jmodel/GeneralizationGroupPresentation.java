// Stand-in for the maker's GeneralizationGroupPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import java.util.ArrayList;
import java.util.List;

public class GeneralizationGroupPresentation extends CompositeJomtPresentation implements IGeneralizationGroupPresentation {
    private static final long serialVersionUID = 1L;
    private int bundledDirection;
    private final List sharedPresentations = new ArrayList();
    private double sourceEndX;
    private double sourceEndY;
    public int getBundledDirection() { return bundledDirection; }
    public void setBundledDirection(int bundledDirection) { this.bundledDirection = bundledDirection; }
    public List getSharedPresentations() { return sharedPresentations; }
    public double getSourceEndX() { return sourceEndX; }
    public void setSourceEndX(double sourceEndX) { this.sourceEndX = sourceEndX; }
    public double getSourceEndY() { return sourceEndY; }
    public void setSourceEndY(double sourceEndY) { this.sourceEndY = sourceEndY; }
}
