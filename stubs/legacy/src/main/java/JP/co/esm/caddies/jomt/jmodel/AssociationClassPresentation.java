// Stand-in for the maker's AssociationClassPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;

public class AssociationClassPresentation extends ClassifierPresentation implements IAssociationClassPresentation {
    private static final long serialVersionUID = 1L;
    private Pnt2d[] points = new Pnt2d[0];
    public Pnt2d[] getPoints() { return points; }
    public void setPoints(Pnt2d[] points) { this.points = points; }
}
