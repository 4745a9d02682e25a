// Stand-in for the maker's RectPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class RectPresentation extends JomtPresentation implements IRectPresentation {
    private static final long serialVersionUID = 1L;
    private double height;
    private double width;
    public double getHeight() { return height; }
    public void setHeight(double height) { this.height = height; }
    public double getWidth() { return width; }
    public void setWidth(double width) { this.width = width; }
}
