// Stand-in for the maker's LabelPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import java.awt.geom.Rectangle2D;

public class LabelPresentation extends RectPresentation implements ILabelPresentation {
    private static final long serialVersionUID = 1L;
    private boolean autoResize;
    private String label;
    private Rectangle2D rect;
    private boolean visibility;
    public boolean getAutoResize() { return autoResize; }
    public void setAutoResize(boolean autoResize) { this.autoResize = autoResize; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public Rectangle2D getRect() { return rect; }
    public void setRect(Rectangle2D rect) { this.rect = rect; }
    public boolean getVisibility() { return visibility; }
    public void setVisibility(boolean visibility) { this.visibility = visibility; }
}
