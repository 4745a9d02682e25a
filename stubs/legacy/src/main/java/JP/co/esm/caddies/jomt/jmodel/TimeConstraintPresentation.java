// Stand-in for the maker's TimeConstraintPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;

public class TimeConstraintPresentation extends JomtPresentation implements ITimeConstraintPresentation {
    private static final long serialVersionUID = 1L;
    private ILabelPresentation namePresentation;
    private Pnt2d[] points = new Pnt2d[0];
    public ILabelPresentation getNamePresentation() { return namePresentation; }
    public void setNamePresentation(ILabelPresentation namePresentation) { this.namePresentation = namePresentation; }
    public Pnt2d[] getPoints() { return points; }
    public void setPoints(Pnt2d[] points) { this.points = points; }
}
