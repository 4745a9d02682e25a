// Stand-in for the maker's JomtPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;

public class JomtPresentation extends UPresentation implements IJomtPresentation {
    private static final long serialVersionUID = 1L;
    private IUPresentation compositeParent;
    private boolean constraintVisibility;
    private IRectPresentation container;
    private int depth;
    private IUPresentation group;
    private Pnt2d localMovement;
    private Pnt2d location;
    private int notationType;
    public IUPresentation getCompositeParent() { return compositeParent; }
    public void setCompositeParent(IUPresentation compositeParent) { this.compositeParent = compositeParent; }
    public boolean getConstraintVisibility() { return constraintVisibility; }
    public void setConstraintVisibility(boolean constraintVisibility) { this.constraintVisibility = constraintVisibility; }
    public IRectPresentation getContainer() { return container; }
    public void setContainer(IRectPresentation container) { this.container = container; }
    public int getDepth() { return depth; }
    public void setDepth(int depth) { this.depth = depth; }
    public IUPresentation getGroup() { return group; }
    public void setGroup(IUPresentation group) { this.group = group; }
    public Pnt2d getLocalMovement() { return localMovement; }
    public void setLocalMovement(Pnt2d localMovement) { this.localMovement = localMovement; }
    public Pnt2d getLocation() { return location; }
    public void setLocation(Pnt2d location) { this.location = location; }
    public int getNotationType() { return notationType; }
    public void setNotationType(int notationType) { this.notationType = notationType; }

    @Override
    public IUPresentation getServer(int index) {
        return (IUPresentation) getServers().get(index);
    }
}
