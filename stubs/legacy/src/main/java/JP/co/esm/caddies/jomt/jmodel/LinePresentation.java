// Stand-in for the maker's LinePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;

public class LinePresentation extends JomtPresentation implements ILinePresentation {
    private static final long serialVersionUID = 1L;
    private String endArrow;
    private Pnt2d endLocation;
    private String lineType;
    private String startArrow;
    private Pnt2d startLocation;
    public String getEndArrow() { return endArrow; }
    public void setEndArrow(String endArrow) { this.endArrow = endArrow; }
    public Pnt2d getEndLocation() { return endLocation; }
    public void setEndLocation(Pnt2d endLocation) { this.endLocation = endLocation; }
    public String getLineType() { return lineType; }
    public void setLineType(String lineType) { this.lineType = lineType; }
    public String getStartArrow() { return startArrow; }
    public void setStartArrow(String startArrow) { this.startArrow = startArrow; }
    public Pnt2d getStartLocation() { return startLocation; }
    public void setStartLocation(Pnt2d startLocation) { this.startLocation = startLocation; }
}
