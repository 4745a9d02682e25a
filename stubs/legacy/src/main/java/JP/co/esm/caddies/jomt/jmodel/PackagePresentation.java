// Stand-in for the maker's PackagePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class PackagePresentation extends LabelPresentation implements IPackagePresentation {
    private static final long serialVersionUID = 1L;
    private boolean pathVisibility;
    private boolean withinBodyName;
    public boolean getPathVisibility() { return pathVisibility; }
    public void setPathVisibility(boolean pathVisibility) { this.pathVisibility = pathVisibility; }
    public boolean isWithinBodyName() { return withinBodyName; }
    public void setWithinBodyName(boolean withinBodyName) { this.withinBodyName = withinBodyName; }
}
