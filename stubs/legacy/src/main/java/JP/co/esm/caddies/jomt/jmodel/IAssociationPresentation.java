// Stand-in for the maker's IAssociationPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationEnd;
import java.util.List;

public interface IAssociationPresentation extends IBinaryRelationNameDirectionPresentation {
    UAssociationEnd getAssociationEndA();
    UAssociationEnd getAssociationEndB();
    Pnt2d getDefaultRoleConstraintPnt(int side);
    ILabelPresentation getMultiplicityAPresentation();
    ILabelPresentation getMultiplicityBPresentation();
    boolean getMultiplicityVisibility();
    IQualifierBoxPresentation getQualifierBoxAPresentation();
    boolean getQualifierBoxATypeVisibility();
    IQualifierBoxPresentation getQualifierBoxBPresentation();
    boolean getQualifierBoxBTypeVisibility();
    ILabelPresentation getRoleAPresentation();
    ILabelPresentation getRoleBPresentation();
    List getRoleConstraintPresentations(int side);
    boolean getRoleNameVisibility();
}
