// Stand-in for the maker's BinaryRelationPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import java.util.ArrayList;
import java.util.List;

public class BinaryRelationPresentation extends JomtPresentation implements IBinaryRelationPresentation {
    private static final long serialVersionUID = 1L;
    private final List constraintPresentations = new ArrayList();
    private ILabelPresentation namePresentation;
    private Pnt2d[] points = new Pnt2d[0];
    private double sourceEndX;
    private double sourceEndY;
    private IUPresentation sourcePresentation;
    private final List stereotypePresentations = new ArrayList();
    private double targetEndX;
    private double targetEndY;
    private IUPresentation targetPresentation;
    private boolean curve;
    private boolean rightAngleConstraint;
    private boolean visibility;
    public List getConstraintPresentations() { return constraintPresentations; }
    public ILabelPresentation getNamePresentation() { return namePresentation; }
    public void setNamePresentation(ILabelPresentation namePresentation) { this.namePresentation = namePresentation; }
    public Pnt2d[] getPoints() { return points; }
    public void setPoints(Pnt2d[] points) { this.points = points; }
    public double getSourceEndX() { return sourceEndX; }
    public void setSourceEndX(double sourceEndX) { this.sourceEndX = sourceEndX; }
    public double getSourceEndY() { return sourceEndY; }
    public void setSourceEndY(double sourceEndY) { this.sourceEndY = sourceEndY; }
    public IUPresentation getSourcePresentation() { return sourcePresentation; }
    public void setSourcePresentation(IUPresentation sourcePresentation) { this.sourcePresentation = sourcePresentation; }
    public List getStereotypePresentations() { return stereotypePresentations; }
    public double getTargetEndX() { return targetEndX; }
    public void setTargetEndX(double targetEndX) { this.targetEndX = targetEndX; }
    public double getTargetEndY() { return targetEndY; }
    public void setTargetEndY(double targetEndY) { this.targetEndY = targetEndY; }
    public IUPresentation getTargetPresentation() { return targetPresentation; }
    public void setTargetPresentation(IUPresentation targetPresentation) { this.targetPresentation = targetPresentation; }
    public boolean isCurve() { return curve; }
    public boolean isRightAngleConstraint() { return rightAngleConstraint; }
    public void setRightAngleConstraint(boolean rightAngleConstraint) { this.rightAngleConstraint = rightAngleConstraint; }
    public boolean isVisibility() { return visibility; }
    public void setVisibility(boolean visibility) { this.visibility = visibility; }
}
