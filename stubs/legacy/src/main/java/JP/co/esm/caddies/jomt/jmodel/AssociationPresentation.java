// Stand-in for the maker's AssociationPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationEnd;
import java.util.ArrayList;
import java.util.List;

public class AssociationPresentation extends PathPresentation implements IAssociationPresentation {
    private static final long serialVersionUID = 1L;
    private UAssociationEnd associationEndA;
    private UAssociationEnd associationEndB;
    private final Pnt2d[] defaultRoleConstraintPnts = new Pnt2d[2];
    private ILabelPresentation multiplicityAPresentation;
    private ILabelPresentation multiplicityBPresentation;
    private boolean multiplicityVisibility;
    private IQualifierBoxPresentation qualifierBoxAPresentation;
    private boolean qualifierBoxATypeVisibility;
    private IQualifierBoxPresentation qualifierBoxBPresentation;
    private boolean qualifierBoxBTypeVisibility;
    private ILabelPresentation roleAPresentation;
    private ILabelPresentation roleBPresentation;
    private final List[] roleConstraintPresentations = { new ArrayList(), new ArrayList() };
    private boolean roleNameVisibility;
    private boolean nameDirectionReverse;
    private boolean nameDirectionVisible;
    public UAssociationEnd getAssociationEndA() { return associationEndA; }
    public void setAssociationEndA(UAssociationEnd associationEndA) { this.associationEndA = associationEndA; }
    public UAssociationEnd getAssociationEndB() { return associationEndB; }
    public void setAssociationEndB(UAssociationEnd associationEndB) { this.associationEndB = associationEndB; }

    @Override
    public Pnt2d getDefaultRoleConstraintPnt(int side) {
        return defaultRoleConstraintPnts[side];
    }

    public void setDefaultRoleConstraintPnt(int side, Pnt2d pnt) {
        defaultRoleConstraintPnts[side] = pnt;
    }
    public ILabelPresentation getMultiplicityAPresentation() { return multiplicityAPresentation; }
    public void setMultiplicityAPresentation(ILabelPresentation multiplicityAPresentation) { this.multiplicityAPresentation = multiplicityAPresentation; }
    public ILabelPresentation getMultiplicityBPresentation() { return multiplicityBPresentation; }
    public void setMultiplicityBPresentation(ILabelPresentation multiplicityBPresentation) { this.multiplicityBPresentation = multiplicityBPresentation; }
    public boolean getMultiplicityVisibility() { return multiplicityVisibility; }
    public void setMultiplicityVisibility(boolean multiplicityVisibility) { this.multiplicityVisibility = multiplicityVisibility; }
    public IQualifierBoxPresentation getQualifierBoxAPresentation() { return qualifierBoxAPresentation; }
    public boolean getQualifierBoxATypeVisibility() { return qualifierBoxATypeVisibility; }
    public IQualifierBoxPresentation getQualifierBoxBPresentation() { return qualifierBoxBPresentation; }
    public boolean getQualifierBoxBTypeVisibility() { return qualifierBoxBTypeVisibility; }
    public ILabelPresentation getRoleAPresentation() { return roleAPresentation; }
    public void setRoleAPresentation(ILabelPresentation roleAPresentation) { this.roleAPresentation = roleAPresentation; }
    public ILabelPresentation getRoleBPresentation() { return roleBPresentation; }
    public void setRoleBPresentation(ILabelPresentation roleBPresentation) { this.roleBPresentation = roleBPresentation; }

    /** Side 0 is end A, side 1 end B. */
    @Override
    public List getRoleConstraintPresentations(int side) {
        return roleConstraintPresentations[side];
    }
    public boolean getRoleNameVisibility() { return roleNameVisibility; }
    public void setRoleNameVisibility(boolean roleNameVisibility) { this.roleNameVisibility = roleNameVisibility; }
    public boolean getNameDirectionReverse() { return nameDirectionReverse; }
    public void setNameDirectionReverse(boolean nameDirectionReverse) { this.nameDirectionReverse = nameDirectionReverse; }
    public boolean getNameDirectionVisible() { return nameDirectionVisible; }
    public void setNameDirectionVisible(boolean nameDirectionVisible) { this.nameDirectionVisible = nameDirectionVisible; }
}
